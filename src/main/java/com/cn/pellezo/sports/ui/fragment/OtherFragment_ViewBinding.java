/*
 * Connects OtherFragment to views found under a layout root. The head image and the name and
 * isauthentication text views become fields. Head and four other views (loading, mylike, setting,
 * authentication) get click listeners that all forward to target.onClick with the clicked view, so
 * that method must tell them apart by view id. The constructor does every lookup at once and fails
 * at bind time if the layout lacks a required view. unbind undoes both halves and may run only
 * once.
 */
package com.cn.pellezo.sports.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.widget.RoundImageView;

public class OtherFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  private OtherFragment target;

  /**
   * The five view fields keep only the click-bound views, so unbind can remove their listeners
   * later; views bound only to fields need no such handle.
   */
  private View view7f0901f0;

  private View view7f0901f2;

  private View view7f0901f3;

  private View view7f0901f5;

  private View view7f0901ef;

  @UiThread
  public OtherFragment_ViewBinding(final OtherFragment target, View source) {
    this.target = target;

    View view;
    // head is looked up once and used twice: cast into the fragment's RoundImageView field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.other_head, "field 'head' and method 'onClick'");
    target.head = Utils.castView(view, R.id.other_head, "field 'head'", RoundImageView.class);
    view7f0901f0 = view;
    // The debouncing listener suppresses a quick second tap before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'name'", TextView.class);
    target.isauthentication = Utils.findRequiredViewAsType(source, R.id.other_isauthentication, "field 'isauthentication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_loading, "method 'onClick'");
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_mylike, "method 'onClick'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_setting, "method 'onClick'");
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_authentication, "method 'onClick'");
    view7f0901ef = view;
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
    OtherFragment target = this.target;
    // A second call fails here, because the first call set target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.isauthentication = null;

    // Removing the listeners stops the views from holding callbacks that would still call into the
    // fragment after release.
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
