/*
 * A horizontally scrolling adapter view that creates child views only for the adapter items that
 * fit on screen, and recycles views scrolled off either edge through a queue. Touch input goes to
 * a GestureDetector: drags change the target scroll x (currentX), and flings or centring scrolls
 * drive a Scroller; both then request a layout. onLayout does the real work: it clamps the target
 * to [0, maxX], removes children that are now offscreen, fills gaps from the adapter, and
 * positions the children starting from leftChildOffset. It re-posts a layout while the scroller is
 * still running. leftViewIndex and rightViewIndex bracket the visible adapter range, both
 * exclusive, so child i is adapter position leftViewIndex + 1 + i. Checked items are kept as an
 * id-to-position map that taps update according to the choice mode and that data-set changes
 * re-validate.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class HorizontalListView extends AdapterView {

	public ListAdapter adapter;
    /**
     * Adapter position just left of the first child; -1 means child 0 is position 0, and with 3
     * child 0 is position 4.
     */
    public int leftViewIndex = -1;
    /**
     * Adapter position of the next item fillLayout adds at the right, one past the last child.
     */
    public int rightViewIndex = 0;
    /**
     * Scroll x at which the children were last laid out; onLayout shifts children by displayOffset
     * - currentX.
     */
    public int displayOffset;
    public int choiceMode;
    public Scroller scroller;
    public GestureDetector gestureDetector;
    /**
     * Views removed by removeOffscreenViews are offered here and polled as the convertView for
     * adapter.getView; poll yields null when the queue is empty, so the adapter must then create a
     * view.
     */
    public final Queue<View> removedViewQueue = new LinkedList<View>();
    public OnItemSelectedListener onItemSelectedListener;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    /**
     * Set by the data-set observer and consumed by the next onLayout, which rebuilds all children.
     */
    public boolean dataChanged = false;
    /**
     * Largest allowed scroll x; it stays Integer.MAX_VALUE, so scrolling right is unbounded, until
     * fillLayout adds the adapter's last item.
     */
    public int maxX = Integer.MAX_VALUE;
    public int currentX;
    public View leftIndicatorView, rightIndicatorView;
    /**
     * Left edge of the first child: it grows by a child's width when that child is removed at the
     * left, shrinks when one is added there, and moves by dx on each layout.
     */
    public int leftChildOffset = 0;
    public final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Written under the view's lock because onLayout, which is synchronized, reads and
            // clears the flag.
            synchronized (HorizontalListView.this){
                dataChanged = true;
            }
            // Re-applies the current empty view so AdapterView can update its visibility for the
            // new item count.
            setEmptyView(getEmptyView());
            boolean itemsChanged = false;
            if (adapter != null){
                // Remove dead ids and adjust others
                Set<Long> deadIds = new HashSet<Long>();
                // An entry whose id no longer matches the item at its stored position becomes a
                // candidate for removal. An entry whose stored position is out of range is logged
                // and also becomes a candidate.
                for (Long id : checkedItems.keySet()){
                    Integer position = checkedItems.get(id);
                    try {
                        // id is a boxed Long and getItemId returns a long, so this compares values
                        // after unboxing.
                        if (id != adapter.getItemId(position)){
                            deadIds.add(id);
                        }
                    } catch (IndexOutOfBoundsException e){
                        Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
                        deadIds.add(id);
                    }
                }

                int count = adapter.getCount();

                // Update positions of surviving ids if necessary
                for (int i = 0; deadIds.size() > 0 && i < count; ++i){
                    // A candidate id still present in the adapter is re-pointed at its new
                    // position and stops being a candidate. For example, id 7 stored at 2 but now
                    // at 5 becomes 7→5. The loop ends early once no candidates remain.
                    long id = 0;
                    try {
                        id = adapter.getItemId(i);
                    } catch (IndexOutOfBoundsException e){
                        Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
                    }
                    if (deadIds.contains(id)){
                        checkedItems.put(id, i);
                        deadIds.remove(id);
                    }
                }

                // Ids not found at any position are dropped from the checked set.
                for (Long l : deadIds){
                    checkedItems.remove(l);
                    itemsChanged = true;
                }
            } else {
                // With no adapter, every checked entry is cleared.
                itemsChanged = (checkedItems.size() > 0);
        		checkedItems.clear();
            }

            // The layout request lets onLayout see dataChanged and rebuild the children.
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
        	// An invalidated data set discards all children, offsets and checked items.
        	resetView();
            invalidate();
            requestLayout();
        }

    };
    public OnCheckedChangeListener checkedChangeListener;
    /**
     * Attached to each child in addAndMeasureChild and detached when the child goes offscreen.
     * Returning false leaves the child's own touch handling in effect.
     */
    public final View.OnTouchListener childTouchListener = new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
    };
    public final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Halts any fling or centring scroll. Returning true makes the detector report the
            // down as handled, so the rest of the gesture keeps reaching onTouchEvent.
            return stopScrolling();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        	// Stops an enclosing scrollable parent from taking over the drag.
        	getParent().requestDisallowInterceptTouchEvent(true);

            synchronized(HorizontalListView.this){
                // distanceX is positive when the finger moves left, so currentX grows and the
                // content moves left on the next layout.
                currentX += (int) distanceX;
            }
            requestLayout();
            
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return fling(velocityX);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Rect viewRect = new Rect();
            View child = null;
            int index = 0;
            // Hit test: finds the first child whose bounds contain the press point, leaving index
            // at that child.
            while (child == null && index < getChildCount()) {
                View childAt = getChildAt(index);
                viewRect.set(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getBottom());
                if(viewRect.contains((int) e.getX(), (int) e.getY())) {
                    child = childAt;
                } else {
                    index++;
                }
            }
            if(child != null) {
                final int position = childIndexToPosition(HorizontalListView.this, index);
                if (onItemLongClickListener != null){
                    // The listener gets the adapter position and its item id, not the child index.
                    onItemLongClickListener.onItemLongClick(HorizontalListView.this, child, position, adapter.getItemId(position));
                }
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            Rect viewRect = new Rect();
            View child = null;
            int index = 0;
            while (child == null && index < getChildCount()) {
                View childAt = getChildAt(index);
                viewRect.set(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getBottom());
                if(viewRect.contains((int) e.getX(), (int) e.getY())) {
                    child = childAt;
                } else {
                    index++;
                }
            }
            if(child != null) {
                if (child.isEnabled()){
                    final int position = childIndexToPosition(HorizontalListView.this, index);
                    // The local variable shadows the field but holds the same value.
                    int choiceMode = getChoiceMode();
                    switch (choiceMode){
                        // Single mode checks the tapped item and unchecks the others, multiple
                        // mode toggles it, and any other mode leaves the checks as they are.
                        case AbsListView.CHOICE_MODE_SINGLE:
                            setItemChecked(position, true);
                            break;
                        case AbsListView.CHOICE_MODE_MULTIPLE:
                            setItemChecked(position, !isItemChecked(position));
                            break;
                    }
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                    if (onItemSelectedListener != null){
                    	onItemSelectedListener.onItemSelected(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                }
            }

            // The tap counts as handled only when it landed on a child.
            return child != null;
        }

    };
    /**
     * Maps each checked item's adapter id to its adapter position; position lookups scan the
     * values.
     */
    public final Map<Long, Integer> checkedItems = new HashMap<Long, Integer>();

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Creates the Scroller and GestureDetector before any touch or layout can use them.
        resetState();
        // Setting the mode also clears any checked items.
        setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    public static void resetViewOf(HorizontalListView view) {
        view.resetView();
    }

    private HorizontalListView getHorizontalListView() {
		return this;
	}

	public final int childToAdapterPosition(int childIndex){
        // Example: with leftViewIndex 4, child index 0 is adapter position 5.
        return leftViewIndex + 1 + childIndex;
    }

    public int adapterToChildPosition(int position){
        // The result can be negative or past the last child for offscreen positions, so callers
        // must range-check it, as updateChildSelection does.
        return position - leftViewIndex - 1;
    }

    public static int childIndexToPosition(HorizontalListView parent, int index){
        return parent.leftViewIndex + 1 + index;
    }

    public boolean isItemChecked(int position){
        // Linear in the number of checked items, because it searches the map's values.
        return checkedItems.containsValue(position);
    }

    /**
     * Remove off screen views.
     *
     * @param delta The amount to adjust child view layouts by.
     */
    public final void removeOffscreenViews(int delta) {
        // Views to the left of the panel window
        while (true) {
            // getChildAt returns null when there are no children, which ends the loop.
            View child = getChildAt(0);
            // Stops once the first child's right edge, after the shift by delta, is still on
            // screen. Example: right 50 and delta -60 give -10, so that child is removed.
            if (child == null || child.getRight() + delta > 0) {
                break;
            } else {
            	// Moving the offset past the removed child keeps the next child at its x.
            	leftChildOffset += child.getMeasuredWidth();
                removedViewQueue.offer(child);
                child.setOnTouchListener(null);
                removeViewInLayout(child);
                // The removed item now lies left of the visible range.
                leftViewIndex++;
            }
        }

        // Views to the right of the panel window
        while (true) {
            View child = getChildAt(getChildCount()-1);
            // A child whose left edge after the shift is at or past the view's width is fully
            // offscreen to the right.
            if (child == null || child.getLeft() + delta < getWidth()) {
                break;
            } else {
                removedViewQueue.offer(child);
                child.setOnTouchListener(null);
                removeViewInLayout(child);
                // The removed item will be fetched again by fillLayout when it scrolls back in.
                rightViewIndex--;
            }
        }
    }

    /**
     * Scrolls the view so that the child at the specified index is centered (if possible).
     * If the resulting position would result in blank space being displayed, the list is
     * scrolled as far as possible.
     *
     * @param childIndex The index of the child to scroll to.
     */
    public void scrollToChild(int childIndex){
        if (childIndex >= 0 && childIndex < getChildCount()){
            View child = getChildAt(childIndex);
            int childViewLocation = child.getLeft();
            // Example: width 400 and child width 100 give 150, so a child at left 250 needs a
            // scroll delta of 100 to be centred.
            int leftLocationDelta = getWidth()/2 - child.getWidth()/2;
            int delta = childViewLocation - leftLocationDelta;
            // Scrolls from displayOffset over 1500 ms. onLayout clamps the scroller's x to [0,
            // maxX], which keeps blank space from showing.
            scroller.startScroll(displayOffset, 0, delta, 0, 1500);
            requestLayout();
        }
    }

    public int getCheckedItemCount() {
        return checkedItems.size();
    }

    public long[] getCheckedItemIds() {
        // The ids come in the HashMap's key iteration order, which has no fixed order.
        long[] ids = new long[checkedItems.size()];
        Set<Long> keys = checkedItems.keySet();
        int index = 0;
        for (Long l : keys){
            ids[index++] = l;
        }
        return ids;
    }

    /**
     * Returns an array holding, for every adapter position, whether the item is checked
     * (<code>[position] = [is_checked]</code>).
     *
     * @return SparseBooleanArray
     */
    public SparseBooleanArray getCheckedItemPositions() {
        // With no adapter, the result is empty.
        int size = adapter != null ? adapter.getCount() : 0;
        SparseBooleanArray arr = new SparseBooleanArray(size);
        for (int i = 0; i < size; ++i){
            // append fits here because the keys are added in ascending order.
            arr.append(i, isItemChecked(i));
        }
        return arr;
    }

    public int getChoiceMode() {
        return choiceMode;
    }

    public View getLeftIndicatorView() {
        return leftIndicatorView;
    }

    public View getRightIndicatorView() {
        return rightIndicatorView;
    }

    public float touchStartX, touchStartY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded but not intercepted, so children still receive the
                // press.
                touchStartX = ev.getX();
                touchStartY = ev.getY();
                return false;

            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(ev.getX() - touchStartX);
                float deltaY = Math.abs(ev.getY() - touchStartY);
                // Takes over the gesture once the pointer has moved more than 5 pixels on either
                // axis, vertical included. Later events then go to onTouchEvent and the gesture
                // detector.
                return deltaX > 5 || deltaY > 5;
        }

        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (adapter == null){
            return;
        }

        // Rebuild after a data change: the offsets are reset and the children dropped, without
        // queueing them for reuse. The old display offset becomes the target, so the next fill
        // starts at position 0 shifted left by that amount.
        if (dataChanged){
            int oldDisplayOffset = displayOffset;
            resetState();
            removeAllViewsInLayout();
            currentX = oldDisplayOffset;
            dataChanged = false;
        }

        // computeScrollOffset advances a running fling or centring scroll and returns true while
        // it is active.
        if (scroller.computeScrollOffset()){
            currentX = scroller.getCurrX();
        }

        // Clamping to the ends also stops the scroller. Example: with maxX 300, a target of 340
        // becomes 300.
        if (currentX <= 0){
            currentX = 0;
            scroller.forceFinished(true);
        }
        if (currentX >= maxX){
            currentX = maxX;
            scroller.forceFinished(true);
        }

        // Example: displayOffset 100 and currentX 130 give dx -30, which moves every child 30
        // pixels left.
        int dx = displayOffset - currentX;

        // Removal and filling both judge positions as they will be after the shift by dx, before
        // any child is moved.
        removeOffscreenViews(dx);

        fillLayout(dx);

        if (getChildCount() > 0){
            leftChildOffset += dx;

            int childLeft = leftChildOffset;
            for (int index = 0; index < getChildCount(); ++index){
                View child = getChildAt(index);
                int childWidth = child.getMeasuredWidth();
                // Every child takes the list's full measured height.
                int childHeight = getMeasuredHeight();
                child.layout(childLeft, 0, childLeft + childWidth, childHeight);
                // The selected state is re-applied on each layout from checkedItems, so recycled
                // views don't carry an old item's state.
                setViewSelected(child, isItemChecked(childToAdapterPosition(index)));
                childLeft += childWidth;
            }
        }
        displayOffset = currentX;

        // While the scroller is still running, a further layout pass is posted; this animates the
        // scroll.
        if (!scroller.isFinished()){
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		return super.onSaveInstanceState();
	}
	 @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // All touch events this view receives go to the gesture detector, and its result is
        // returned.
        boolean handled = gestureDetector.onTouchEvent(ev);
        return handled;
    }
    @Override
    public void setAdapter(Adapter adapter){
        // A non-ListAdapter throws ClassCastException here.
        setAdapter((ListAdapter) adapter);
    }
    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;

        // Changing the mode unchecks every item. Visible children are deselected, and each is also
        // scrolled to through updateChildSelection.
        boolean itemsChanged = (checkedItems.size() > 0);
        for (int i : checkedItems.values()){
            updateChildSelection(adapterToChildPosition(i), false);
        }
        checkedItems.clear();
    }

    public void setLeftIndicatorView(View leftIndicatorView) {
        this.leftIndicatorView = leftIndicatorView;
    }

    /**
     * Register an interface to be notified when an item is clicked.
     * @param onItemClickListener the item click event handler.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Register an interface to be notified when the item is long-pressed.
     * @param onItemLongClickListener The listener to be notified.
     */
    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Register an interface to be notified when an item is selected.
     *
     * @param onItemSelectedListener the item selected event handler.
     */
    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setRightIndicatorView(View rightIndicatorView) {
        this.rightIndicatorView = rightIndicatorView;
    }

    @Override
    public View getSelectedView() {
        return null;
    }
    public void setItemChecked(int position, boolean checked){
        // Needs a non-null adapter; the id is looked up before any branch.
        long id = adapter.getItemId(position);
        if (checked){
            final int choiceMode = getChoiceMode();
            switch (choiceMode){
                // Single mode unchecks everything else before adding this item.
                case AbsListView.CHOICE_MODE_SINGLE:
                    for (int i : checkedItems.values()){
                        updateChildSelection(adapterToChildPosition(i), false);
                    }
                    checkedItems.clear();
                    break;
                case AbsListView.CHOICE_MODE_MULTIPLE:
                    break;
                // Checking in any other mode, such as CHOICE_MODE_NONE, returns without changing
                // anything. Unchecking, however, proceeds in every mode.
                default:
                    return;
            }
            checkedItems.put(id, position);
        }
        // A visible child is selected or deselected and also scrolled to the centre.
        updateChildSelection(adapterToChildPosition(position), checked);
        if (!checked){
            checkedItems.remove(id);
        }
    }

    public final void updateChildSelection(int childIndex, boolean selected){
        // Child indexes outside the visible range are ignored, so offscreen positions neither
        // update nor scroll.
        if (childIndex >= 0 && childIndex < getChildCount()){
            View child = getChildAt(childIndex);
            if (child != null){
                child.setSelected(selected);
            }
            scrollToChild(childIndex);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
    }

    @Override
    public void setSelection(int itemIndex) {
    }

    /**
     * Drops all children without queueing them for reuse and clears every check; the next layout
     * refills from position 0.
     */
    public final synchronized void resetView(){
    	resetState();
        removeAllViewsInLayout();
        boolean itemsChanged = (checkedItems.size() > 0);
        checkedItems.clear();
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes reach this view.
        if(this.adapter != null)
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        
        this.adapter = adapter;
        
        if(this.adapter != null)
            this.adapter.registerDataSetObserver(dataSetObserver);

        resetView();
    }

    public boolean stopScrolling() {
        scroller.forceFinished(true);
        return true;
    }

    /**
     * Offsets go back to the start, and maxX becomes unbounded until the last item is seen again.
     * The scroller and detector are created only once and survive resets.
     */
    public final synchronized void resetState() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        leftChildOffset = 0;
        displayOffset = 0;
        currentX = 0;
        maxX = Integer.MAX_VALUE;

        if (scroller == null){
            scroller = new Scroller(getContext());
        }
        if (gestureDetector == null){
            gestureDetector = new GestureDetector(getContext(), gestureListener);
        }
    }

    /**
     * Adds the view at the given index of the child list and measures it.
     *
     * @param child The View to be added.
     * @param index The index to add the view at.
     */
    public final void addAndMeasureChild(final View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if(params == null) {
            // Children without layout params default to MATCH_PARENT in both directions.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        
        // Because preventRequestLayout is true, adding a child during onLayout doesn't trigger
        // another layout pass; index -1 appends.
        addViewInLayout(child, index, params, true);
        child.setOnTouchListener(childTouchListener);
        // Width may be anything up to the list's width; height is exactly the list's height.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
    }
    /**
     * If we have not reached the right edge of the view, create a new view and add it to the end of the ViewGroup.
     *
     * @param dx The delta by which the children have been moved.
     */
    public final void fillLayout(final int dx) {
        // Despite its name, leftMostChild is the last child; its right edge, or 0 with no
        // children, is where new items are appended.
        View leftMostChild = getChildAt(getChildCount()-1);
        int rightEdge = 0;
        if (leftMostChild != null){
            rightEdge = leftMostChild.getRight();
        }
        // Example: with width 400, rightEdge 300 and dx -50, the shifted edge is 250, so another
        // item is added.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()){
            View newView = adapter.getView(rightViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(newView, -1);
            rightEdge += newView.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount()-1){
                // This is the scroll x at which the last item's right edge meets the view's right
                // edge. Example: displayOffset 200, rightEdge 700 and width 400 give 500.
                maxX = displayOffset + rightEdge - getWidth();
            }
            // When every item fits on screen, the result is negative, so scrolling is locked at 0.
            if (maxX < 0){
                maxX = 0;
            }
            ++rightViewIndex;
        }
        if (rightIndicatorView != null){
            // Visible only while content extends past the right edge after the shift.
            rightIndicatorView.setVisibility(rightEdge + dx > getWidth() ? View.VISIBLE : View.GONE);
        }
        View leftMost = getChildAt(0);
        int leftEdge = 0;
        if (leftMost != null){
            leftEdge = leftMost.getLeft();
        }
        // Adds earlier items at the left while a gap remains and there is an earlier item;
        // leftChildOffset moves left so the layout starts at the new child.
        while (leftEdge + dx > 0 && leftViewIndex >= 0){
            View newLeft = adapter.getView(leftViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(newLeft, 0);
            leftEdge -= newLeft.getMeasuredWidth();
            --leftViewIndex;
            leftChildOffset -= newLeft.getMeasuredWidth();
        }
        if (leftIndicatorView != null){
            // Visible only while content extends past the left edge.
            leftIndicatorView.setVisibility(leftEdge + dx < 0 ? View.VISIBLE : View.GONE);
        }
    }

    public final void setViewSelected(View view, boolean isSelected){
        if (view != null){
            view.setSelected(isSelected);
        }
    }

    /**
     * Scroll according to the x-velocity.
     *
     * @param velocityX The x-velocity with which to scroll.
     * @return Whether the fling event should be consumed.
     */
    public boolean fling(final float velocityX){
        synchronized(HorizontalListView.this){
            // The velocity is negated because a rightward finger fling (positive velocity) moves
            // toward smaller scroll x. The fling is bounded to [0, maxX].
            scroller.fling(currentX, 0, (int)-velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();

        return true;
    }

    /**
     * Listener for changes of the checked items.
     */
    public interface OnCheckedChangeListener {
    }
}
