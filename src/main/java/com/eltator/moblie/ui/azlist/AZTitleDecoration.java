/*
 * Adds a coloured band with the group letter above the first row of each letter group in a
 * RecyclerView. getItemOffsets reserves the band's height above those rows and onDraw paints into
 * that gap, both deciding through isTitlePosition. That decision reads letters from the adapter,
 * so it depends on the list being sorted by letter. Sizes and colours come from TitleAttributes,
 * which is fixed when the decoration is built.
 */
package com.eltator.moblie.ui.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltator.moblie.R;

/**
 * Draws a letter header above the first row of each letter group. Only an AZBaseAdapter has
 * letters; with any other adapter the rows get no space and nothing is drawn.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    private TitleAttributes mTitleAttributes;
    private Paint mBackgroundPaint;
    private Paint mTextPaint;

    public AZTitleDecoration(TitleAttributes attributes) {
        mTitleAttributes = attributes;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(attributes.mBackgroundColor);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(attributes.mTextColor);
        mTextPaint.setTextSize(attributes.mTextSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION comes back for a view being removed; isTitlePosition then returns false, so
        // the row gets no band.
        int position = parent.getChildAdapterPosition(view);
        if (isTitlePosition(parent.getAdapter(), position)) {
            // The top inset opens exactly the gap that onDraw later fills, so both must use
            // mItemTitleHeight.
            outRect.set(0, mTitleAttributes.mItemTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast to AZBaseAdapter below needs this check.
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof AZBaseAdapter)) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so headers are drawn just for groups whose first row
        // is on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isTitlePosition(adapter, position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band sits directly above the child's top margin, in the space made by the inset
            // in getItemOffsets.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - mTitleAttributes.mItemTitleHeight;
            c.drawRect(left, top, right, bottom, mBackgroundPaint);
            String letter = ((AZBaseAdapter) adapter).getSortLetters(position);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Vertically centred in the header band.
            float baseline = top + (mTitleAttributes.mItemTitleHeight - fm.bottom - fm.top) / 2;
            c.drawText(letter, left + mTitleAttributes.mTextPadding, baseline, mTextPaint);
        }
    }

    /**
     * True for the first row of a letter group: position 0, or a letter other than the row above.
     */
    private boolean isTitlePosition(RecyclerView.Adapter adapter, int position) {
        // Also guards the calls to getSortLetters below, which would fail for the NO_POSITION
        // index.
        if (!(adapter instanceof AZBaseAdapter) || position == RecyclerView.NO_POSITION) {
            return false;
        }
        AZBaseAdapter azAdapter = (AZBaseAdapter) adapter;
        if (position == 0) {
            return true;
        }
        // Compares with the previous row, e.g. letters A, A, B give headers at positions 0 and 2.
        // An unsorted list would show the same letter more than once.
        return !azAdapter.getSortLetters(position).equals(azAdapter.getSortLetters(position - 1));
    }

    /**
     * Header colours and sizes; sizes are given in dp/sp and turned into pixels for the Context.
     */
    public static class TitleAttributes {
        int mItemTitleHeight;
        int mTextPadding;
        float mTextSize;
        int mTextColor;
        int mBackgroundColor;

        /**
         * Each value is converted with the current display metrics, e.g. 24 dp is 72 px at density
         * 3.
         */
        public TitleAttributes(Context context) {
            mItemTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    context.getResources().getDisplayMetrics());
            mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    context.getResources().getDisplayMetrics());
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics());
            mTextColor = ContextCompat.getColor(context, R.color.gray);
            mBackgroundColor = ContextCompat.getColor(context, R.color._eeeeee);
        }
    }
}
