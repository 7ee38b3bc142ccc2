/*
 * A horizontally scrolling tab strip. addCell or addSummaryCell inflates a tab cell, stores it in
 * cells and rebuilds the row through relayoutCells, which gives every cell desiredWidth, picks the
 * left, middle or right background and tags each cell with its index. A click reads that tag and
 * calls selectTab, which moves the selected state and extra top padding to the new cell, scrolls
 * toward it, hides nearby separators and notifies the listener. setmaxWidth and the drawable
 * setters must come before cells are added, since widths and backgrounds are read while adding.
 */
package com.dranora.smartbank.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.ScreenLayoutUtils;
import com.dranora.smartbank.R;

import java.util.ArrayList;

public class TabBarSG extends HorizontalScrollView implements View.OnClickListener {

  public int rightDrawable;
  public int leftDrawable;
  public int middleDrawable;
  /**
   * Holds the inflated RelativeLayout cells in display order. A cell's list position is the tab
   * index used by its tag, by selectTab and by updateSeparators.
   */
  public final ArrayList cells = new ArrayList();
  public TabSelectionListener listener;
  /**
   * Index of the selected cell. It starts at 0 to match relayoutCells marking the first cell
   * selected, and clearCells does not reset it.
   */
  public int lastSelected = 0;
  public int desiredWidth;
  public int maxWidth;
  public LinearLayout container;
  public int selectedTopPadding = 0;

  public TabBarSG(Context context, AttributeSet attrs) {
    super(context, attrs);
    container = new LinearLayout(context);
    container.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    container.setLayoutParams(params);
    container.setBackgroundColor(android.graphics.Color.WHITE);
    // The LinearLayout is the scroll view's only direct child, and cells go into it rather than
    // into this view.
    addView(container);
    setBackgroundColor(android.graphics.Color.WHITE);

    // A selected tab gets 2px of top padding when screenLayoutType returns 2 and 10px otherwise,
    // while unselected cells use 2px.
    int screenType = ScreenLayoutUtils.screenLayoutType(context);
    if (screenType == 2) {
      selectedTopPadding = 2;
    }
    else {
      selectedTopPadding = 10;
    }
  }

  public void setLeftDrawable(int id) {
    leftDrawable = id;
  }

  public void setHeight(int height) {

  }

  public void setMiddleDrawable(int id) {
    middleDrawable = id;
  }

  public void setRightDrawable(int id) {
    rightDrawable = id;
  }

  public void setmaxWidth(int newWidth) {
    maxWidth = newWidth;
  }

  public void addCell(String name, String number, Activity act) {
    RelativeLayout cel = (RelativeLayout) act.getLayoutInflater().inflate(R.layout.tabs_cell, null);
    TextView synthese = (TextView) cel.findViewById(R.id.synthese);
    TextView nom = (TextView) cel.findViewById(R.id.name);
    TextView noCompte = (TextView) cel.findViewById(R.id.number);
    View separator = cel.findViewById(R.id.separator);

    // When both are null, the summary label shows its inflated text. A non-empty number shows the
    // name and the number. Otherwise the name goes in the summary label, and the separator moves
    // 7px down and gains 25px of bottom margin, as in addSummaryCell.
    if (name == null && number == null) {
      synthese.setVisibility(View.VISIBLE);
      nom.setVisibility(View.GONE);
      noCompte.setVisibility(View.GONE);
    }
    else if (number != null && !number.equals("")) {
      synthese.setVisibility(View.GONE);
      nom.setVisibility(View.VISIBLE);
      noCompte.setVisibility(View.VISIBLE);
      nom.setText(name);
      noCompte.setText(number);
    }
    else {
      synthese.setVisibility(View.VISIBLE);
      nom.setVisibility(View.GONE);
      noCompte.setVisibility(View.GONE);
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) separator.getLayoutParams();
      lp.setMargins(lp.leftMargin, lp.topMargin + 7, lp.rightMargin, lp.bottomMargin + 25);
      separator.setLayoutParams(lp);
      synthese.setText(name);

    }

