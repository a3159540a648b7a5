/*
 * Launches the main screen against a local sports server on port 8080, clicks each bottom tab in
 * turn and prints the tab's label followed by every visible, non-empty text under the content
 * area. After each click the test spends about two seconds of real time, 100 rounds of a 20 ms
 * sleep and a main-looper drain, so that replies arriving on background threads are posted and
 * drawn before the texts are read.
 */
package com.cn.pellezo.sports;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cn.pellezo.sports.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SportsServer;

/**
 * The README's start command: the server stand-in on 8080 and the app's launcher against it; prints each tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        SportsServer.start(8080);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RadioGroup tabs = activity.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            for (int n = 0; n < 100; n++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            StringBuilder shown = new StringBuilder();
            texts(activity.findViewById(R.id.main_content), shown);
            System.out.println("[" + ((TextView) tabs.getChildAt(i)).getText() + "]" + shown);
        }
    }

    /**
     * Walks the view tree depth first; an invisible view ends the walk for its whole subtree, so
     * hidden screens add nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
