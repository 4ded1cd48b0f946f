// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route), written from the app's callers (only named by OnGetRoutePlanResultListener; the stand-in never sends one).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
