/*
 * Binds VideoBallFragment's refreshLayout and listView fields to the views with matching ids under
 * the layout root, and fails at bind time if either is missing or of another type. unbind clears
 * both fields and the target, so a second call throws. Once unbound, the fragment's fields are
 * null, which its late reply handlers must allow for.
 */
package com.cn.pellezo.sports.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoBallFragment_ViewBinding implements Unbinder {
  private VideoBallFragment target;

  @UiThread
  public VideoBallFragment_ViewBinding(VideoBallFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.video_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBallFragment target = this.target;
    // The first unbind nulls target, so calling again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
