/*
 * Shows the user's liked items as a list that fills one server page at a time. Pull-to-refresh
 * clears the list and restarts at page 1, and load-more asks for the next page only while the last
 * reply was a full page. Both fill the same list the adapter holds, and doResult appends to it and
 * moves the page counter forward.
 */
package com.cn.pellezo.sports.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.TypeByIdBean;
import com.cn.pellezo.sports.ui.adapter.LikeAdapter;
import com.cn.pellezo.sports.ui.base.BaseActivity;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LikeActivity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;

    HttpModel httpModel = new HttpModel(this);
    List<TypeByIdBean> typeByIdBeans;
    private LikeAdapter adapter;

    /**
     * currentPage is the 1-based page to request next; isFresh stays true while more pages may
     * remain.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private boolean isFresh = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like);
        ButterKnife.bind(this);
        hideStatueBar(0);
        init();
    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("我的点赞");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after 2000 ms at the latest; doResult also ends it
                // when the reply arrives.
                refreshLayout.finishRefresh(2000);
                isFresh = true;
                currentPage = 1;
                // Empties the list in place. The adapter holds this same instance, so it must not
                // be replaced with a new list, and is told at once.
                typeByIdBeans.removeAll(typeByIdBeans);
                adapter.notifyDataSetChanged();
                listByTypeId();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // After a short page isFresh is false, so load-more only shows a toast until the
                // next refresh.
                if (isFresh) {
                    listByTypeId();
                } else {
                    showToast("没有更多了");
                }
            }
        });
        // The list and adapter are created before the first request, so the reply always has a
        // list to fill.
        typeByIdBeans = new ArrayList<>();
        adapter = new LikeAdapter(typeByIdBeans, this);
        listView.setAdapter(adapter);
        listByTypeId();
    }

    private void listByTypeId() {
        // Request code 10001 is the only one doResult handles.
        httpModel.getLikeList(String.valueOf(currentPage),
                String.valueOf(pageSize), 10001);
    }

    @Override
    public void doResult(String result, int requestCode) {
        refreshLayout.finishRefresh();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").equals("0")) {
                if (requestCode == 10001) {
                    // Items are read from result.list; each is parsed on its own.
                    JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TypeByIdBean typeByIdBean = JSON.parseObject(jsonArray.getString(i), TypeByIdBean.class);
                        // type 为 1 时 logoUrl 是逗号分隔的多个地址
                        if (typeByIdBean.getType().equals("1")) {
                            typeByIdBean.setLogoUrls(Arrays.asList(typeByIdBean.getLogoUrl().split(",")));
                        } else {
                            typeByIdBean.setLogoUrl("https://" + typeByIdBean.getLogoUrl()
                                    .replace("https://", "")
                                    .replace("http://", ""));
                        }
                        typeByIdBeans.add(typeByIdBean);
                    }
                    adapter.notifyDataSetChanged();
                    // A full page means more may follow: 10 items move to the next page, 7 stop
                    // further loading; an exact multiple of 10 costs one extra request that
                    // returns an empty page.
                    if (jsonArray.length() >= pageSize) {
                        currentPage++;
                        isFresh = true;
                    } else {
                        isFresh = false;
                    }
                }
            } else {
                // The error text comes from msg, or from result when msg is absent or null.
                if (jsonObject.isNull("msg")) {
                    showToast(jsonObject.getString("result"));
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String err) {
        // Ends the pull animation before reporting the failure.
        refreshLayout.finishRefresh();
        dismiss();
        showToast("网络不给力啊");
    }
}
