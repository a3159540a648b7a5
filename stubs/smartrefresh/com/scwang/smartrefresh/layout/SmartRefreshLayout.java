// Stand-in for SmartRefreshLayout, written for this project: a FrameLayout around one content view (e.g. a
// ListView). Pulling down while the content is at its top fires OnRefreshListener; pulling up while it is at its
// end fires OnLoadMoreListener, once per drag. While a refresh or a load-more runs, pulls and autoRefresh/autoLoadMore
// fire nothing until finishRefresh/finishLoadMore clears its flag.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean pulled; // this drag has already fired

    private final Runnable endRefresh = () -> refreshing = false;
    private final Runnable endLoadMore = () -> loading = false;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    // Returns true once this drag has fired, so the layout takes the rest of the gesture from the content.
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled) {
            float dy = ev.getY() - downY;
            View content = getChildAt(0);
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                pulled = true;
                autoRefresh();
            } else if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
                pulled = true;
                autoLoadMore();
            }
        }
        return pulled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void autoRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        handler.removeCallbacks(endRefresh);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public void autoLoadMore() {
        if (refreshing || loading) {
            return;
        }
        loading = true;
        handler.removeCallbacks(endLoadMore);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public void finishRefresh() {
        handler.removeCallbacks(endRefresh);
        refreshing = false;
    }

    @Override
    public void finishRefresh(int delayed) {
        handler.postDelayed(endRefresh, delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        handler.postDelayed(endLoadMore, delayed);
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }
}
