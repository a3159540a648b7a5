/*
 * Base activity that gives each screen one reusable alert dialog, a full-screen window with a
 * transparent status bar, status bar padding, short toasts and a back handler.
 */
package com.cn.pellezo.sports.ui.base;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.cn.pellezo.sports.util.dialog.SweetAlertDialog;

public class BaseActivity extends FragmentActivity {

    SweetAlertDialog dialog;

    /**
     * The dialog is built once, and each call shows it with that call's text.
     */
    public void showDialog(String s) {
        if (dialog == null) {
            dialog = new SweetAlertDialog(this);
        }
        dialog.setTitleText(s);
        dialog.show();
    }


    /**
     * Cancels the dialog only if showDialog has built it; before that the call does nothing.
     */
    public void dismiss() {
        if (dialog != null)
            dialog.cancel();
    }

    /**
     * Lets the window show over the lock screen and hides the navigation and status bars. On
     * Lollipop and later, an isDark of 0 or 1 replaces those visibility flags with a layout drawn
     * under a transparent status bar, and 1 also asks for dark status bar icons. Any other value
     * keeps the flags set above.
     */
    public void hideStatueBar(int isDark) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        //这里就是启动状态栏的颜色透明，内容显示在状态栏的区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N the translucent flag added above is cleared again, since a set
                // translucent flag overrides the status bar color set below.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (isDark == 0) {//白色状态
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else if (isDark == 1) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }
}


/**
 * Reads the platform's internal status bar height resource id by reflection, turns it into pixels
 * and pads the top of the given view by that amount. If any step throws, the stack trace is
 * printed, the padding is left as it was and 0 is returned.
 */
public int getStatusBarHeight(View toplinear) {

    int statusBarHeight = 0;
    try {
        Class dimenClass = Class.forName("com.android.internal.R$dimen");
        Object dimenInstance = dimenClass.newInstance();
        int statusBarId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
        statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(statusBarId);
        toplinear.setPadding(0, statusBarHeight, 0, 0);
    } catch (Exception exception) {
        exception.printStackTrace();
    }

    return statusBarHeight;
}

public void showToast(String message) {

    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
}


/**
 * Takes a View so a layout can name it as a click handler; it only finishes the activity.
 */
public void goBack(View view) {
    finish();
}

}
