/*
 * Loads a MotionBean row with DBFlow, copies its stored strings into the text views and hands its
 * decoded points to drawRoute. The MapView follows this activity's lifecycle through the onResume,
 * onPause and onDestroy forwards.
 */
package com.cn.pellezo.sports.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.MotionBean;
import com.cn.pellezo.sports.bean.MotionBean_Table;
import com.cn.pellezo.sports.ui.base.BaseActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * One saved run: its figures and its route, found by the int extra "id".
 */
public class MotionDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.detail_mapview)
    MapView mapView;
    @BindView(R.id.detail_distance)
    TextView distance;
    @BindView(R.id.detail_time)
    TextView time;
    @BindView(R.id.detail_average)
    TextView average;
    @BindView(R.id.detail_speed)
    TextView speed;
    @BindView(R.id.detail_savetime)
    TextView saveTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion_detail);
        ButterKnife.bind(this);
        hideStatueBar(0);
        init();
    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("运动详情");
        // A missing extra gives 0, which matches no row unless a run was saved with id 0.
        int id = getIntent().getIntExtra("id", 0);
        MotionBean motionBean = SQLite.select().from(MotionBean.class)
                .where(MotionBean_Table.id.eq(id)).querySingle();
        // With no row, the screen keeps its layout text and an empty map, and nothing is reported.
        if (motionBean == null) {
            return;
        }
        distance.setText(motionBean.getDistance());
        time.setText(motionBean.getTime());
        average.setText(motionBean.getAverage());
        speed.setText(motionBean.getSpeed());
        saveTime.setText(motionBean.getSaveTime());
        drawRoute(motionBean.getPointList());
    }

    /**
     * Centers the map on the first point at zoom 18 and marks that point as the start. The yellow
     * line of width 10 and the end marker are added only when there are two or more points, so a
     * one-point run shows just the start marker.
     */
    private void drawRoute(List<LatLng> points) {
        // A null or empty list leaves the map at its default view with no overlays.
        if (points == null || points.isEmpty()) {
            return;
        }
        BaiduMap baiduMap = mapView.getMap();
        MapStatus mapStatus = new MapStatus.Builder().target(points.get(0)).zoom(18).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        baiduMap.addOverlay(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start_detail)));
        if (points.size() >= 2) {
            baiduMap.addOverlay(new PolylineOptions().width(10).color(Color.YELLOW).points(points));
            baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each map lifecycle call runs after the activity's own, so the map pauses, resumes and
        // frees its resources along with the screen.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
