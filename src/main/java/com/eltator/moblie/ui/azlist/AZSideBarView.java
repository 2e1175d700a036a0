/*
 * Draws a fixed A–Z-plus-# index bar and turns touches into letter selections. onDraw and
 * onTouchEvent split the padded height into the same equal slices, so the letter drawn at a point
 * is the letter reported for it. mSelectIndex is shared between them: touch handling sets it and
 * redraws, so the touched letter is highlighted, and lifting or cancelling resets it to -1.
 */
package com.eltator.moblie.ui.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.eltator.moblie.R;

/**
 * Vertical index bar with A–Z and "#", each letter in an equal slice of the height. Touching or
 * dragging reports the letter under the finger, once each time it changes.
 */
public class AZSideBarView extends View {
    /**
     * Twenty-seven entries; the slice count, the drawing loop and the index clamp all depend on
     * this array's length.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnLetterChangeListener mOnLetterChangeListener;
    private Paint mPaint;
    private int mTextColor;
    private int mSelectTextColor;
    /**
     * Index of the letter being touched, -1 when the bar is not touched.
     */
    private int mSelectIndex = -1;

    public AZSideBarView(Context context) {
        this(context, null);
    }

    public AZSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextColor = ContextCompat.getColor(context, R.color.gray);
        mSelectTextColor = ContextCompat.getColor(context, R.color.blue2);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        mOnLetterChangeListener = onLetterChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Height without padding, split evenly, e.g. 540 px with no padding gives 20 px per
        // letter.
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mSelectIndex ? mSelectTextColor : mTextColor);
            // fm.top is negative, so subtracting top and bottom and halving centres the glyph in
            // its slice rather than sitting it on the slice edge.
            float baseline = getPaddingTop() + itemHeight * i + (itemHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(LETTERS[i], x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
                // Same slicing as onDraw, e.g. y = 65 with 20 px slices gives 3, which is "D".
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                // A finger dragged past either end keeps the first or last letter.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Reports only changes, so dragging within one slice calls the listener once, not
                // on every move event.
                if (index != mSelectIndex) {
                    mSelectIndex = index;
                    invalidate();
                    if (mOnLetterChangeListener != null) {
                        mOnLetterChangeListener.onLetterChange(LETTERS[index]);
                    }
                }
                // Consuming ACTION_DOWN is what makes the view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // -1 matches no index, so the redraw shows every letter in the normal colour.
                mSelectIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
