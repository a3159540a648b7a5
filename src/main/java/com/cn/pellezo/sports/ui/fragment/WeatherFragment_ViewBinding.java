/*
 * Wires WeatherFragment's annotated fields to views in the inflated layout and routes clicks on
 * the city label, the seven-day panel and the refresh icon to its onClick. The constructor looks
 * up each id in source and throws if a view is missing or of the wrong type. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind nulls every field and listener
 * and may run only once per binding.
 */
package com.cn.pellezo.sports.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.pellezo.sports.R;

public class WeatherFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; setting it to null marks the bindings as cleared.
   */
  private WeatherFragment target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View cityView;

  private View sevendayView;

  private View addcityImageView;

  @UiThread
  public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
    this.target = target;

    View view;
    target.allback = Utils.findRequiredViewAsType(source, R.id.weather_allback, "field 'allback'", ImageView.class);
    target.addcity = Utils.findRequiredViewAsType(source, R.id.weather_addcity, "field 'addcity'", RelativeLayout.class);
    // Views that take a click are found with findRequiredView and cast separately, so the same
    // View is both stored in the field and given a listener. The description string names the
    // field and method in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.weather_city, "field 'city' and method 'onClick'");
    target.city = Utils.castView(view, R.id.weather_city, "field 'city'", TextView.class);
    cityView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // its reset runs on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'icon'", ImageView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.weather_temperature, "field 'temperature'", TextView.class);
    target.temperaturetext = Utils.findRequiredViewAsType(source, R.id.weather_temperaturetext, "field 'temperaturetext'", TextView.class);
    target.atmosphere = Utils.findRequiredViewAsType(source, R.id.weather_atmosphere, "field 'atmosphere'", TextView.class);
    target.atmospheretext = Utils.findRequiredViewAsType(source, R.id.weather_atmospheretext, "field 'atmospheretext'", TextView.class);
    target.taday = Utils.findRequiredViewAsType(source, R.id.weather_taday, "field 'taday'", TextView.class);
    target.tadaytemperature = Utils.findRequiredViewAsType(source, R.id.weather_tadaytemperature, "field 'tadaytemperature'", TextView.class);
    target.tomorrow = Utils.findRequiredViewAsType(source, R.id.weather_tomorrow, "field 'tomorrow'", TextView.class);
    target.tomorrowtemperature = Utils.findRequiredViewAsType(source, R.id.weather_tomorrowtemperature, "field 'tomorrowtemperature'", TextView.class);
    target.aftertomorrow = Utils.findRequiredViewAsType(source, R.id.weather_aftertomorrow, "field 'aftertomorrow'", TextView.class);
    target.aftertomorrowtemperature = Utils.findRequiredViewAsType(source, R.id.weather_aftertomorrowtemperature, "field 'aftertomorrowtemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weather_sevenday, "field 'sevenday' and method 'onClick'");
    target.sevenday = Utils.castView(view, R.id.weather_sevenday, "field 'sevenday'", RelativeLayout.class);
    sevendayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The message uses the field name addcityimage, which is spelled differently from the id
    // weather_addcity_image.
    view = Utils.findRequiredView(source, R.id.weather_addcity_image, "field 'addcityimage' and method 'onClick'");
    target.addcityimage = Utils.castView(view, R.id.weather_addcity_image, "field 'addcityimage'", ImageView.class);
    addcityImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These last three image views take no click and are only stored.
    target.tadayimg = Utils.findRequiredViewAsType(source, R.id.weather_tadayimg, "field 'tadayimg'", ImageView.class);
    target.tomorrowimg = Utils.findRequiredViewAsType(source, R.id.weather_tomorrowimg, "field 'tomorrowimg'", ImageView.class);
    target.afterimg = Utils.findRequiredViewAsType(source, R.id.weather_afterimg, "field 'afterimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherFragment target = this.target;
    // A second unbind throws, so each binding made in onCreateView must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view hierarchy while
    // the fragment itself lives on.
    target.allback = null;
    target.addcity = null;
    target.city = null;
    target.icon = null;
    target.temperature = null;
    target.temperaturetext = null;
    target.atmosphere = null;
    target.atmospheretext = null;
    target.taday = null;
    target.tadaytemperature = null;
    target.tomorrow = null;
    target.tomorrowtemperature = null;
    target.aftertomorrow = null;
    target.aftertomorrowtemperature = null;
    target.sevenday = null;
    target.addcityimage = null;
    target.tadayimg = null;
    target.tomorrowimg = null;
    target.afterimg = null;

    // Removing the listeners drops the views' references, through the anonymous classes, back to
    // the fragment.
    cityView.setOnClickListener(null);
    cityView = null;
    sevendayView.setOnClickListener(null);
    sevendayView = null;
    addcityImageView.setOnClickListener(null);
    addcityImageView = null;
  }
}
