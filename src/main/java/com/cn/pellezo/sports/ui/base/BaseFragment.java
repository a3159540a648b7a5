/*
 * Gives fragments a shared progress dialog, toasts and status-bar padding.
 */
package com.cn.pellezo.sports.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.cn.pellezo.sports.util.dialog.SweetAlertDialog;

public class BaseFragment extends Fragment {

    /**
     * Created on the first showDialog and reused afterwards, so each later call only changes the
     * title.
     */
    SweetAlertDialog dialog;

    public void showDialog(String s) {
        if (dialog == null) {
            dialog = new SweetAlertDialog(getContext());
        }
        dialog.setTitleText(s);
        dialog.show();
    }

    /**
     * Does nothing if showDialog was never called.
     */
    public void dismiss() {
        if (dialog != null)
            dialog.cancel();
    }

    /**
     * 状态栏高度，并把它设为 view 的上边距
     */
    public int getStatusBarHeight(View view, Context context) {
        int statusBarHeight = 0;
        int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the system has no status_bar_height dimen, the method returns 0 and leaves the
        // padding alone. Otherwise it sets the top padding and also sets the other three paddings
        // to 0.
        if (statusBarId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarId);
            view.setPadding(0, statusBarHeight, 0, 0);
        }
        return statusBarHeight;
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
