/*
 * Binds SettingActivity's version, title and size text views from a view tree. Clicks on the
 * question, about and delete views all go to the activity's single onClick, which switches on the
 * view id. unbind sets the fields to null, removes all three click listeners, and can run only
 * once.
 */
package com.cn.pellezo.sports.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of the three clickable views is kept in its own field so unbind can detach its listener.
   */
  private View view2131296576;

  private View view2131296574;

  private View view2131296575;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view, and it is stored in its field before
    // the listener is attached.
    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'version'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.setting_size, "field 'size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_question, "method 'onClick'");
    view2131296576 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'onClick'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_delete, "method 'onClick'");
    view2131296575 = view;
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
    SettingActivity target = this.target;
    // A second unbind call throws because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.title = null;
    target.size = null;

    // Removing the listeners stops the views from holding references that call back into the
    // activity after unbind.
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
