/*
 * Builds a title-less confirm dialog from a layout and wires both buttons in the constructor;
 * setTitle writes the message TextView, not a window title.
 */
package com.cn.pellezo.sports.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cn.pellezo.sports.R;

/** A confirm dialog: a message, 取消 (cancels unless replaced) and 确定 (the given listener). */
public class LogOutdialog extends Dialog {
    private final TextView title;

    public LogOutdialog(View.OnClickListener confirmListener, Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_logout);
        title = findViewById(R.id.dialog_title);
        // The confirm listener is used as given, so it must dismiss the dialog itself if the
        // dialog should close.
        findViewById(R.id.dialog_confirm).setOnClickListener(confirmListener);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCancelListener(View.OnClickListener listener) {
        // Replaces the default handler, so the cancel button no longer closes the dialog unless
        // the new listener does.
        findViewById(R.id.dialog_cancel).setOnClickListener(listener);
    }
}
