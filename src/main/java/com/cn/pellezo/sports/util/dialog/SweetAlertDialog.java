package com.cn.pellezo.sports.util.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** The app's loading dialog: a spinner with a line of text. */
public class SweetAlertDialog extends ProgressDialog {

    public SweetAlertDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public void setTitleText(String text) {
        setMessage(text);
    }
}
