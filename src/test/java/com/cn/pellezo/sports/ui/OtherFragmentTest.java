/*
 * Walks the fourth tab through signed out, signed in and signed out again. While signed out, each
 * personal entry opens the login screen and only settings opens directly; once signed in, the
 * entries open their own screens. The head picture is chosen through a pick intent whose result
 * points at a registered content stream, then uploaded and read back from the server by its URL.
 */
package com.cn.pellezo.sports.ui;

import static com.cn.pellezo.sports.ui.LoginTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioGroup;

import com.cn.pellezo.sports.AppTest;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.ui.activity.*;
import com.cn.pellezo.sports.util.Constants;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class OtherFragmentTest extends AppTest {
    final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(String event) {
        events.add(event);
    }

    @Test
    public void meTabLogsInUploadsTheHeadAndSignsOut() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        ((RadioGroup) m.findViewById(R.id.main_tabs)).getChildAt(3).performClick();
        waitFor(() -> true);
        assertEquals("点击登录", text(m, R.id.other_name));
        for (int id : new int[]{R.id.other_loading, R.id.other_head, R.id.other_mylike, R.id.other_authentication}) {
            click(m, id);
            assertEquals(LoadingActivity.class.getName(), next(m));
        }
        click(m, R.id.other_setting);
        assertEquals(SettingActivity.class.getName(), next(m));
        login("13912340011");
        // The tab rereads the user on resume, so the name and status change only after pause and
        // resume.
        c.pause().resume();
        assertEquals("用户0011", text(m, R.id.other_name));
        assertEquals("未认证", text(m, R.id.other_isauthentication));
        click(m, R.id.other_mylike);
        assertEquals(LikeActivity.class.getName(), next(m));
        click(m, R.id.other_authentication);
        assertEquals(AuthenticationActivity.class.getName(), next(m));

        click(m, R.id.other_head);
        Intent pick = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/1");
        byte[] picture = new byte[5000];
        // A non-zero last byte makes the byte comparison catch an upload that lost its end.
        picture[4999] = (byte) 200;
        shadowOf(m.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        toast("修改成功");
        assertArrayEquals(picture, new URL(Constants.user.getHeaderUrl()).openStream().readAllBytes());
        assertEquals(Constants.user.getHeaderUrl(), login("13912340011").getHeaderUrl());
        // The settings page's size reads 4.88KB, which is the 5000 picture bytes divided by 1024.
        assertEquals("4.88KB", text(start(SettingActivity.class, null), R.id.setting_size));

        EventBus.getDefault().register(this);
        // When the user is signed in, the login entry signs out: the user is cleared, "signout" is
        // posted and the labels return to their signed-out texts.
        click(m, R.id.other_loading);
        EventBus.getDefault().unregister(this);
        assertNull(Constants.user);
        assertTrue(events.contains("signout"));
        assertEquals("点击登录", text(m, R.id.other_name));
        assertEquals("登录", text(m, R.id.other_loading));
    }
}
