/*
 * Draws a vertical picker from the adapter's item views without adding them as children. onMeasure
 * fixes itemHeight from the tallest item and asks for five rows. onDraw then measures, lays out
 * and paints each nearby item itself, shifted by scrollingOffset. Every movement goes through
 * doScroll, which folds whole rows of offset into currentItem and notifies the listeners. Drags
 * come from onTouchEvent, while flings and snaps run on the Scroller, whose positions
 * computeScroll turns into deltas against lastScrollY. justify starts the snap when a drag ends
 * or, through the flinging flag, when a fling runs out.
 */
package com.eltator.moblie.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel over the item views of a NumericWheelAdapter. The user drags or flings it; when it
 * stops it snaps to the item nearest the centre, the current item, which lies between two lines.
 * Each change of the current item is reported to the changing listeners. Without setCyclic(true)
 * it stops at the first and the last item.
 */
public class WheelView extends View {
    /**
     * The wanted height is itemHeight times this count, plus the vertical padding.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * This is the length in milliseconds of the snap that justify starts.
     */
    private static final int SNAP_DURATION = 200;

    private NumericWheelAdapter viewAdapter;
    private boolean cyclic;
    private int currentItem;
    // how far the items are moved down from where the current item is centred, within ±itemHeight/2
    private int scrollingOffset;
    private int itemHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Both the fling and the snap start the scroller at y = 0, so this value is reset to 0 before
     * each of them.
     */
    private int lastScrollY;
    private float lastTouchY;
    /**
     * When this is set, computeScroll calls justify once the fling ends, and doScroll can cut the
     * fling short at an end of the list.
     */
    private boolean flinging;
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The fling bounds are practically unlimited, so only doScroll stops the wheel at
                // its ends. A positive velocityY moves the items down.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                flinging = true;
                postInvalidateOnAnimation();
                return true;
            }
        });
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Clearing itemHeight makes the next onMeasure take the height from the new adapter's
        // items.
        itemHeight = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private boolean hasItems() {
        return viewAdapter != null && viewAdapter.getItemsCount() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (hasItems()) {
            // UNSPECIFIED lets each item report its natural size.
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            boolean measureHeight = itemHeight == 0;
            for (int i = 0; i < viewAdapter.getItemsCount(); i++) {
                View item = viewAdapter.getItem(i);
                item.measure(unspecified, unspecified);
                width = Math.max(width, item.getMeasuredWidth());
                // fixed once per adapter, so restyled items do not change it mid-scroll
                if (measureHeight) {
                    itemHeight = Math.max(itemHeight, item.getMeasuredHeight());
                }
            }
        }
        // Worked example: with itemHeight 40 and no padding the view asks for 200px of height.
        // resolveSize takes the spec's size under EXACTLY, or the smaller of the two under
        // AT_MOST.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasItems() || itemHeight == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // top is the y of the centre slot. A height of 200 with itemHeight 40 and no padding gives
        // (200 - 40) / 2 = 80.
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        // Worked example: with a height of 200 and itemHeight 40, range = 200 / 40 / 2 + 1 = 3, so
        // seven rows are drawn. The extra row on each side covers items that are half scrolled in.
        int range = getHeight() / itemHeight / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // The double modulo keeps the index in range for negative values. For example,
                // currentItem 0 with i = -2 and count 10 gives 8.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View item = viewAdapter.getItem(index);
            // The items have no parent to lay them out, so each one is sized to the full width and
            // itemHeight before it is drawn.
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, itemHeight);
            canvas.save();
            // Row i sits i item heights from the centre slot, moved by the current
            // scrollingOffset.
            canvas.translate(getPaddingLeft(), top + i * itemHeight + scrollingOffset);
            item.draw(canvas);
            canvas.restore();
        }
        // These two lines frame the centre slot, which holds the current item.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasItems() || itemHeight == 0) {
            // With nothing to scroll, the touch is still consumed.
            return true;
        }
        // The detector returns true only for the UP that ends a fling. That UP therefore skips
        // justify, and computeScroll snaps once the fling is over.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or snap. Any leftover offset is then snapped
                // by the next UP.
                scroller.forceFinished(true);
                flinging = false;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // This keeps a scrolling parent from taking the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchY advances by the truncated delta only, so the dropped fraction of a
                // pixel carries into the next move.
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    lastTouchY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                justify();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while a fling or a snap is running. Each frame passes only
        // the change since lastScrollY on to doScroll.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            postInvalidateOnAnimation();
        } else if (flinging) {
            // After a snap, flinging is already false, so reaching this branch runs justify only
            // once, after a fling.
            justify();
        }
    }

    /**
     * Moves the items by delta pixels (down when positive); the item nearest the centre becomes the
     * current one.
     */
    private void doScroll(int delta) {
        int count = viewAdapter.getItemsCount();
        scrollingOffset += delta;
        // Worked example: with itemHeight 40 and an offset of 25, steps = 1, the item above
        // becomes current and the offset becomes -15. This keeps the offset within half a row of
        // the centre.
        int steps = Math.round((float) scrollingOffset / itemHeight);
        int item = currentItem - steps;
        scrollingOffset -= steps * itemHeight;
        if (cyclic) {
            // In cyclic mode the index wraps, so scrolling up from the last item reaches the
            // first.
            item = ((item % count) + count) % count;
        } else if (item < 0 || (item == 0 && scrollingOffset > 0)
                || item > count - 1 || (item == count - 1 && scrollingOffset < 0)) {
            // no pulling past the first or the last item
            item = item <= 0 ? 0 : count - 1;
            // Zeroing the offset holds the end item centred. Stopping the scroller lets
            // computeScroll's justify find nothing left to snap.
            scrollingOffset = 0;
            if (flinging) {
                scroller.forceFinished(true);
            }
        }
        // Listeners hear about the change once per call, from the old item to the new one, even if
        // several rows passed in that call.
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, item);
            }
        }
        invalidate();
    }

    /**
     * Snaps the current item back to the centre.
     */
    private void justify() {
        flinging = false;
        if (scrollingOffset != 0) {
            lastScrollY = 0;
            // Worked example: an offset of -15 gives a scroll of +15 over SNAP_DURATION.
            // computeScroll feeds it to doScroll in pieces until the offset is 0. The offset stays
            // within half a row the whole time, so the current item does not change while it
            // snaps.
            scroller.startScroll(0, 0, 0, -scrollingOffset, SNAP_DURATION);
            postInvalidateOnAnimation();
        }
    }
}
