/*
 * Searches one category's items, passed in the intent, and shows them with the news adapter when
 * the "type" extra is "1" and with the video adapter otherwise. A keyboard search action or a
 * pull-to-refresh resets paging to page 1, empties the shared result list and sends a request.
 * Load-more asks for the next page while isFresh allows it. doResult parses the JSON reply,
 * appends beans to the list the adapter was built with, and either advances currentPage or stops
 * paging when a page comes back short.
 */
package com.cn.pellezo.sports.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.TypeByIdBean;
import com.cn.pellezo.sports.bean.TypesBean;
import com.cn.pellezo.sports.ui.adapter.NewsBallAdapter;
import com.cn.pellezo.sports.ui.adapter.VideoListAdapter;
import com.cn.pellezo.sports.ui.base.BaseActivity;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActvity extends BaseActivity implements RequestCallbackListener {

    @BindView(R.id.edittext)
    EditText editText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Built with this activity, which implements RequestCallbackListener. doResult only handles
     * replies tagged with request code 10001.
     */
    HttpModel httpModel = new HttpModel(this);
    private NewsBallAdapter newsAdapter;
    private VideoListAdapter videoAdapter;
    /**
     * Starts at 1 and advances only after a full page arrives. Both refresh and a new search reset
     * it to 1.
     */
    private int currentPage = 1;
    /**
     * Also serves as the end-of-data threshold: a page with fewer items than this turns paging
     * off.
     */
    private int pageSize = 10;
    TypesBean typesBean;
    /**
     * Must be present in the intent, because equals is called on it directly. "1" picks the news
     * adapter and any other value picks the video adapter.
     */
    String type;
    /**
     * Handed to whichever adapter is created, then emptied and appended in place rather than
     * replaced, so the adapter keeps seeing the same list.
     */
    List<TypeByIdBean> typeByIdBeans;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        hideStatueBar(0);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        // The category is required: its name builds the hint and its id goes into every request.
        typesBean = (TypesBean) getIntent().getSerializableExtra("types");
        editText.setHint("搜索" + typesBean.getInformationTypeName() + "分类");
        type = getIntent().getStringExtra("type");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Closes the refresh header after a delay. doResult and onErr also close it as
                // soon as a reply comes back.
                refreshLayout.finishRefresh(2000);
                currentPage = 1;
                // Removing the list from itself empties it in place, and the following notify
                // clears the old rows before the new request goes out.
                typeByIdBeans.removeAll(typeByIdBeans);
                (type.equals("1") ? newsAdapter : videoAdapter).notifyDataSetChanged();
                listByTypeId();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // isFresh stays true until a page returns fewer than pageSize items, after which
                // load-more only shows a "no more" toast.
                if (isFresh) {
                    listByTypeId();
                } else
                    showToast("没有更多了");
            }
        });

        typeByIdBeans = new ArrayList<>();
        if (type.equals("1")) {
            newsAdapter = new NewsBallAdapter(typeByIdBeans, this);
            listView.setAdapter(newsAdapter);
        } else {
            videoAdapter = new VideoListAdapter(typeByIdBeans, this);
            listView.setAdapter(videoAdapter);
        }

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A query that is empty or only whitespace shows a toast and consumes the
                    // action without sending a request. Refresh does no such check.
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        showToast("请输入要搜索的内容");
                        return true;
                    }
                    currentPage = 1;
                    typeByIdBeans.removeAll(typeByIdBeans);
                    (type.equals("1") ? newsAdapter : videoAdapter).notifyDataSetChanged();
                    listByTypeId();
                    hideSoftKeyboard();
                    return true;
                }
                // Returning false for other editor actions leaves them to the default handling.
                return false;
            }
        });
    }

    private void listByTypeId() {
        // Sends the untrimmed query text, the page number and page size as strings, the category
        // id, the type, and request code 10001, which doResult matches.
        httpModel.searchListByTypeId(editText.getText().toString(), String.valueOf(currentPage), String.valueOf(pageSize), typesBean.getId(), type, 10001);
    }


    @Override
    public void doResult(String str, int requestCode) {
        dismiss();
        refreshLayout.finishRefresh();
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Any status other than "0" counts as an error. The toast shows "msg", or "result"
            // when "msg" is absent or JSON null.
            if (!jsonObject.getString("status").equals("0")) {
                if (jsonObject.isNull("msg"))
                    showToast(jsonObject.getString("result"));
                else
                    showToast(jsonObject.getString("msg"));
                return;
            }
            if (requestCode == 10001) {
                // Items are expected under result.list. A missing key throws and falls through to
                // the catch block.
                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                if (type.equals("1")) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TypeByIdBean typeByIdBean = JSON.parseObject(jsonArray.getString(i), TypeByIdBean.class);
                        // For news items the comma-separated logoUrl is split into a list, e.g.
                        // "a.jpg,b.jpg" becomes ["a.jpg", "b.jpg"]. A null logoUrl throws here.
                        typeByIdBean.setLogoUrls(Arrays.asList(typeByIdBean.getLogoUrl().split(",")));
                        typeByIdBeans.add(typeByIdBean);
                        newsAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TypeByIdBean typeByIdBean = JSON.parseObject(jsonArray.getString(i), TypeByIdBean.class);
                        typeByIdBean.setLogoUrl("https://" + typeByIdBean.getLogoUrl().replace("https://", "").replace("http://", ""));
                        typeByIdBeans.add(typeByIdBean);
                    }
                    videoAdapter.notifyDataSetChanged();
                }
                // With pageSize 10, a page of 7 items stops paging, while a full page of 10 moves
                // currentPage from 1 to 2 for the next load.
                if (jsonArray.length() < pageSize) {
                    isFresh = false;
                } else {
                    currentPage++;
                    isFresh = true;
                }
            }

        } catch (Exception e) {
            // Any parse failure, such as bad JSON, a missing key or a null logo field, ends in the
            // same connection-failure toast.
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String errBody) {
        // Closes the refresh header so that a failed request does not leave it spinning.
        refreshLayout.finishRefresh();
        dismiss();
        showToast("网络不给力啊");
    }

    /**
     * Starts true so the first load-more is allowed before any reply has arrived.
     */
    private boolean isFresh = true;

    private void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // Does nothing when no view has focus, since there is then no window token to pass.
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
