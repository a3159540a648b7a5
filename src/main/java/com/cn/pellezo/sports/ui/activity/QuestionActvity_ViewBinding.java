/*
 * Binds QuestionActvity's title, content and qq text views from a view tree, and sends clicks on
 * the submit view to the activity's onClick through a debouncing listener. unbind releases the
 * fields and the listener, and it can run only once for each binding.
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

public class QuestionActvity_ViewBinding implements Unbinder {
  private QuestionActvity target;

  private View view2131296527;

  @UiThread
  public QuestionActvity_ViewBinding(QuestionActvity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActvity_ViewBinding(final QuestionActvity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'content'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.question_qq, "field 'qq'", TextView.class);
    // The submit view is kept in a field so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.question_submit, "method 'onClick'");
    view2131296527 = view;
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
    QuestionActvity target = this.target;
    // Clearing target first makes a second unbind call fail here rather than run on stale
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.qq = null;

    view2131296527.setOnClickListener(null);
    view2131296527 = null;
  }
}
