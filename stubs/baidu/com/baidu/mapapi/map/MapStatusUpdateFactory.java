// Stand-in for Baidu's map SDK, written for this project: makes a MapStatusUpdate that sets the whole status.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
