package com.eltator.moblie.view.wheel;

/**
 * Told by WheelView each time its current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
