/*
 * Button that applies the condensed bold font asset, loaded through TypefaceCache, from every
 * constructor.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.support.TypefaceCache;

public class RobotoBoldButton extends Button {

    public RobotoBoldButton(Context context) {
        super(context);
        applyRobotoFont(context);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoFont(context);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoFont(context);
    }

    /**
     * Runs after super in each constructor, so this typeface replaces any typeface set from XML
     * attributes.
     */
    public final void applyRobotoFont(Context context) {
        setTypeface(TypefaceCache.loadTypeface(context.getApplicationContext(), "Font/RobotoCondensed-Bold.ttf"));
    }
}
