// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search), written from the app's callers (the app only receives it; the stand-in never sends one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