    float px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        54f,
        getResources().getDisplayMetrics());
    int heightInPixels = (int) px;
    // This maxWidth/2 width is temporary, because relayoutCells replaces every cell's params with
    // desiredWidth.
    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(maxWidth /2, heightInPixels);
    cel.setPadding(0, 2, 0, 0);
    cel.setLayoutParams(rlp);

    cells.add(cel);
    // The cell is already in the list, so the count here is 1 to 3. From the fourth cell on,
    // desiredWidth keeps the three-cell value.
    if (cells.size() < 4) {
      computeCellWidth(act);
    }
    container.addView(cel);
    relayoutCells();
  }

  /**
   * Same as the summary branch of addCell, without looking at a number.
   */
  public void addSummaryCell(String name, Activity act) {
    RelativeLayout cel = (RelativeLayout) act.getLayoutInflater().inflate(R.layout.tabs_cell, null);
    TextView synthese = (TextView) cel.findViewById(R.id.synthese);
    TextView nom = (TextView) cel.findViewById(R.id.name);
    TextView noCompte = (TextView) cel.findViewById(R.id.number);
    View separator = cel.findViewById(R.id.separator);

    synthese.setVisibility(View.VISIBLE);
    nom.setVisibility(View.GONE);
    noCompte.setVisibility(View.GONE);
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) separator.getLayoutParams();
    lp.setMargins(lp.leftMargin, lp.topMargin + 7, lp.rightMargin, lp.bottomMargin + 25);
    separator.setLayoutParams(lp);
    synthese.setText(name);

    float px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        54f,
        getResources().getDisplayMetrics());
    int heightInPixels = (int) px;
    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(maxWidth /2, heightInPixels);
    cel.setPadding(0, 2, 0, 0);
    cel.setLayoutParams(rlp);

    cells.add(cel);
    if (cells.size() < 4) {
      computeCellWidth(act);
    }
    container.addView(cel);
    relayoutCells();
  }

  /**
   * Only empties the list and the row. lastSelected, desiredWidth and the listener keep their
   * values.
   */
  public void clearCells() {
    cells.clear();
    container.removeAllViews();
  }

  /**
   * With maxWidth 900, one cell gives 450. Two cells give 600 when screenLayoutType returns 2 and
   * 450 otherwise. Three cells give 360, and other counts leave desiredWidth unchanged.
   */
  public final void computeCellWidth(Context ctx) {
    switch (cells.size()) {
    case 0:
      desiredWidth = maxWidth / 2;
      break;

    case 1:
      desiredWidth = maxWidth / 2;
      break;

    case 2:
      int screenType = ScreenLayoutUtils.screenLayoutType(ctx);
      if (screenType == 2) {
        desiredWidth = maxWidth * 2 / 3;
      }
      else {
        desiredWidth = maxWidth / 2;
      }

      break;

    case 3:
      desiredWidth = (maxWidth * 2) / 5;
      break;

    default:
      break;
    }

  }

  /**
   * Re-adds cells in list order. The first cell gets the left background and is marked selected
   * when lastSelected is 0. The last gets the right background and the others the middle one. A
   * single cell gets the left one.
   */
  public final void relayoutCells() {
    container.removeAllViews();
    container.setGravity(Gravity.TOP);
    int index;

    for (index = 0; index < cells.size(); index++) {
      RelativeLayout cell = (RelativeLayout) cells.get(index);
      float px = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
          54f,
          getResources().getDisplayMetrics());
      int heightInPixels = (int) px;

      RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(desiredWidth, heightInPixels);
      cell.setLayoutParams(rlp);

      // Index 0 is tested first, so a lone cell gets the left drawable. The first cell's separator
      // stays hidden, because updateSeparators starts from 1.
      if (index == 0) {
        cell.setBackgroundResource(leftDrawable);
        cell.setSelected(lastSelected == 0); // first is selected by default
        setSeparatorVisible(cell, false);
      }
      else if (index == cells.size() - 1) {
        cell.setBackgroundResource(rightDrawable);
      }
      else {
        cell.setBackgroundResource(middleDrawable);
      }
      // onClick parses this index tag back into a tab position.
      cell.setTag(index);
      cell.setOnClickListener(this);
      container.addView(cell);
    }
    updateSeparators();
    invalidate();
  }

  public void updateSeparators() {
    // Hides the separator on the selected cell and on the cell after it, and shows the rest. With
    // lastSelected 2, cells 2 and 3 hide theirs while cells 1 and 4 show theirs.
    for (int i = 1; i < cells.size(); i++) {
      View cell = (View) cells.get(i);
      setSeparatorVisible(cell, i != lastSelected && i != lastSelected + 1);
    }
  }

  public void setListener(TabSelectionListener listener) {
    this.listener = listener;
  }

  public void clearListener() {
    listener = null;
  }

  public void setDrawables(int right, int left, int middle) {
    rightDrawable = right;
    leftDrawable = left;
    middleDrawable = middle;
  }

  public int getLastSelected() {
    return lastSelected;
  }

  public void setSeparatorVisible(final View view, final boolean visible) {
    final View separator = view.findViewById(R.id.separator);
    separator.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public interface TabSelectionListener {
    void onTabSelected(int tabPosition);

    void onSelectionDone();
  }

  public void selectTab(int tabPosition) {
    if (listener != null) {
      // Does nothing without a listener. tabPosition must index into cells, since the range check
      // covers only the old selection, for example when lastSelected is left past the end after
      // clearCells.
      if (lastSelected != -1 && lastSelected < cells.size()) {
        ((RelativeLayout) cells.get(lastSelected)).setPadding(0, 2, 0, 0); // remove extra padding for selected
                                                                            // item
        ((RelativeLayout) cells.get(lastSelected)).setSelected(false);
      }
      ((RelativeLayout) cells.get(tabPosition)).setSelected(true);
      ((RelativeLayout) cells.get(tabPosition)).setPadding(0, selectedTopPadding, 0, 0); // add extra padding for
                                                                                         // selected item
      lastSelected = tabPosition;
      // For desiredWidth 400 and tab 3, the target is 300 + 800 - 200 = 900. Tab 0 gives -300,
      // which smoothScrollTo clamps to the start.
      int tabLeftMargin = (int) (desiredWidth * 0.75 + (tabPosition - 1) * desiredWidth - desiredWidth / 2);
      smoothScrollTo(tabLeftMargin, 0);
      updateSeparators();
      invalidate();
      // The callbacks run after the visual state is updated, onTabSelected first and then
      // onSelectionDone.
      listener.onTabSelected(tabPosition);
      listener.onSelectionDone();
    }
  }

  @Override
  public void onClick(View view) {
    // The tag is the Integer set by relayoutCells, turned into text and parsed back.
    selectTab(Integer.parseInt(view.getTag().toString()));
  }

}
