/*
 * CheckBox that uses the condensed regular font and adds 10 dp of left padding, both applied from
 * every constructor.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import app.support.TypefaceCache;

public class RobotoCheckBox extends CheckBox {

    public RobotoCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoFont(context);
    }

    public RobotoCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoFont(context);
    }

    public RobotoCheckBox(Context context) {
        super(context);
        applyRobotoFont(context);
    }

    public final void applyRobotoFont(Context context) {
        setTypeface(TypefaceCache.loadTypeface(context.getApplicationContext(), "Font/RobotoCondensed-Regular.ttf"));

        float scale = this.getResources().getDisplayMetrics().density;
        // Converts 10 dp to pixels with rounding; for example, density 2.0 gives 20.5, which
        // truncates to 20.
        int padding = (int) (10.0F * scale + 0.5F);
        // The padding is added to the existing left padding, so each call adds another 10 dp.
        setPadding(getPaddingLeft() + padding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }
}
