/*
 * Shows either a normal text or a live countdown, driven by a main-thread Handler that reschedules
 * the tick runnable at each whole-second boundary. startCountDown() stores the end time in
 * SharedPreferences under a key made of the context class and the view id, then starts ticking.
 * checkLastCountTimestamp() reads those values back to resume. At zero, finish() clears the stored
 * values, restores the normal text and calls the finish listener.
 */
package com.cn.pellezo.sports.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * A text button that counts down after a tap. With close-keep on, the end of a running countdown is
 * kept in SharedPreferences so a reopened screen resumes it through checkLastCountTimestamp().
 */
public class CountDownTextView extends TextView {

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private String normalText = "", prefix = "", suffix = "";
    private boolean closeKeep, countDownClickable, showFormatTime, counting;
    private OnCountDownFinishListener finishListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * endElapsed is the end on the elapsed-realtime clock; left is the whole seconds shown,
     * rounded up.
     */
    private long endElapsed, left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long rest = endElapsed - SystemClock.elapsedRealtime();
            // Rounds up, so 2500 ms remaining shows 3, and a remainder at or below zero finishes;
            // the next delay lands on the next whole second, here 2500 - 2000 = 500 ms, when 2 is
            // shown.
            left = (rest + 999) / 1000;
            if (left <= 0) {
                finish();
                return;
            }
            refresh();
            handler.postDelayed(this, rest - (left - 1) * 1000);
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setNormalText(String text) {
        normalText = text;
        refresh();
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
        refresh();
        return this;
    }

    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        closeKeep = keep;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean clickable) {
        countDownClickable = clickable;
        return this;
    }

    public CountDownTextView setShowFormatTime(boolean format) {
        showFormatTime = format;
        refresh();
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
        return this;
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps during a countdown are dropped unless countDownClickable is set.
                if (!counting || countDownClickable)
                    l.onClick(view);
            }
        });
    }

    public void startCountDown(long seconds) {
        // Wall-clock end survives a reboot, the elapsed-time end survives a changed clock.
        prefs().edit().putLong(key() + "_w", System.currentTimeMillis() + seconds * 1000)
                .putLong(key() + "_e", SystemClock.elapsedRealtime() + seconds * 1000).apply();
        run(seconds * 1000);
    }

    /** Resumes a countdown stored by an earlier screen; true when one is still running. */
    public boolean checkLastCountTimestamp() {
        SharedPreferences sp = prefs();
        // Takes the smaller of the two remaining times; with nothing stored, both reads default to
        // 0, the result is negative and the method returns false.
        long rest = Math.min(sp.getLong(key() + "_w", 0) - System.currentTimeMillis(),
                sp.getLong(key() + "_e", 0) - SystemClock.elapsedRealtime());
        if (rest <= 0) {
            clear();
            return false;
        }
        run(rest);
        return true;
    }

    private void run(long millis) {
        // Removes any pending tick so a restart does not leave two ticks running.
        handler.removeCallbacks(tick);
        counting = true;
        endElapsed = SystemClock.elapsedRealtime() + millis;
        // Runs the first tick at once, so the text changes without waiting a second.
        tick.run();
    }

    private void finish() {
        counting = false;
        clear();
        refresh();
        if (finishListener != null)
            finishListener.onFinish();
    }

    private void refresh() {
        if (!counting) {
            setText(normalText);
        } else {
            // With showFormatTime, 125 seconds left reads "02:05"; without it, "125".
            setText(prefix + (showFormatTime
                    ? String.format(Locale.US, "%02d:%02d", left / 60, left % 60) : String.valueOf(left)) + suffix);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        // Unless close-keep is on, the stored end is dropped so a reopened screen does not resume.
        if (!closeKeep)
            clear();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("CountDownTextView", Context.MODE_PRIVATE);
    }

    private String key() {
        // Views with the same id in contexts of the same class share one stored countdown.
        return getContext().getClass().getName() + getId();
    }

    private void clear() {
        prefs().edit().remove(key() + "_w").remove(key() + "_e").apply();
    }
}
