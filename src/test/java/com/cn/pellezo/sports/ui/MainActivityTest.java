/*
 * Opens the main screen, checks that it has four tabs and clicks each one; after every click, of
 * the fragments placed in the content area, only the one belonging to that tab is visible.
 */
package com.cn.pellezo.sports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.cn.pellezo.sports.AppTest;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.ui.activity.MainActivity;
import com.cn.pellezo.sports.ui.fragment.MotionFragment;
import com.cn.pellezo.sports.ui.fragment.OtherFragment;
import com.cn.pellezo.sports.ui.fragment.VideoFragment;
import com.cn.pellezo.sports.ui.fragment.WeatherFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    @Test
    public void startsOnFourTabsAndEachTabShowsItsScreen() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RadioGroup tabs = activity.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getChildCount());
        Class<?>[] screens = {MotionFragment.class, VideoFragment.class, WeatherFragment.class, OtherFragment.class};
        for (int i = 0; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            waitFor(() -> true);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.main_content) {
                    // Compares two booleans: the tab's own fragment must be visible and every
                    // other fragment must be hidden.
                    assertEquals(fragment.getClass() == screens[i], fragment.isVisible());
                }
            }
        }
        // Having visited each tab, all four screens are still held by the manager, hidden rather
        // than removed.
        assertTrue(activity.getSupportFragmentManager().getFragments().size() >= 4);
    }
}
