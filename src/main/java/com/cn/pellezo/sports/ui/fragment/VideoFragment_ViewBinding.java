/*
 * Binds VideoFragment's viewPager, toplinear and slidingTabLayout fields to views found under a
 * layout root, and routes taps on video_search to target.onClick. Each lookup must succeed, or
 * binding fails at once. The search view is kept in view7f0901b2 so unbind can remove its
 * listener. unbind clears fields, listener and target, and may be called only once.
 */
package com.cn.pellezo.sports.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;
import com.flyco.tablayout.SlidingTabLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View view7f0901b2;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.video_viewPager, "field 'viewPager'", ViewPager.class);
    target.toplinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'toplinear'", LinearLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.video_slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.video_search, "method 'onClick'");
    view7f0901b2 = view;
    // The debouncing listener suppresses a quick second tap before onClick runs.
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
    VideoFragment target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toplinear = null;
    target.slidingTabLayout = null;

    // The listener is removed so the view no longer calls into the fragment after release.
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
  }
}
