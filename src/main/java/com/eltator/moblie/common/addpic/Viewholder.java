/*
 * Holds one grid cell's ImageView for GridViewAdapter to bind into.
 */
package com.eltator.moblie.common.addpic;

import android.widget.ImageView;

class Viewholder {
    ImageView iv;

    public Viewholder(ImageView iv) {
        this.iv = iv;
    }
}
