package com.eltator.moblie.common.addpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of T. A new cell is made by createItemView, its holder by
 * createAndBindViewHolder and kept as the view's tag; bindDataToView fills it on every getView.
 */
public abstract class BaseViewHolderAdapter<T, VH> extends BaseAdapter {
    protected Context mCtx;
    private List<T> mData = new ArrayList<>();

    public BaseViewHolderAdapter(Context context) {
        mCtx = context;
    }

    public abstract View createItemView(LayoutInflater inflater, int type);

    public abstract VH createAndBindViewHolder(View convertView, int position);

    public abstract void bindDataToView(VH holder, T data, int position);

    /**
     * Replaces the items and redraws.
     */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = createItemView(LayoutInflater.from(mCtx), getItemViewType(position));
            holder = createAndBindViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        bindDataToView(holder, getItem(position), position);
        return convertView;
    }
}
