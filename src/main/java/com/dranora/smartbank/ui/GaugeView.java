/*
 * Draws a needle whose angle grows with speed / maxSpeed, from 0° at the left to 136° at full
 * scale, plus a small filled wedge at the hub, over a drawable background chosen by enabled state.
 * The size of both comes from getDialBounds, which centers a square dial on the bottom middle of
 * the content area. disable hides both shapes and swaps the background, while updateState restores
 * them. onMeasure keeps the view twice as wide as it is tall.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dranora.smartbank.R;

import app.notify.Styleables;

/**
 * Semicircular gauge that draws a needle for the current speed relative to
 * the maximum speed over a background image.
 */
public class GaugeView extends View {

	public Bitmap mask;

	public Paint needlePaint,colorLinePaint,  backgroundPaint, maskPaint;


	// controllable parameters
	public double majorTickStep = 20;

	public double maxSpeed = 100;

	public int minorTicks = 1;

	/**
	 * Kept within 0..maxSpeed by setSpeed.
	 */
	public double speed = 0;

	public int defaultColor = Color.rgb(180, 180, 180);

	/**
	 * Written as a side effect of each getDialBounds call.
	 */
	public int contentWidth;

	public int contentHeight;
	/**
	 * Set only by disable and cleared by updateState and the attribute constructor; onDraw draws
	 * nothing of its own while it is true.
	 */
	public boolean hidden;

	/**
	 * Leaves maxSpeed 100 and speed 0 from the field initializers.
	 */
	public GaugeView(final Context context) {
		super(context);
		initPaints();
	}

	private int getBackgroundRessouseId() {
		return isEnabled() ? R.drawable.backgound_gauge : R.drawable.gauge_hiden;
	}

