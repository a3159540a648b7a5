/*
 * Fills the three TextView fields of a history row's ViewHolder from its row view, and clears them
 * again in unbind. ButterKnife.bind in the holder's constructor runs this constructor. Unbind may
 * run only once.
 */
package com.cn.pellezo.sports.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout, and the message names the
    // quoted field.
    target.distance = Utils.findRequiredViewAsType(source, R.id.his_distance, "field 'distance'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.his_time, "field 'time'", TextView.class);
    target.histime = Utils.findRequiredViewAsType(source, R.id.his_histime, "field 'histime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distance = null;
    target.time = null;
    target.histime = null;
  }
}
