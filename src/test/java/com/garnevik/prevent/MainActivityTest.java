/*
 * Checks that MainActivity opens on the home screen and that each tab shows its own fragment while
 * the other three stay hidden.
 */
package com.garnevik.prevent;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.garnevik.prevent.activity.MainActivity;
import com.garnevik.prevent.fragment.HomeFragment;
import com.garnevik.prevent.fragment.SetFragment;
import com.garnevik.prevent.fragment.SpeedTestFragment;
import com.garnevik.prevent.fragment.WiFiPreventFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeAndEachTabShowsItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] tabs = {R.id.tab_home, R.id.tab_prevent, R.id.tab_speed, R.id.tab_set};
        Class<?>[] screens = {HomeFragment.class, WiFiPreventFragment.class, SpeedTestFragment.class, SetFragment.class};
        assertTrue(shown(activity, HomeFragment.class));
        // Tabs are clicked from last to first, so the home tab is clicked after it has been
        // hidden, checking that it can come back.
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            for (Class<?> screen : screens) {
                assertTrue(shown(activity, screen) == (screen == screens[i]));
            }
        }
    }

    static boolean shown(MainActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // A fragment counts as shown only when it is not hidden and its view is on screen;
                // a type with no attached fragment counts as not shown.
                return !f.isHidden() && f.getView().isShown();
            }
        }
        return false;
    }
}
