/*
 * Runs a workout screen in which a map follows the device location. A once-a-second timer counts
 * elapsed time while a run is active, and each accepted location fix adds to a point list and to
 * the distance, pace and speed readouts. setMap starts the location client, the first fix centers
 * the map and stops the client, and the start button starts it again, its label tracking whether a
 * run is in progress. Ending a run either offers login or, for a logged-in user, saves the
 * readouts and points to the local database, and closeMotion then resets all run state. The timer,
 * the listener and the click handlers share the isStart, distance, currentSecond and pointList
 * fields.
 */
package com.cn.pellezo.sports.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.MotionBean;
import com.cn.pellezo.sports.bean.MotionBean_Table;
import com.cn.pellezo.sports.ui.activity.HistoryActivity;
import com.cn.pellezo.sports.ui.activity.LoadingActivity;
import com.cn.pellezo.sports.ui.base.BaseFragment;
import com.cn.pellezo.sports.util.Constants;
import com.cn.pellezo.sports.util.GeneralUtil;
import com.cn.pellezo.sports.util.dialog.LogOutdialog;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MotionFragment extends BaseFragment {
    @BindView(R.id.mapview)
    MapView mapView;
    BaiduMap baiduMap;
    /**
     * Static, so the marker icon is shared by all instances of this fragment; it is rebuilt on
     * every drawn fix.
     */
    private static BitmapDescriptor realtimeBitmap;

    @BindView(R.id.run_start)
    Button start;
    @BindView(R.id.run_average)
    TextView average;
    @BindView(R.id.run_distance)
    TextView distances;
    @BindView(R.id.run_speed)
    TextView speed;
    @BindView(R.id.run_time)
    TextView times;
    @BindView(R.id.map_distance)
    TextView mapdistance;
    @BindView(R.id.run_pase_real)
    LinearLayout pasereal;

    @BindView(R.id.run_speed_linear)
    LinearLayout speedlinear;

    @BindView(R.id.tv_title_name)
    TextView title;

    /**
     * True only while a run is counting; it gates the timer and whether the start marker and line
     * are built.
     */
    private boolean isStart = false;
    /**
     * Sum of accepted segment lengths from DistanceUtil; the pace and speed code divides it by
     * 1000 to get kilometres.
     */
    private double distance = 0.0d;
    /**
     * Null until the first fix arrives; the listener uses null to pick its first-fix branch, and
     * closeMotion sets it back to null.
     */
    private MapStatusUpdate update = null;
    private OverlayOptions realtimeOptions = null;
    private OverlayOptions startOptions = null;
    private OverlayOptions endOptions = null;
    private PolylineOptions polyLine = null; // 路线覆盖物
    /**
     * The first entry becomes the start marker and the line is drawn through all entries.
     */
    private List<LatLng> pointList = new ArrayList<LatLng>(); // 位置点集合

    /**
     * Holds the last computed pace, which calPeisu returns while the distance stays above zero.
     */
    private String peiSu = "0'0\"";
    /**
     * Elapsed run time in milliseconds, despite the name: the timer adds 1000 per tick and the
     * readouts divide by 1000.
     */
    private long currentSecond = 0;
    private Handler mhandle = new Handler();
    /**
     * Set only in onDestroy; once true, the timer stops reposting itself.
     */
    private boolean isPause = false;
    public LocationClient mLocationClient = null;

    private BDLocationListener locationListener = new MyLocationListener();
    View contentView;
    Unbinder unbinder;


    /**
     * Ticks once a second while the view exists. Time builds up only while isStart is true, and the
     * runnable reposts itself until onDestroyView removes it or onDestroy sets isPause.
     */
    private Runnable timeRunnable = new Runnable() {
        public void run() {
            if (isStart) {
                currentSecond += 1000;
                times.setText(getFormatHMS(currentSecond));
            }
            if (!isPause) {
                mhandle.postDelayed(this, 1000);
            }
        }
    };
    private LatLng latLng;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_motion, null);
        unbinder = ButterKnife.bind(this, contentView);
        // setMap creates the location client that the click handlers and closeMotion use, so it
        // has to run before the view is shown.
        setMap();
        init();
        return contentView;
    }


    @OnClick({R.id.run_start, R.id.run_close, R.id.run_pase, R.id.tv_title_his})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.run_start:
                // The button label is the state. The start label begins a run and switches to the
                // pause label. The pause label hides the button, shows the resume layout and stops
                // both location updates and timing.
                if (start.getText().toString().equals("开始")) {
                    start.setText("暂停");
                    isStart = true;
                    mLocationClient.start();
                    title.setText("运动进行中");
                } else if (start.getText().toString().equals("暂停")) {
                    start.setVisibility(View.GONE);
                    pasereal.setVisibility(View.VISIBLE);
                    isStart = false;
                    mLocationClient.stop();
                    title.setText("运动已暂停");
                }
                break;
            case R.id.run_close:
                showDialog();
                break;

            // Resumes from the paused layout: brings back the button, which still shows the pause
            // label, and restarts location and timing.
            case R.id.run_pase:
                start.setVisibility(View.VISIBLE);
                pasereal.setVisibility(View.GONE);
                mLocationClient.start();
                isStart = true;
                title.setText("运动进行中");
                break;

            case R.id.tv_title_his:
                Intent intent;
                // History is opened only for a logged-in user; anyone else gets the login screen.
                if (!isLogin()) {
                    intent = new Intent(getContext(), LoadingActivity.class);
                } else {
                    intent = new Intent(getContext(), HistoryActivity.class);
                }
                getActivity().startActivity(intent);
                break;

        }

    }

    LogOutdialog logOutdialog;

    /**
     * When no user is logged in, confirming opens login and keeps the run, while cancelling
     * discards it through closeMotion without saving. When a user is logged in, confirming saves
     * the run and then resets it.
     */
    private void showDialog() {

        if (!isLogin()) {
            logOutdialog = new LogOutdialog(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //去登陆
                    Intent intent = new Intent(getContext(), LoadingActivity.class);
                    getActivity().startActivity(intent);
                    logOutdialog.cancel();
                }
            }, getContext());
            logOutdialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭取消
                    closeMotion();
                    logOutdialog.cancel();
                }
            });

            logOutdialog.setTitle( "是否登录\n取消会清空本次数据");
            logOutdialog.show();

            return;
        }

        logOutdialog = new LogOutdialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
                closeMotion();
                logOutdialog.cancel();
            }
        }, getContext());
        logOutdialog.setTitle("确定结束运动？\n在历史中查看记录");
        logOutdialog.show();
    }

    private boolean isLogin() {
        if (Constants.user == null || Constants.user.getId().equals("")) {
            return false;
        }
        return true;
    }


    /**
     * Restores every readout and field to its idle value. Clearing update sends the next fix
     * through the first-fix branch, which re-centers the map and stops the client again, so
     * location stays idle until start is tapped.
     */
    private void closeMotion() {
        title.setText("运动健身");
        distances.setText("0.00KM");
        mapdistance.setText("0.00");
        average.setText("0'0\"");
        speed.setText("0.0");

        update = null;
        mLocationClient.stop();
        mLocationClient.start();
        times.setText("00:00:00");
        start.setText("开始");
        start.setVisibility(View.VISIBLE);
        pasereal.setVisibility(View.GONE);
        isStart = false;
        currentSecond = 0;
        distance = 0;
        pointList = new ArrayList<>();
        startOptions = null;
        polyLine = null;

        mLocationClient.start();

    }

    /**
     * 保存运动
     */
    private void save() {
        // Stores the on-screen text of each readout rather than the raw numbers, so a record keeps
        // the formatted values. Constants.user must be non-null here; showDialog calls this only
        // in its logged-in branch.
        MotionBean motionBean = new MotionBean();
        motionBean.setSpeed(speed.getText().toString());
        motionBean.setPointList(pointList);
        motionBean.setUserId(Constants.user.getId());
        motionBean.setAverage(average.getText().toString());
        motionBean.setDistance(distances.getText().toString());
        motionBean.setTime(times.getText().toString());
        // The stamp has month, day, hour and minute, with no year and no seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        motionBean.setSaveTime(sdf.format(new Date()));
        motionBean.save();
        //最多只保存20条
        OperatorGroup operatorGroup = OperatorGroup.clause(OperatorGroup.clause()
                .and(MotionBean_Table.userId.eq(Constants.user.getId())));

        // Once more than 20 rows exist for the user, each save deletes one row, the oldest (first in
        // id order). The printed size is the count before that delete.
        List<MotionBean> rankLists = SQLite.select().from(MotionBean.class).where(operatorGroup).queryList();
        // For example, at 21 rows the first one returned is deleted, leaving 20.
        if (rankLists.size() > 20) {
            rankLists.get(0).delete();
        }
        System.out.print(rankLists.size());
    }


    private void init() {
        getStatusBarHeight(contentView.findViewById(R.id.toplinear), getContext());
        // Starts the once-a-second timer, which runs as long as the view, paused or not.
        mhandle.post(timeRunnable);
        title.setText("运动健身");
    }

    /**
     * 进行基本地图设置及定位
     */
    private void setMap() {
        baiduMap = mapView.getMap();
        mLocationClient = new LocationClient(getContext());
        mLocationClient.registerLocationListener(locationListener);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Starting zoom until the first fix moves the camera to zoom 18.
        builder.zoom(14);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，默认gcj02，设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        // 可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setScanSpan(1000);
        // 可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        // 可选，默认false,设置是否使用gps
        option.setOpenGps(true);
        // 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        // 可选，默认false，设置定位结果是否包含地址描述
        option.setIsNeedLocationDescribe(true);
        // 可选，设置是否需要POI列表
        option.setIsNeedLocationPoiList(false);
        // 可选，定位SDK内部是一个service，并放到了独立进程，设置stop时是否杀死该进程
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        // This start only serves the centering fix; the listener stops the client once that fix
        // arrives.
        mLocationClient.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map, the timer and the location client go with the views; a new view starts them again.
        mapView.onDestroy();
        mhandle.removeCallbacks(timeRunnable);
        mLocationClient.stop();
        unbinder.unbind();
    }

    @Override
    public void onResume() {

        super.onResume();
        // The map view has to be given the fragment's resume and pause so it can start and stop
        // its own rendering.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag stops an already queued tick from posting again.
        isPause = true;
        mhandle.removeCallbacks(timeRunnable);
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // ButterKnife's unbind sets mapView to null, so fixes delivered after onDestroyView
            // are dropped.
            if (location == null || mapView == null) {
                return;
            }

            // First fix: re-shows the start button if a pause hid it, centers the map at zoom 18,
            // stops the client and places the position marker. It records no point and adds no
            // distance.
            if (update == null) {
                if (start.getVisibility() == View.GONE) {
                    start.setVisibility(View.VISIBLE);
                }
                baiduMap.clear();
                latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());

                MapStatus mapStatus = new MapStatus.Builder().target(latLng)
                        .zoom(18).build();
                update = MapStatusUpdateFactory.newMapStatus(mapStatus);
                baiduMap.setMapStatus(update);
                mLocationClient.stop();

                realtimeBitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_gcoding);
                realtimeOptions = new MarkerOptions().position(latLng)
                        .icon(realtimeBitmap).zIndex(9).draggable(true);

                baiduMap.addOverlay(realtimeOptions);

            } else {
                // Only GPS and network fixes move the trace; the three listed error types show a
                // toast, and any other type is ignored.
                if (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    latLng = new LatLng(latitude, longitude);
                    // A position within 0.000001 degrees of 0,0 adds no point and leaves the
                    // readouts unchanged.
                    if (Math.abs(latitude - 0.0) < 0.000001
                            && Math.abs(longitude - 0.0) < 0.000001) {

                    } else {
                        // The first point is kept as is. A later point counts only if it lies more
                        // than 10 from the last kept point, which drops small jitter. Slow
                        // movement still adds up, because the reference point stays put until a
                        // step passes 10. Example: after kept point A, fixes 6 and then 12 away
                        // from A: the first is dropped, the second adds 12 to distance.
                        if (pointList.size() < 1) {
                            pointList.add(latLng);
                        } else {
                            LatLng lastLatLng = pointList.get(pointList.size() - 1);
                            double segment = DistanceUtil.getDistance(lastLatLng,
                                    latLng);
                            if (segment > 10) {
                                distance += segment;
                                pointList.add(latLng);
                            }
                        }
                        distances.setText(GeneralUtil.doubleToString(distance) + "KM");
                        mapdistance.setText(GeneralUtil.doubleToString( distance));
                        // Pace and speed use whole seconds of timed running, so time spent paused
                        // is left out.
                        average.setText(calPeisu(distance,
                                (int) (currentSecond / 1000)));
                        speed.setText(String.valueOf(calAvgSpeed(distance,
                                (int) (currentSecond / 1000))));

                    }
                    drawTrace(latLng);

                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    showToast("服务器错误，请稍后重试");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    showToast("网络错误，请连接网络");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    showToast("定位错误，请设置手机模式");
                }
            }
        }

    }

    /**
     * Rebuilds all overlays around the given point: clears the map, re-centers it at zoom 18 and
     * makes a new position marker. While running it also builds the start marker from the first
     * point and the line through all points once there are two or more. While paused, the old
     * start marker and line stay in their fields and are drawn again.
     */
    private void drawTrace(LatLng latlng) {
        Log.i("TAG", "绘制实时点");
        baiduMap.clear();
        MapStatus mapStatus = new MapStatus.Builder().target(latlng).zoom(18).build();
        update = MapStatusUpdateFactory.newMapStatus(mapStatus);
        realtimeBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        realtimeOptions = new MarkerOptions().position(latlng).icon(realtimeBitmap).zIndex(9).draggable(true);
        if (isStart) {
            BitmapDescriptor startBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_start_detail);
            // Both checks pass from two points on, so the start marker and the line appear
            // together.
            if (pointList.size() > 1) {
                startOptions = new MarkerOptions().position(pointList.get(0)).icon(startBitmap).zIndex(9).draggable(true);
            }
            if (pointList.size() >= 2) {
                polyLine = new PolylineOptions().width(10).color(Color.YELLOW).points(pointList);
            }
        }

        addMarker();
    }

    /**
     * 添加地图覆盖物
     */
    private void addMarker() {
        // Applies the stored camera, then adds each non-null overlay, with the position marker
        // after the start marker and the line.
        Log.i("TAG", "添加覆盖物");
        if (update != null) {
            baiduMap.setMapStatus(update);
        }
        if (startOptions != null) {
            baiduMap.addOverlay(startOptions);
        }
        if (polyLine != null) {
            baiduMap.addOverlay(polyLine);
        }
        if (realtimeOptions != null) {
            baiduMap.addOverlay(realtimeOptions);
        }
        if (endOptions != null) {
            baiduMap.addOverlay(endOptions);
        }

    }


    /**
     * 计算配速
     */
    private String calPeisu(double distance, int currentSecond) {
        //保留两位小数
        double distanceKM = Math.round(distance * 100);
        // Rounds the distance to 2 decimals, converts it to kilometres and rounds again to 2
        // decimals, then divides the seconds by that. Example: 1234.567 becomes 1234.57, then
        // 1.23457, then 1.23 km; with 600 s that gives 600 / 1.23 = 487.8, truncated to 487
        // seconds per kilometre before formatting. Below 0.005 km the distance rounds to 0 and the
        // zero pace text is returned.
        distanceKM /= 100;
        distanceKM /= 1000;
        distanceKM = Math.round(distanceKM * 100);
        distanceKM /= 100;
        if (distanceKM > 0) {
            int perPeiSu = (int) (currentSecond / distanceKM);
            peiSu = GeneralUtil.formatPeisu(perPeiSu);
        } else {
            return "0'0\"";
        }
        return peiSu;
    }

    /**
     * 平均速度
     */
    private double calAvgSpeed(double distance, int currentSecond) {
        //保留两位小数
        double distanceKM = Math.round(distance * 100);
        // Uses the same kilometre rounding as calPeisu, then turns km per second into km per hour.
        // Example: 1.23 km in 600 s gives 1.23 / 600 * 3600 = 7.38. A positive result below 0.01
        // is raised to 0.01, and the result is rounded to 2 decimals. Zero distance returns 0.
        distanceKM /= 100;
        distanceKM /= 1000;
        distanceKM = Math.round(distanceKM * 100);
        distanceKM /= 100;
        if (distanceKM > 0) {
            double avgSpeed = distanceKM / currentSecond;
            //每小时多少公里
            avgSpeed *= 3600;
            if (avgSpeed < 0.01) {
                avgSpeed = 0.01;
            }
            avgSpeed = Math.round(avgSpeed * 100);
            avgSpeed /= 100;
            return avgSpeed;
        }
        return 0;
    }

    /**
     * Turns milliseconds into h:m:s; for example, 3725000 becomes 3725 s and "01:02:05". Hours do
     * not wrap at 24.
     */
    public static String getFormatHMS(long time) {
        time = time / 1000;//总秒数
        int s = (int) (time % 60);//秒
        int m = (int) (time / 60 % 60);//分
        int h = (int) (time / 3600);//时
        return String.format("%02d:%02d:%02d", h, m, s);
    }

}
