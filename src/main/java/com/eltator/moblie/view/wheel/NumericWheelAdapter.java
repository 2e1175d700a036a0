package com.eltator.moblie.view.wheel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a WheelView: one TextView per text, all made up front. getItemViews hands them out so
 * the caller can restyle them; the item at setPosition is shown large and black, the others grey.
 */
public class NumericWheelAdapter {
    private static final int TEXT_SIZE = 18;
    private static final int TEXT_SIZE_SELECTED = 20;
    private static final int TEXT_COLOR = 0xFF585858;

    private List<String> items;
    private ArrayList<View> itemViews = new ArrayList<>();
    private int position;

    /**
     * @param format the numeric form's number format; these items are text already and are shown as is
     */
    public NumericWheelAdapter(Context context, List<String> items, String format) {
        this.items = items;
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(items.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, padding, 0, padding);
            style(textView, i == position);
            itemViews.add(textView);
        }
    }

    public int getItemsCount() {
        return items.size();
    }

    public CharSequence getItemText(int index) {
        return items.get(index);
    }

    /**
     * The view WheelView draws for the item at index.
     */
    public View getItem(int index) {
        return itemViews.get(index);
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    /**
     * Marks the item at position as the selected one.
     */
    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < itemViews.size(); i++) {
            style((TextView) itemViews.get(i), i == position);
        }
    }

    private void style(TextView textView, boolean selected) {
        textView.setTextSize(selected ? TEXT_SIZE_SELECTED : TEXT_SIZE);
        textView.setTextColor(selected ? Color.BLACK : TEXT_COLOR);
    }
}
