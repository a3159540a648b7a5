/*
 * Fills the eight view fields of a forecast row's ViewHolder from its row view, and nulls them
 * again in unbind. The holder's constructor reaches this class through ButterKnife.bind, after
 * which every field points at a view inside that one row. unbind can run once, and a second call
 * throws because target is already null.
 */
package com.cn.pellezo.sports.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;

public class SevenDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SevenDayAdapter.ViewHolder target;

  @UiThread
  public SevenDayAdapter$ViewHolder_ViewBinding(SevenDayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout, and the message names the
    // quoted field. A layout id and its field must therefore be renamed together, or creating a
    // row fails at once.
    target.time = Utils.findRequiredViewAsType(source, R.id.sevenday_item_time, "field 'time'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.sevenday_item_data, "field 'date'", TextView.class);
    target.dayIcon = Utils.findRequiredViewAsType(source, R.id.sevenday_item_dayicon, "field 'dayIcon'", ImageView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.sevenday_item_day, "field 'day'", TextView.class);
    target.nightIcon = Utils.findRequiredViewAsType(source, R.id.sevenday_item_nighticon, "field 'nightIcon'", ImageView.class);
    target.night = Utils.findRequiredViewAsType(source, R.id.sevenday_item_night, "field 'night'", TextView.class);
    target.windPower = Utils.findRequiredViewAsType(source, R.id.sevenday_item_windpower, "field 'windPower'", TextView.class);
    target.air = Utils.findRequiredViewAsType(source, R.id.sevenday_item_air, "field 'air'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SevenDayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets a repeated unbind fail immediately instead of
    // touching a holder that was already released.
    this.target = null;

    target.time = null;
    target.date = null;
    target.dayIcon = null;
    target.day = null;
    target.nightIcon = null;
    target.night = null;
    target.windPower = null;
    target.air = null;
  }
}
