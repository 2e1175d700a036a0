// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library's MultiItemEntity: an item that names its own row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** Row type; BaseMultiItemQuickAdapter picks the layout registered for it with addItemType. */
    int getItemType();
}
