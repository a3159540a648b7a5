/*
 * Holds one saved run as a DBFlow model, with its figures stored as display strings and its route
 * packed into one text column. getPointList and setPointList convert between that text and Baidu
 * LatLng lists, so other code reads and writes the route as points.
 */
package com.cn.pellezo.sports.bean;

import com.baidu.mapapi.model.LatLng;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved run (table MotionBean, see MotionBean_Table). The figures are kept as displayed; the
 * route's points are kept in `route` as "lat,lng;lat,lng;...".
 */
public class MotionBean extends BaseModel {
    int id;
    /**
     * Points are joined by ';' and each point is "latitude,longitude"; a null or empty value means
     * no route.
     */
    String route;
    String userId;
    String distance;
    String average;
    String time;
    String saveTime;
    String speed;

    /**
     * Splits on ';' and then on ','; an entry without a comma or with a non-number throws, so
     * route must follow the format that setPointList writes.
     */
    public List<LatLng> getPointList() {
        List<LatLng> points = new ArrayList<>();
        if (route != null && !route.isEmpty()) {
            for (String point : route.split(";")) {
                String[] latLng = point.split(",");
                points.add(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
            }
        }
        return points;
    }

    /**
     * Writes ';' only between points, so (31.2,121.5) and (31.3,121.6) give
     * "31.2,121.5;31.3,121.6". An empty list gives "", which getPointList reads back as an empty
     * list.
     */
    public void setPointList(List<LatLng> points) {
        StringBuilder sb = new StringBuilder();
        for (LatLng point : points) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(point.latitude).append(',').append(point.longitude);
        }
        route = sb.toString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
