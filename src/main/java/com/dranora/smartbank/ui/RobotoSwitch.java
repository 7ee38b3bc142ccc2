/*
 * A Switch whose constructors each run the superclass setup and then applyFont. applyFont zeroes
 * the left padding, keeps the top, right and bottom padding, and sets the condensed Roboto face
 * loaded through TypefaceCache.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Switch;

import app.support.TypefaceCache;

public class RobotoSwitch extends Switch {

  public RobotoSwitch(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    applyFont(context);
  }

  public RobotoSwitch(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyFont(context);
  }

  public RobotoSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyFont(context);
  }

  public RobotoSwitch(Context context) {
    super(context);
    applyFont(context);
  }

  /**
   * Final, so the constructors always run this exact body. It reads the padding after super has
   * applied any XML attributes, so only the left value is discarded.
   */
  public final void applyFont(Context context) {

    Resources r = getResources();
    float density = r.getDisplayMetrics().density;
    int vpx = getPaddingTop();
    int rpx = getPaddingRight();
    int bpx = getPaddingBottom();
    // drop the left padding, keep the others
    setPadding(0, vpx, rpx, bpx);

    Typeface myTypeface = TypefaceCache
        .loadTypeface(context.getApplicationContext(),
            "Font/RobotoCondensed-Regular.ttf");

    setTypeface(myTypeface);
  }

}
