/*
 * TextView that applies the condensed bold font asset, loaded through TypefaceCache, from every
 * constructor.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.support.TypefaceCache;

public class RobotoBoldTextView extends TextView {

    public RobotoBoldTextView(Context context) {
        super(context);
        this.applyRobotoFont(context);
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoFont(context);
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoFont(context);
    }

    /**
     * Runs after super in each constructor, so this font replaces any typeface given in XML
     * attributes.
     */
    public final void applyRobotoFont(Context context) {
        setTypeface(TypefaceCache.loadTypeface(context.getApplicationContext(), "Font/RobotoCondensed-Bold.ttf"));
    }
}
