/*
 * Wraps a context so that views created with it get a Resources object that swaps the platform's
 * overscroll edge and glow drawables for an app drawable tinted with one color. The ids of the
 * platform drawables are found by reflection when the resources are built. getDrawable compares
 * each requested id against them and forwards all other ids to the normal lookup. Each substitute
 * drawable handed out is kept, so setEdgeColor can retint it later as well as set the color for
 * drawables created afterwards.
 */
package d.f.a.touch.edgeeffect;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dranora.smartbank.R;

import java.lang.reflect.Field;

/**
 * Context wrapper that substitutes the platform's overscroll edge effect drawables.
 */
public class EdgeEffectContextWrapper extends ContextWrapper {

    /**
     * This class overrides system default edge EdgeEffect
     * resources in order to set custom android:edgeEffectColor
     * on a view.
     */
    public class PlatformResources extends Resources {
        public final int edgeDrawableId;
        public final int glowDrawableId;

        public PlatformResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
            super(assets, metrics, config);

            // internal ids of the platform's overscroll edge and glow drawables
            edgeDrawableId = getPlatformDrawableId("overscroll_edge");
            glowDrawableId = getPlatformDrawableId("overscroll_glow");

        }

        /**
         * Reads the public static int field of the given name from the internal drawable id class
         * by reflection. Any lookup failure is logged and yields 0.
         */
        public final int getPlatformDrawableId(String name) {
            try {
                final Class<?> drawableClass = Class.forName("com.android.internal.R$drawable");
                final Field idField = drawableClass.getField(name);
                return ((Integer)idField.get(null)).intValue();
            } catch (ClassNotFoundException cnfe) {
                Log.e("[ContextWrapperEdgeEffect].getPlatformDrawableId()", "Cannot find internal resource class");
            } catch (NoSuchFieldException nfe) {
                Log.e("[ContextWrapperEdgeEffect].getPlatformDrawableId()", "Internal resource id does not exist: " + name);
            } catch (IllegalArgumentException iae) {
                Log.e("[ContextWrapperEdgeEffect].getPlatformDrawableId()", "Cannot access internal resource id: " + name);
            } catch (IllegalAccessException iae) {
                Log.e("[ContextWrapperEdgeEffect].getPlatformDrawableId()", "Cannot access internal resource id: " + name);
            }
            return 0;
        }

        @Override
        public Drawable getDrawable(int id)
        {
            Drawable returnDrawable = null;

            if (id == edgeDrawableId) {
                // A new drawable is loaded from the base context on every request and replaces the
                // stored one, so setEdgeColor only retints the most recently returned drawable.
                leftEdgeDrawable = getBaseContext().getResources().getDrawable(R.drawable.transclude_empty);
                returnDrawable = leftEdgeDrawable;
            } else if (id == glowDrawableId) {
            	rightEdgeDrawable = getBaseContext().getResources().getDrawable(R.drawable.transclude_empty);
            	returnDrawable = rightEdgeDrawable;
            } else {
                return super.getDrawable(id);
            }

            if (returnDrawable != null) {
                returnDrawable.setColorFilter(edgeColor, PorterDuff.Mode.MULTIPLY);
            }
            return returnDrawable;
        }
    }

    public final PlatformResources resources;

    public Drawable leftEdgeDrawable;
    public Drawable rightEdgeDrawable;

    /**
     * Applied with MULTIPLY to each substitute drawable; it stays 0 until setEdgeColor is called.
     */
    public int edgeColor = 0;

    public EdgeEffectContextWrapper(Context base) {
        super(base);
        final Resources res = base.getResources();

        // Built from the base resources' assets, metrics and configuration, so every lookup other
        // than the two overscroll ids resolves as it would in the base context.
        resources = new PlatformResources(res.getAssets(), res.getDisplayMetrics(),
                res.getConfiguration());
    }

    /**
     * Force an edge effect GlowColor
     */
    public void setEdgeColor(int color) {
        // The color is stored first so drawables requested later are tinted with it too; then any
        // drawables already returned are retinted.
        edgeColor = color;
        if (leftEdgeDrawable != null) {
        	leftEdgeDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
        if (rightEdgeDrawable != null) {
        	rightEdgeDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    };

    @Override
    public Resources getResources() {
        // Returning the substituted resources here is what makes a view built on this wrapper pick
        // up the replaced drawables.
        return resources;
    }
}
