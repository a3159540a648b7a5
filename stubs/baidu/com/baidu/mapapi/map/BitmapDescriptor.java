// Stand-in for Baidu's map SDK, written for this project: a marker image, kept as its drawable resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
