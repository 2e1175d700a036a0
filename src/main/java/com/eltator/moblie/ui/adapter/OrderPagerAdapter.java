/*
 * Pages a ViewPager through a fixed list of ready-made Views with a parallel list of titles. Pages
 * are attached to and detached from the ViewPager given at construction, and each page's View also
 * serves as its key object.
 */
package com.eltator.moblie.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class OrderPagerAdapter extends PagerAdapter {

    /**
     * The entries are Views, and titles must have an entry for every position in this list for
     * getPageTitle to work.
     */
    private List<View> mFragments;
    private List<String> mTitles;
    private ViewPager viewPager;

    public OrderPagerAdapter(FragmentManager fm, List<View> fragments, List<String> titles,ViewPager viewPager) {
        mFragments = fragments;
        mTitles = titles;
        this.viewPager=viewPager;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        viewPager.addView(mFragments.get(position));
        return mFragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewPager.removeView(mFragments.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Since instantiateItem returns the View itself as the key, reference equality is enough
        // to match a page to its key.
        return view == object;
    }
}
