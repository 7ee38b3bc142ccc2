/*
 * A TextView whose three constructors each end by calling applyFont, which loads the condensed
 * Roboto face through TypefaceCache with the application context and sets it as the typeface.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.support.TypefaceCache;

public class RobotoTextView extends TextView {
  public RobotoTextView(Context context) {
    super(context);
    applyFont(context);
  }

  public RobotoTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyFont(context);
  }

  public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyFont(context);
  }

  /**
   * Final, so a subclass cannot change what the constructors run.
   */
  public final void applyFont(Context context) {
    Typeface myTypeface = TypefaceCache
        .loadTypeface(context.getApplicationContext(),
            "Font/RobotoCondensed-Regular.ttf");
    setTypeface(myTypeface);
  }

}
