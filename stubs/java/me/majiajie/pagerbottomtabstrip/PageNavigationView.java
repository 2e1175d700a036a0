// Stand-in for the PagerBottomTabStrip library's PageNavigationView: a bottom tab strip of icon + title items.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Items sit side by side with equal width. The selected item shows in its checked colour, the
 * others in the default colour. Item 0 starts selected without telling any listener.
 */
public class PageNavigationView extends LinearLayout {
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<Integer> checkedColors = new ArrayList<>();
    private int defaultColor;
    private int selected;
    private NavigationController controller;

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private final List<Integer> drawables = new ArrayList<>();
        private final List<String> itemTitles = new ArrayList<>();
        private final List<Integer> colors = new ArrayList<>();
        private int itemDefaultColor;

        public MaterialBuilder addItem(@DrawableRes int drawable, String title, @ColorInt int checkedColor) {
            drawables.add(drawable);
            itemTitles.add(title);
            colors.add(checkedColor);
            return this;
        }

        public MaterialBuilder setDefaultColor(@ColorInt int color) {
            itemDefaultColor = color;
            return this;
        }

        /** Puts the added items into the strip. */
        public NavigationController build() {
            defaultColor = itemDefaultColor;
            controller = new NavigationController();
            for (int i = 0; i < drawables.size(); i++) {
                addView(createItem(i, drawables.get(i), itemTitles.get(i)),
                        new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                checkedColors.add(colors.get(i));
            }
            updateColors();
            return controller;
        }
    }

    private View createItem(final int index, int drawable, String title) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawable);
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // wrap_content both ways, so the gravity centres the label under its icon
        item.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        icons.add(icon);
        titles.add(text);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
        return item;
    }

    private void select(int index) {
        if (index == selected) {
            controller.dispatchRepeat(index);
            return;
        }
        int old = selected;
        selected = index;
        updateColors();
        controller.dispatchSelected(index, old);
    }

    private void updateColors() {
        for (int i = 0; i < icons.size(); i++) {
            int color = i == selected ? checkedColors.get(i) : defaultColor;
            icons.get(i).setColorFilter(color);
            titles.get(i).setTextColor(color);
        }
    }
}
