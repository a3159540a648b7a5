/*
 * Connects MotionFragment's map, text views, layouts and title found in the fragment's root view.
 * It routes clicks on four views, run_start, run_close, run_pase and tv_title_his, to the single
 * onClick, which must tell them apart by view id. Unlike the activity bindings, there is only a
 * constructor that takes the source view. unbind nulls every field and detaches every listener,
 * and it throws if called twice.
 */
package com.cn.pellezo.sports.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cn.pellezo.sports.R;

public class MotionFragment_ViewBinding implements Unbinder {
  private MotionFragment target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove its listener; only
   * start is also stored on the target.
   */
  private View startView;

  private View closeView;

  private View paseView;

  private View hisView;

  @UiThread
  public MotionFragment_ViewBinding(final MotionFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    // The view is found once and used twice: as the clickable view and, after castView checks its
    // type, as the target's Button.
    view = Utils.findRequiredView(source, R.id.run_start, "field 'start' and method 'onClick'");
    target.start = Utils.castView(view, R.id.run_start, "field 'start'", Button.class);
    startView = view;
    // Debounced listeners ignore clicks that follow too quickly, which matters for start, where a
    // double tap would otherwise reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.average = Utils.findRequiredViewAsType(source, R.id.run_average, "field 'average'", TextView.class);
    target.distances = Utils.findRequiredViewAsType(source, R.id.run_distance, "field 'distances'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.run_speed, "field 'speed'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.run_time, "field 'times'", TextView.class);
    target.mapdistance = Utils.findRequiredViewAsType(source, R.id.map_distance, "field 'mapdistance'", TextView.class);
    target.pasereal = Utils.findRequiredViewAsType(source, R.id.run_pase_real, "field 'pasereal'", LinearLayout.class);
    target.speedlinear = Utils.findRequiredViewAsType(source, R.id.run_speed_linear, "field 'speedlinear'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    // These three views have no field on the target; they are looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.run_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run_pase, "method 'onClick'");
    paseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_his, "method 'onClick'");
    hisView = view;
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
    MotionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.start = null;
    target.average = null;
    target.distances = null;
    target.speed = null;
    target.times = null;
    target.mapdistance = null;
    target.pasereal = null;
    target.speedlinear = null;
    target.title = null;

    // Removing the listeners stops these views from holding on to the fragment through the
    // anonymous listeners that capture target.
    startView.setOnClickListener(null);
    startView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    paseView.setOnClickListener(null);
    paseView = null;
    hisView.setOnClickListener(null);
    hisView = null;
  }
}
