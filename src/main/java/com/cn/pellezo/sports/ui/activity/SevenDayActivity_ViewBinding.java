/*
 * Finds SevenDayActivity's title, line chart and recycler view in a view tree and assigns them to
 * its fields, throwing if any of them is missing. unbind sets the three fields back to null and
 * refuses to run twice.
 */
package com.cn.pellezo.sports.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.view.LineChartViewDouble;

public class SevenDayActivity_ViewBinding implements Unbinder {
  private SevenDayActivity target;

  @UiThread
  public SevenDayActivity_ViewBinding(SevenDayActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SevenDayActivity_ViewBinding(SevenDayActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.sevenday_linechart, "field 'lineChart'", LineChartViewDouble.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sevenday_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SevenDayActivity target = this.target;
    // The target is cleared before the fields are released, so a repeated unbind call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lineChart = null;
    target.recyclerView = null;
  }
}
