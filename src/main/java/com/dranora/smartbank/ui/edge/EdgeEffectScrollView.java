/*
 * A ScrollView built on an EdgeEffectContextWrapper around the given context, so getContext
 * returns that wrapper and the overscroll color is set through it. The color comes from
 * default_edgeeffect_color unless the first EdgeEffectView attribute overrides it.
 */
package com.dranora.smartbank.ui.edge;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dranora.smartbank.R;

import app.notify.Styleables;
import d.f.a.touch.edgeeffect.EdgeEffectContextWrapper;

public class EdgeEffectScrollView extends ScrollView {

  public EdgeEffectScrollView(Context context) {
    // The shorter constructors pass down to the three-argument one, with null attributes and the
    // platform scroll view style as defaults.
    this(context, null);
  }

  public EdgeEffectScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.scrollViewStyle);
  }

  public EdgeEffectScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(new EdgeEffectContextWrapper(context), attrs, defStyle);
    int edgeEffectColor = context.getResources().getColor(R.color.default_edgeeffect_color);
    // Attributes are read with the caller's context, and recycle must follow the read.
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, Styleables.EdgeEffectView, defStyle, 0);
      edgeEffectColor = a.getColor(0, edgeEffectColor);
      a.recycle();
    }

    setEdgeEffectColor(edgeEffectColor);
  }

  /**
   * Set the color of the over scroll effect
   * 
   * @param color - color of the over scroll effect
   */
  @Override
  public void setEdgeEffectColor(int color) {
    ((EdgeEffectContextWrapper) getContext()).setEdgeColor(color);
  }
}
