/*
 * Looks up MotionDetailActivity's title, MapView and five figure text views in the root view and
 * assigns them to the target's fields. Each lookup throws, naming the field, if the id is missing
 * or the view type differs. The one-argument constructor uses the window's decor view as the root.
 */
package com.cn.pellezo.sports.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cn.pellezo.sports.R;

public class MotionDetailActivity_ViewBinding implements Unbinder {
  private MotionDetailActivity target;

  @UiThread
  public MotionDetailActivity_ViewBinding(MotionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotionDetailActivity_ViewBinding(MotionDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.detail_mapview, "field 'mapView'", MapView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.detail_distance, "field 'distance'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'time'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.detail_average, "field 'average'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.detail_speed, "field 'speed'", TextView.class);
    target.saveTime = Utils.findRequiredViewAsType(source, R.id.detail_savetime, "field 'saveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so the null check above makes a second
    // unbind throw rather than pass silently.
    this.target = null;

    target.title = null;
    // Only the reference is dropped here; the map's own onDestroy is left to the activity.
    target.mapView = null;
    target.distance = null;
    target.time = null;
    target.average = null;
    target.speed = null;
    target.saveTime = null;
  }
}
