// Stand-in for Baidu's map SDK, written for this project: a marker image, made by BitmapDescriptorFactory; nothing draws it.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
