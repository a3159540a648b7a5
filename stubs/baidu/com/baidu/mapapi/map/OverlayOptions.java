// Stand-in for Baidu's map SDK, written for this project: the base of the things drawn on a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
