/*
 * Shows a paged list of videos for one type received in the fragment's arguments. It asks
 * HttpModel for one page at a time and appends each reply's items to typeByIdBeans, which backs
 * VideoListAdapter. Pull-to-refresh and the "loading" or "signout" strings on EventBus restart
 * from page 1. Load-more asks for the next page only while isFresh says the last page was full.
 * The "onResume" and "onPause" strings attach and detach the player's accelerometer listener, and
 * pausing also releases all videos.
 */
package com.cn.pellezo.sports.ui.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.TypeByIdBean;
import com.cn.pellezo.sports.bean.TypesBean;
import com.cn.pellezo.sports.ui.adapter.VideoListAdapter;
import com.cn.pellezo.sports.ui.base.BaseFragment;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoBallFragment extends BaseFragment implements RequestCallbackListener {
    View contentView;
    @BindView(R.id.video_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.video_listview)
    ListView listView;
    VideoListAdapter adapter;
    Unbinder unbinder;
    /**
     * The fragment is handed to HttpModel as its RequestCallbackListener; replies come back
     * through doResult and onErr.
     */
    HttpModel httpModel = new HttpModel(this);
    TypesBean typesBean;
    /**
     * One-based page number sent as text; doResult moves it forward only after a full page
     * arrives.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private boolean isFresh = true;//是否可加载更多
    List<TypeByIdBean> typeByIdBeans;
    SensorManager sensorManager;
    SensorEventListener sensorEventListener;

    @Nullable
    @Override//加载布局
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_videoball, null);
        unbinder = ButterKnife.bind(this, contentView);
        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // init must run after binding, because it uses refreshLayout and listView.
        init();//初始化
        return contentView;
    }

    private void init() {
        // The arguments must hold a serializable "type"; VideoFragment puts one there. Without
        // arguments this line throws.
        typesBean = (TypesBean) getArguments().getSerializable("type");
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer listener is attached only between "onResume" and "onPause" events,
        // and while the view exists.
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                currentPage = 1;
                // Removing a list from itself empties it in place.
                typeByIdBeans.removeAll(typeByIdBeans);
                adapter.notifyDataSetChanged();
                // A refresh allows load-more again, even if the last page was short.
                isFresh = true;
                listByTypeId();//根据类型查询列表
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // A short last page set isFresh to false, so only a toast is shown and no request
                // is sent.
                if (!isFresh) {
                    showToast("没有更多了");
                    return;
                }
                listByTypeId();//根据类型查询列表
            }
        });
        // A view made again starts a new list, so from page 1 again.
        currentPage = 1;
        // The list and adapter are set before the first request, so doResult has somewhere to
        // append.
        typeByIdBeans = new ArrayList<>();
        adapter = new VideoListAdapter(typeByIdBeans, getContext());
        listView.setAdapter(adapter);
        listByTypeId();//根据类型查询列表
    }

    //根据类型查询列表
    private void listByTypeId() {
        // Page and size go as strings with the type id and the literal "2". The request code 10001
        // is the case doResult matches.
        httpModel.listByTypeId(String.valueOf(currentPage), String.valueOf(pageSize), typesBean.getId(), "2", 10001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, refreshLayout and listView are null, which is why the reply handlers check
        // refreshLayout first.
        unbinder.unbind();//取消注解
        // Detaches the sensor listener even if no "onPause" event came before the view went.
        sensorManager.unregisterListener(sensorEventListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void handleEvent(String m) {
        // Strings other than the four handled here are ignored.
        if (m.equals("onResume")) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//取得加速度感应器对象
            //取得传感器状态变化感测的事件监听对象  SENSOR_DELAY_NORMAL, SENSOR_DELAY_UI, SENSOR_DELAY_GAME, SENSOR_DELAY_FASTEST;
            sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (m.equals("onPause")) {
            sensorManager.unregisterListener(sensorEventListener);
            JCVideoPlayer.releaseAllVideos();
        } else if (m.equals("loading") || m.equals("signout")) {
            // The list is null only before init has run, and then there is nothing to reload.
            if (typeByIdBeans == null)
                return;
            // Reloads from page 1 into the same emptied list.
            currentPage = 1;
            typeByIdBeans.clear();
            adapter.notifyDataSetChanged();
            listByTypeId();//根据类型查询列表
        }
    }


    @Override
    public void doResult(String result, int requestCode) {
        // The refresh header is closed for every reply, whether it succeeds or fails, unless the
        // view went before the reply came.
        if (refreshLayout != null) refreshLayout.finishRefresh();
        try {
            JSONObject json = new JSONObject(result);
            // Status "0" means success. Any other status shows the "msg" text, or "result" when
            // "msg" is missing or null.
            if (json.getString("status").equals("0")) {//成功
                switch (requestCode) {
                    case 10001://根据类型查询列表
                        // Expects the items under result.list.
                        JSONArray jsonArray = json.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TypeByIdBean typeByIdBean = JSON.parseObject(jsonArray.getString(i), TypeByIdBean.class);
                            typeByIdBean.setLogoUrl("https://" + typeByIdBean.getLogoUrl().replace("https://", "").replace("http://", ""));
                            typeByIdBeans.add(typeByIdBean);
                        }
                        adapter.notifyDataSetChanged();
                        // With pageSize 10, a reply of 10 items moves currentPage from 1 to 2 and
                        // keeps isFresh true. A reply of 7 leaves the page as is and sets isFresh
                        // to false.
                        if (jsonArray.length() >= pageSize) {
                            currentPage++;
                            isFresh = true;
                        } else {
                            isFresh = false;
                        }
                        break;
                }
            } else {
                if (json.isNull("msg")) {
                    showToast(json.getString("result"));
                } else {
                    showToast(json.getString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String e) {
        if (refreshLayout != null) refreshLayout.finishRefresh();
        dismiss();
        showToast("网络不给力啊");
    }
}
