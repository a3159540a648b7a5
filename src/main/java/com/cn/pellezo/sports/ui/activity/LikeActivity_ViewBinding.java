/*
 * Looks up LikeActivity's title, refresh layout and list view in a view tree, stores them in its
 * fields, and clears them again on unbind.
 */
package com.cn.pellezo.sports.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeActivity_ViewBinding implements Unbinder {
  private LikeActivity target;

  @UiThread
  public LikeActivity_ViewBinding(LikeActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeActivity_ViewBinding(LikeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    // A missing view or one of the wrong type throws, naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeActivity target = this.target;
    // A second unbind is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
