/*
 * Exercises the run screen on the first tab by feeding simulated GPS fixes and advancing the main
 * looper clock, then reading the shown figures, the map's track and the saved runs. Field t is a
 * fix clock shared by every fix in a test, and each fix moves it a minute on, so fix times always
 * increase. The run helper gives a fixed ten-minute run of 1.23 km, which the save, sign-in and
 * history tests all build on.
 */
package com.cn.pellezo.sports.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.*;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.*;

import com.baidu.mapapi.map.*;
import com.cn.pellezo.sports.AppTest;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.MotionBean;
import com.cn.pellezo.sports.ui.activity.*;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.time.Duration;
import java.util.List;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MotionFragmentTest extends AppTest {
    MainActivity act;
    long t;

    @Before
    public void open() {
        act = Robolectric.setupActivity(MainActivity.class);
    }

    View v(int id) {
        return act.findViewById(id);
    }

    static String s(View root, int... ids) {
        String r = "";
        for (int id : ids) r += ((TextView) root.findViewById(id)).getText() + "|";
        return r;
    }

    String s(int... ids) {
        return s(v(R.id.main_content), ids);
    }

    void tap(View view) throws Exception {
        view.performClick();
        waitFor(() -> true);
    }

    /**
     * dLat is degrees of latitude north of a fixed start; about 0.009 degrees make one kilometre.
     */
    void fix(double dLat) throws Exception {
        Location l = new Location("gps");
        l.setLatitude(39.9 + dLat);
        l.setLongitude(116.4);
        l.setTime(t += 60000);
        l.setElapsedRealtimeNanos(t * 1000000);
        shadowOf((LocationManager) act.getSystemService("location")).simulateLocation(l);
        waitFor(() -> true);
    }

    static void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    static int line(View map) {
        for (OverlayOptions o : ((MapView) map).getMap().getOverlays())
            if (o instanceof PolylineOptions) return ((PolylineOptions) o).getPoints().size();
        return 0;
    }

    // a 10-minute run of 1.23 km, after the first fix that only centres the map
    void run() throws Exception {
        fix(0);
        assertEquals(1, ((MapView) v(R.id.mapview)).getMap().getOverlays().size());
        tap(v(R.id.run_start));
        fix(0);
        // Ten minutes pass on the looper clock before the second fix, 0.0111 degrees north, which
        // is about 1.23 km.
        idle(600);
        fix(0.0111);
    }

    void assertLogin() {
        assertEquals(LoadingActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    Dialog close(String title) throws Exception {
        tap(v(R.id.run_close));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(s(d.getWindow().getDecorView(), R.id.dialog_title).startsWith(title));
        return d;
    }

    void assertReset() {
        assertEquals("开始|0.00KM|00:00:00|", s(R.id.run_start, R.id.run_distance, R.id.run_time));
    }

    List<MotionBean> saved() {
        return SQLite.select().from(MotionBean.class).where().queryList();
    }

    @Test
    public void startPauseResumeTrackTheRun() throws Exception {
        run();
        // From the run, 600 s over 1.23 km is about 487.8 s per kilometre, shown as 8'7", and 1.23
        // km in a sixth of an hour is 7.38 km/h.
        assertEquals("暂停|00:10:00|1.23KM|1.23|8'7\"|7.38|", s(R.id.run_start, R.id.run_time, R.id.run_distance,
                R.id.map_distance, R.id.run_average, R.id.run_speed));
        assertEquals(2, line(v(R.id.mapview)));
        tap(v(R.id.run_start));
        assertEquals("运动已暂停|", s(R.id.tv_title_name));
        assertFalse(v(R.id.run_start).isShown());
        assertTrue(v(R.id.run_pase_real).isShown());
        idle(60);
        fix(0.03);
        // While the run is paused, both the minute and the jump to 0.03 degrees are ignored.
        assertEquals("00:10:00|1.23KM|", s(R.id.run_time, R.id.run_distance));
        tap(v(R.id.run_pase));
        assertEquals("运动进行中|", s(R.id.tv_title_name));
        assertTrue(v(R.id.run_start).isShown());
        idle(600);
        fix(0.0222);
        // Ten more minutes and another 0.0111 degrees double both figures; the paused minute is
        // not counted.
        assertEquals("00:20:00|2.46KM|", s(R.id.run_time, R.id.run_distance));
        assertEquals(3, line(v(R.id.mapview)));
        // the screen's views go while the run goes on: its timer and location client stop with them
        Fragment m = act.getSupportFragmentManager().findFragmentById(R.id.main_content);
        act.getSupportFragmentManager().beginTransaction().detach(m).commitNow();
        idle(2);
        assertTrue(shadowOf((LocationManager) act.getSystemService("location")).getLocationUpdateListeners().isEmpty());
        act.getSupportFragmentManager().beginTransaction().attach(m).commitNow();
        idle(1);
        // After reattaching, the shown time picks up from the run's twenty minutes instead of
        // starting again from zero.
        assertEquals("00:20:02|", s(R.id.run_time));
    }

    @Test
    public void fixesWithin10mAddNothingAndNoDistanceHasNoPace() throws Exception {
        fix(0);
        tap(v(R.id.run_start));
        fix(0);
        idle(60);
        // 0.00008 degrees is about 8.9 m, which adds no distance; with zero distance, pace and
        // speed show zeros.
        fix(0.00008);
        assertEquals("0.00KM|0'0\"|0.0|", s(R.id.run_distance, R.id.run_average, R.id.run_speed));
        fix(0.0001);
        // 0.0001 degrees, about 11.1 m, counts as 0.01 km; over the minute since the start fix,
        // that is 6000 s per kilometre, shown as 100'0", and 0.6 km/h.
        assertEquals("0.01KM|100'0\"|0.6|", s(R.id.run_distance, R.id.run_average, R.id.run_speed));
    }

    @Test
    public void finishLoggedInSavesAtMost20Runs() throws Exception {
        String id = login("13800000001").getId();
        run();
        // When the user is logged in, closing asks to confirm the end; confirming shuts the
        // dialog, resets the screen and saves the run.
        Dialog d = close("确定结束运动");
        tap(d.findViewById(R.id.dialog_confirm));
        assertFalse(d.isShowing());
        assertReset();
        idle(5);
        assertReset();
        MotionBean b = saved().get(0);
        assertEquals(id + "|1.23KM|00:10:00|8'7\"|7.38|2", b.getUserId() + "|" + b.getDistance() + "|" + b.getTime()
                + "|" + b.getAverage() + "|" + b.getSpeed() + "|" + b.getPointList().size());
        // Each further close and confirm saves another run; 23 saves in all leave the 20 newest,
        // so the first three ids are gone.
        for (int i = 0; i < 22; i++) tap(close("确定").findViewById(R.id.dialog_confirm));
        List<MotionBean> kept = saved();
        assertEquals(20, kept.size());
        assertEquals(b.getId() + 3, kept.get(0).getId());
        assertEquals(b.getId() + 22, kept.get(19).getId());
    }

    @Test
    public void finishLoggedOutOffersLoginOrDiscards() throws Exception {
        run();
        // When the user is logged out, the close dialog offers sign-in; accepting opens the login
        // screen and leaves the run as it was.
        tap(close("是否登录").findViewById(R.id.dialog_confirm));
        assertLogin();
        assertEquals("1.23KM|", s(R.id.run_distance));
        // Declining discards the run: the screen resets and nothing is saved.
        tap(close("是否登录").findViewById(R.id.dialog_cancel));
        assertReset();
        assertTrue(saved().isEmpty());
        fix(0);
        tap(v(R.id.run_start));
        fix(0);
        // A new run after the discard begins with one overlay again, so the old track is not
        // carried over.
        assertEquals(1, ((MapView) v(R.id.mapview)).getMap().getOverlays().size());
    }

    @Test
    public void historyListsTheUsersRunsAndOpensTheirDetail() throws Exception {
        tap(v(R.id.tv_title_his));
        assertLogin();
        login("13800000002");
        // Another user's run is saved first, so the list count of one shows that history is
        // filtered by user.
        MotionBean other = new MotionBean();
        other.setUserId("999");
        other.save();
        run();
        tap(close("确定").findViewById(R.id.dialog_confirm));
        tap(v(R.id.tv_title_his));
        Intent i = shadowOf(act).getNextStartedActivity();
        ListView list = Robolectric.buildActivity(HistoryActivity.class, i).setup().get().findViewById(R.id.history_listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1.23KM|00:10:00|", s(row, R.id.his_distance, R.id.his_time));
        row.performClick();
        i = shadowOf((HistoryActivity) list.getContext()).getNextStartedActivity();
        View d = Robolectric.buildActivity(MotionDetailActivity.class, i).setup().get().getWindow().getDecorView();
        assertEquals("1.23KM|00:10:00|8'7\"|7.38|", s(d, R.id.detail_distance, R.id.detail_time, R.id.detail_average, R.id.detail_speed));
        assertEquals(2, line(d.findViewById(R.id.detail_mapview)));
    }
}
