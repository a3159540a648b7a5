/*
 * Looks up the views of AuthenticationActivity in a view tree, stores them in its fields, and
 * routes taps on the submit view to its onClick method. unbind clears the fields and removes the
 * listener, and may run only once.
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

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Keeps the submit view so unbind can remove its listener.
   */
  private View view2131296305;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.authentication_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.authentication_code, "field 'code'", EditText.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.authentication_btn, "field 'timeText'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.authentication_submit, "method 'onClick'");
    view2131296305 = view;
    // The debouncing listener ignores repeated taps that arrive too quickly, then forwards the
    // tapped view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phone = null;
    target.code = null;
    target.timeText = null;

    // Removing the listener drops the view's reference to the activity.
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
