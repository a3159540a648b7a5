/*
 * Drives the SMS-code login and identity-verification screens against the local server, reading
 * each issued code back from that server. The small static helpers here set and read texts, click,
 * wait for a given toast and read the next started activity, and the other screen tests import
 * them. A code request is detected by comparing the server's code for a phone before and after the
 * click, because the request completes off the main thread.
 */
package com.cn.pellezo.sports.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cn.pellezo.sports.AppTest;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.ui.activity.*;
import com.cn.pellezo.sports.util.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SportsServer;

public class LoginTest extends AppTest {
    /**
     * Holds every String event posted on the default bus while this test is registered; login is
     * expected to post "loading".
     */
    final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(String event) {
        events.add(event);
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static void toast(String s) throws Exception {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Advances the main looper's clock, so countdowns and delayed posts run without real waiting.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void logsInWithSmsCode() throws Exception {
        EventBus.getDefault().register(this);
        LoadingActivity a = start(LoadingActivity.class, null);
        set(a, R.id.loading_phone, "13912340001");
        String old = SportsServer.codeOf("13912340001");
        click(a, R.id.loading_btn);
        // The countdown text already reads 00:59 on the click itself, before any clock advance.
        assertEquals("重新获取(00:59)", text(a, R.id.loading_btn));
        // The code changes only once the server has handled the request, which runs off the main
        // thread.
        waitFor(() -> !Objects.equals(old, SportsServer.codeOf("13912340001")));
        set(a, R.id.loading_code, SportsServer.codeOf("13912340001"));
        click(a, R.id.loading_submit);
        waitFor(a::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals("13912340001", Constants.user.getUserPhone());
        assertTrue(events.contains("loading"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesBadInput() throws Exception {
        // Both screens must reject the same three inputs with the same toasts: an empty phone, an
        // empty code and a seven-digit phone.
        Activity[] screens = {start(LoadingActivity.class, null), start(AuthenticationActivity.class, null)};
        int[][] ids = {{R.id.loading_phone, R.id.loading_code, R.id.loading_submit},
                {R.id.authentication_phone, R.id.authentication_code, R.id.authentication_submit}};
        for (int i = 0; i < 2; i++) {
            submit(screens[i], ids[i], "", "1", "请输入手机号");
            submit(screens[i], ids[i], "13912340002", "", "请输入验证码");
            submit(screens[i], ids[i], "1391234", "1", "请输入正确的手机号");
        }
        // On the login screen, a wrong code for a valid phone gets its own toast.
        submit(screens[0], ids[0], "13912340002", "x", "验证码错误");
        set(screens[0], R.id.loading_phone, "1391234");
        click(screens[0], R.id.loading_btn);
        toast("手机号码不正确");
        assertNull(Constants.user);
        login("13912340005");
        // Nothing listens on port 1, so the verification request fails to connect and the network
        // toast appears; the logged-in user stays unverified.
        Constants.BASE_URL = "http://127.0.0.1:1/";
        submit(screens[1], ids[1], "13912340005", "1", "网络不给力啊");
        assertEquals("0", Constants.user.getIsVerified());
        assertFalse(screens[0].isFinishing() || screens[1].isFinishing());
    }

    static void submit(Activity a, int[] ids, String phone, String code, String msg) throws Exception {
        set(a, ids[0], phone);
        set(a, ids[1], code);
        click(a, ids[2]);
        toast(msg);
    }

    @Test
    public void authenticatesWithCountdownThatOutlivesTheScreen() throws Exception {
        String phone = "13912340003", other = "13912340004";
        login(phone);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) main.get().findViewById(R.id.main_tabs)).getChildAt(3).performClick();
        waitFor(() -> true);
        click(main.get(), R.id.other_authentication);
        assertEquals("未认证", text(main.get(), R.id.other_isauthentication));
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<AuthenticationActivity> c = Robolectric.buildActivity(AuthenticationActivity.class, open).setup();
        set(c.get(), R.id.authentication_phone, other);
        String old = SportsServer.codeOf(other);
        click(c.get(), R.id.authentication_btn);
        waitFor(() -> !Objects.equals(old, SportsServer.codeOf(other)));
        idle(10);
        // After ten seconds, a second click does not restart the countdown: it reads 00:49.
        click(c.get(), R.id.authentication_btn);
        assertEquals("重新获取(00:49)", text(c.get(), R.id.authentication_btn));
        // The first screen is destroyed mid-countdown, yet a new one opened with the same intent
        // still reads 00:49, so the countdown is kept outside the screen and ends only after 49
        // more seconds.
        c.pause().stop().destroy();
        AuthenticationActivity a = start(AuthenticationActivity.class, open);
        assertEquals("重新获取(00:49)", text(a, R.id.authentication_btn));
        idle(49);
        assertEquals("获取验证码", text(a, R.id.authentication_btn));
        set(a, R.id.authentication_phone, other);
        set(a, R.id.authentication_code, SportsServer.codeOf(other));
        click(a, R.id.authentication_submit);
        waitFor(a::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the main screen rereads the user, so its status label changes to
        // verified.
        main.pause().resume();
        assertEquals("已认证", text(main.get(), R.id.other_isauthentication));
        // Logging in again confirms that the server stored the flag as "1".
        assertEquals("1", login(phone).getIsVerified());
    }
}
