package d.f.a.touch.edgeeffect;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import app.notify.Styleables;

import com.dranora.smartbank.R;

/**
 * EdgeEffectListView is a ListView that overrides system default edge effect resources in order to
 * set custom android:edgeEffectColor on a view.
 * This view allows android:edgeEffectColor to be set at runtime
 */
public class EdgeEffectListView extends ListView {

    public EdgeEffectListView(Context context) {
        this(context, null);
    }

    public EdgeEffectListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public EdgeEffectListView(Context context, AttributeSet attrs, int defStyle) {
        // The view is built on the wrapper, so getContext() returns it and the cast in
        // setEdgeEffectColor holds.
        super(new EdgeEffectContextWrapper(context), attrs, defStyle);

        // Set a default EdgeEffect color so if one is not available, there will still be one
        // if this view is used in an application with no theme.
        int edgeEffectColor = context.getResources().getColor(R.color.default_edgeeffect_color);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.EdgeEffectView, defStyle, 0);
            // Reads index 0 of Styleables.EdgeEffectView. The default color stays when that
            // attribute is absent.
            edgeEffectColor = ta.getColor(0, edgeEffectColor);
            ta.recycle();
        }
        setEdgeEffectColor(edgeEffectColor);
    }

    /**
     * Set the edge glow color (when the user scrolls beyond the first or last element).
     */
    @Override
    public void setEdgeEffectColor(int color) {
        // Sends the color to the wrapper's substituted drawables instead of ListView's own edge
        // effects.
        final EdgeEffectContextWrapper contextWrapper = (EdgeEffectContextWrapper)getContext();
        contextWrapper.setEdgeColor(color);
    }
}
