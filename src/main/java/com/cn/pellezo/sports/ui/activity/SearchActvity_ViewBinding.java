/*
 * Finds the search activity's edit text, refresh layout and list view in a view tree and assigns
 * them to its fields. unbind sets those fields back to null, and it throws if the bindings were
 * already cleared.
 */
package com.cn.pellezo.sports.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActvity_ViewBinding implements Unbinder {
  private SearchActvity target;

  @UiThread
  public SearchActvity_ViewBinding(SearchActvity target) {
    // Uses the window's decor view as the root, so this must run after the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActvity_ViewBinding(SearchActvity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActvity target = this.target;
    // Clearing the stored target first means a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
