/*
 * Wires LoadingActivity's title, phone, code and countdown views from the root view and sends
 * submit clicks to its onClick; unbind undoes all of it. Each lookup throws if the id is missing
 * or the view has a different type. The one-argument constructor uses the window's decor view as
 * the root.
 */
package com.cn.pellezo.sports.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.widget.CountDownTextView;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  private View submitView;

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.loading_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.loading_code, "field 'code'", EditText.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.loading_btn, "field 'timeText'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.loading_submit, "method 'onClick'");
    // The submit view is kept so that unbind can detach its listener; the other views exist only
    // as fields on the target.
    submitView = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, which helps
    // keep a double tap from sending two register requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phone = null;
    target.code = null;
    target.timeText = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
