/*
 * Seeds a 2048-byte file in the image-select folder and a 10-byte file in the cache folder, then
 * checks the settings screen's size text, clearing both files through a confirm dialog, and the
 * about and feedback screens. Feedback is checked from its output on System.out, which is swapped
 * for a buffer during the submit and put back in a finally block.
 */
package com.cn.pellezo.sports.ui;

import static com.cn.pellezo.sports.ui.LoginTest.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;

import cn.com.imageselect.ImageSelectUtil;

import com.cn.pellezo.sports.AppTest;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.ui.activity.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingTest extends AppTest {
    @Test
    public void settingsClearCacheAboutAndFeedback() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File image = new File(new ImageSelectUtil(app).getPath(), "a.jpg"), cached = new File(app.getCacheDir(), "c");
        Files.write(image.toPath(), new byte[2048]);
        Files.write(cached.toPath(), new byte[10]);
        SettingActivity s = start(SettingActivity.class, null);
        assertEquals("V 1.0.0", text(s, R.id.setting_version));
        // 2048 / 1024 = 2, shown with two decimals.
        assertEquals("2.00KB", text(s, R.id.setting_size));
        click(s, R.id.setting_delete);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Confirming must close the dialog and remove both files, leaving a size of zero.
        d.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(d.isShowing() || image.exists() || cached.exists());
        assertEquals("0.00KB", text(s, R.id.setting_size));

        click(s, R.id.setting_about);
        assertEquals(AbboutActivity.class.getName(), next(s));
        assertEquals("V 1.0.0", text(start(AbboutActivity.class, null), R.id.version));

        click(s, R.id.setting_question);
        assertEquals(QuestionActvity.class.getName(), next(s));
        QuestionActvity q = start(QuestionActvity.class, null);
        // Empty feedback is refused with a toast, before any login.
        click(q, R.id.question_submit);
        toast("请输入反馈内容");
        // The submit is tried again after login, with content and a contact number filled in.
        login("13912340021");
        set(q, R.id.question_content, "很好");
        set(q, R.id.question_qq, "12345");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            click(q, R.id.question_submit);
            waitFor(q::isFinishing);
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString("UTF-8").contains(": 很好 (12345)"));
        toast("提交成功");
    }
}
