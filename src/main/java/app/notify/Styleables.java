package app.notify;

import com.dranora.smartbank.R;

/**
 * Attribute sets read by the custom views (GaugeView, the edge-effect views), declared in res/values/attrs.xml.
 */
public final class Styleables {

	/** 0 minSpeed, 1 maxSpeed, 2 speed (floats). */
	public static final int[] GaugeView = R.styleable.GaugeView;

	/** 0 edgeEffectColor. */
	public static final int[] EdgeEffectView = R.styleable.EdgeEffectView;

	private Styleables() {
	}
}
