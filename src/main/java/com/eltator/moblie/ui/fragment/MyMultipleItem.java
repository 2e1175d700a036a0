package com.eltator.moblie.ui.fragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Map;

/**
 * Row of a multi-type list: the item type picks the row layout (1 or 2 in MultipleItemAdapter),
 * and the map holds what the row shows ("desc", "name", "pic").
 */
public class MyMultipleItem implements MultiItemEntity {
    private int itemType;
    private Map<String, Object> data;

    public MyMultipleItem(int itemType, Map<String, Object> data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
