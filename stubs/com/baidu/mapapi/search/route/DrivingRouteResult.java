// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route), written from the app's callers.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
    List<DrivingRouteLine> lines;

    /** Null when error is not NO_ERROR. */
    public List<DrivingRouteLine> getRouteLines() {
        return lines;
    }
}
