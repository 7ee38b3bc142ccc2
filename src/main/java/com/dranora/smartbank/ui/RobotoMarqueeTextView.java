/*
 * TextView that uses the condensed regular font and sets itself selected from every constructor.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.support.TypefaceCache;

public class RobotoMarqueeTextView extends TextView {

    public RobotoMarqueeTextView(Context context) {
        super(context);
        this.applyRobotoFont(context);
    }

    public RobotoMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoFont(context);
    }

    public RobotoMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoFont(context);
    }

    public final void applyRobotoFont(Context context) {
        setTypeface(TypefaceCache.loadTypeface(context.getApplicationContext(), "Font/RobotoCondensed-Regular.ttf"));

        // TextView runs marquee scrolling, with ellipsize set to marquee, only when selected or
        // focused; selecting the view lets the text scroll without focus.
        this.setSelected(true);

    }
}
