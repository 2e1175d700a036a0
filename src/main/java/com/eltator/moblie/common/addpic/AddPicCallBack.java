package com.eltator.moblie.common.addpic;

/**
 * Click events from grid cells: the add cell and the remove cell.
 */
public interface AddPicCallBack {
    public void onAddClick();


    /**
     * 删除图片
     *
     * @param id 当前图片的id
     */
    public void onDeleteClick(int id);
}
