// Stand-in for the PagerBottomTabStrip library's NavigationController: handle on a built tab strip for registering selection listeners.
package me.majiajie.pagerbottomtabstrip;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Passes each tap the strip reports to every added listener, in the order they were added.
 */
public class NavigationController {
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();

    NavigationController() {
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    void dispatchSelected(int index, int old) {
        for (OnTabItemSelectedListener listener : listeners) {
            listener.onSelected(index, old);
        }
    }

    void dispatchRepeat(int index) {
        for (OnTabItemSelectedListener listener : listeners) {
            listener.onRepeat(index);
        }
    }
}
