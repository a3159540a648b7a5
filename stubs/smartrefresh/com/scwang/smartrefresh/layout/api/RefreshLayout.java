// Stand-in for SmartRefreshLayout, written for this project: what listeners and screens call on the layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void autoRefresh();

    void autoLoadMore();

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);

    boolean isRefreshing();
}
