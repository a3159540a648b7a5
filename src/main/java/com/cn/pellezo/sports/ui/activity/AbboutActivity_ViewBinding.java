/*
 * Looks up AbboutActivity's title and version text views in a view tree, stores them in the
 * activity's fields, and clears those fields again on unbind.
 */
package com.cn.pellezo.sports.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;

public class AbboutActivity_ViewBinding implements Unbinder {
    private AbboutActivity target;

    @UiThread
    public AbboutActivity_ViewBinding(AbboutActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AbboutActivity_ViewBinding(AbboutActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type throws, naming the field in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbboutActivity target = this.target;
        // A second unbind is treated as an error, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.version = null;
    }
}
