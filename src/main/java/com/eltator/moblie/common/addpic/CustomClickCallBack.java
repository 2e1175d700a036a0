/*
 * Declares a single no-argument hook, customAddClick, for custom add clicks.
 */
package com.eltator.moblie.common.addpic;

public interface CustomClickCallBack {
    public void customAddClick();


}
