// Stand-in for the PagerBottomTabStrip library's OnTabItemSelectedListener: told when a tab item is tapped.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {

    /** A tab other than the selected one was tapped; index is now selected, old was before. */
    void onSelected(int index, int old);

    /** The already selected tab was tapped again. */
    void onRepeat(int index);
}