	private void setBackGroundImage(int resourceId) {
		// setBackground exists only from API 16, so older devices use the deprecated call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			setBackground(getResources().getDrawable(resourceId));
		} else {
			setBackgroundDrawable(getResources().getDrawable(resourceId));
		}
	}

	public void disable() {
		setEnabled(false);
		hidden = true; // onDraw skips the needle and arc
		updatePaintColors();
		setBackGroundImage(R.drawable.gauge_hiden);
		invalidate();
	}

	public final void initPaints() {
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(android.graphics.Color.argb(200, 255, 0, 0));

		mask = BitmapFactory.decodeResource(this.getResources(), R.drawable.spot_mask);
		// Keeps the left three quarters and top half of the decoded image, e.g. 200×100 becomes
		// 150×50.
		mask = Bitmap.createBitmap(mask, 0, 0, mask.getWidth() * 3 / 4, mask.getHeight() / 2);
		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setDither(true);


		colorLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		colorLinePaint.setStyle(Paint.Style.STROKE);
		colorLinePaint.setStrokeWidth(5f);
		colorLinePaint.setColor(defaultColor);

		needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		needlePaint.setStrokeWidth(5f);
		needlePaint.setStyle(Paint.Style.STROKE);
		needlePaint.setColor(Color.argb(200, 255, 0, 0));
	}

	public final void updatePaintColors() {
		// Disabled state halves the opacity of both red paints.
		int alpha = (isEnabled()) ? 200 : 100;
		backgroundPaint.setColor(android.graphics.Color.argb(alpha, 255, 0, 0));
		needlePaint.setColor(Color.argb(alpha, 255, 0, 0));
	}

	public int getDefaultColor() {
		return defaultColor;
	}

	/**
	 * @return the major tick step
	 */
	public double getMajorTickStep() {
		return majorTickStep;
	}

	/**
	 * @return the maximum speed
	 */
	public double getMaxSpeed() {
		return maxSpeed;
	}

	/**
	 * @return the number of minor ticks
	 */
	public int getMinorTicks() {
		return minorTicks;
	}

	/**
	 * @return the current speed
	 */
	public double getSpeed() {
		return speed;
	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		// refresh the canvas
		canvas.drawColor(0x00000000); 
		if (!hidden) {

			// retrieve the dimensions of the bounded rectangle of the drawing area
			final RectF wheelRectF = getDialBounds(1f);
			RectF maskRectF = getDialBounds(.05f);

			// Example: a 400 px dial gives a 150 px needle.
			float len = 10 + wheelRectF.width() * 0.35f;

			// Example: speed 50 of max 100 gives 68°.
			float angle = (float) (136 * (getSpeed() / getMaxSpeed()));

			// cos(180 − a) is −cos(a), so 0° points left, 90° straight up and 136° up-right. The y
			// terms subtract because canvas y grows downward. The needle starts on the small hub
			// circle and ends at len.
			float startX = (float) (wheelRectF.centerX() + Math.cos((180 - angle) / 180f * Math.PI) * maskRectF.width() * 0.5);
			float startY = (float) (wheelRectF.centerY() - Math.sin(angle / 180f * Math.PI) * maskRectF.width() * 0.5);
			float stopX = (float) (wheelRectF.centerX() + Math.cos((180 - angle) / 180f * Math.PI) * len);
			float stopY = (float) (wheelRectF.centerY() - Math.sin(angle / 180f * Math.PI) * len);

			canvas.drawLine(startX, startY -1, stopX, stopY, needlePaint);

			// Canvas angles run clockwise from 3 o'clock, so this filled wedge runs from 9 o'clock
			// through 12 to 330°.
			canvas.drawArc(maskRectF, 180, 150, true, backgroundPaint);

		}

	}

	
	/** {@inheritDoc} */
	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int chosenWidth = -1;
		int chosenHeight = -1;

		// UNSPECIFIED leaves a dimension at −1, so it is derived from the other.
		if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
			chosenWidth = widthSize;
		}

		if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
			chosenHeight = heightSize;
		}

		int chosenDimension = 0;
		// Example: EXACTLY 600×400 gives min 400 and a 400×200 size, smaller than offered.
		if (chosenHeight >= 0 && chosenWidth >= 0) {
			chosenDimension = Math.min(chosenWidth, chosenHeight);
			chosenHeight = chosenDimension / 2;
			chosenWidth = chosenDimension;
		} else if (chosenWidth >= 0) {
			chosenHeight = chosenWidth / 2;
		} else if (chosenHeight >= 0) {
			chosenWidth = 2 * chosenHeight;
		} else {
			// With neither dimension bounded, the view measures 0×0.
			chosenWidth = 0;
			chosenHeight = 0;
		}

		setMeasuredDimension(chosenWidth, chosenHeight);
	}

	/**
	 * Set the default color for the speedometer
	 */
	public void setDefaultColor(final int defaultColor) {
		this.defaultColor = defaultColor;
		invalidate();
	}

	/**
	 * Set the major tick step
	 * 
	 * @param majorTickStep
	 *            the majorTickStep to set
	 */
	public void setMajorTickStep(final double majorTickStep) {
		if (majorTickStep <= 0) {
			throw new IllegalArgumentException("Non-positive value specified as a major tick step.");
		}
		this.majorTickStep = majorTickStep;
		invalidate();
	}

	/**
	 * Set the maximum speed for the speedometer
	 * 
	 * @param maxSpeed
	 *            the maxSpeed to set
	 */
	public void setMaxSpeed(final double maxSpeed) {
		if (maxSpeed <= 0) {
			throw new IllegalArgumentException("Non-positive value specified as max speed.");
		}
		this.maxSpeed = maxSpeed;
		invalidate();
	}

	/**
	 * @param minorTicks
	 *            the minorTicks to set
	 */
	public void setMinorTicks(final int minorTicks) {
		// Not validated, unlike the other setters.
		this.minorTicks = minorTicks;
		invalidate();
	}

	/**
	 * Set the current speed
	 * 
	 * @param speed
	 *            the speed to set
	 */
	public void setSpeed(final double speed) {
		if (speed < 0) {
			throw new IllegalArgumentException("Non-positive value specified as a speed.");
		}
		// Clamping uses maxSpeed at call time; a later setMaxSpeed does not re-clamp.
		this.speed = speed > maxSpeed ? maxSpeed : speed;
		invalidate();
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "GaugeView [maxSpeed=" + maxSpeed + ", speed=" + speed + ", defaultColor=" + defaultColor + ", majorTickStep=" + majorTickStep
				+ ", minorTicks=" + minorTicks + ", backgroundPaint=" + backgroundPaint + ", maskPaint=" + maskPaint
				+ ", needlePaint=" + needlePaint + ", colorLinePaint=" + colorLinePaint + ", mMask=" + mask + "]";
	}

	public void updateState(boolean enabled) {
		setEnabled(enabled);
		updatePaintColors();
		// The background is chosen after setEnabled, since getBackgroundRessouseId reads the new
		// state.
		setBackGroundImage(getBackgroundRessouseId());
		hidden = false;
		invalidate();
	}

	public GaugeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attribute indices 1 and 2 go through the setters, so out-of-range values throw. maxSpeed
		// is set first so the speed clamps against it.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.GaugeView, 0, 0);
		try {
			setMaxSpeed(a.getFloat(1, 100f));
			setSpeed(a.getFloat(2, 0));
		} finally {
			// The TypedArray is recycled even if a setter throws.
			a.recycle();
		}
		hidden = false;
		initPaints();
	}

	/**
	 * The side is min(contentWidth, 2·contentHeight)·dialScale, centered horizontally and in a box
	 * twice the content height. Its center therefore sits on the bottom edge of the content.
	 * Example: content 400×200 gives a 400 px square at the top-left padding, while scale .05
	 * gives a 20 px square offset 190 px. Both share the center (200, 200).
	 */
	public final RectF getDialBounds(float dialScale) {
		contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

		RectF dialRectF;

		if (contentHeight * 2 >= contentWidth) {
			dialRectF = new RectF(0, 0, contentWidth * dialScale, contentWidth * dialScale);

		} else {
			dialRectF = new RectF(0, 0, contentHeight * 2 * dialScale, contentHeight * 2 * dialScale);
		}

		dialRectF.offset((contentWidth - dialRectF.width()) / 2.0f + getPaddingLeft(), ((contentHeight * 2) - dialRectF.height()) / 2.0f + getPaddingTop());

		return dialRectF;
	}
}
