// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search), written from the app's callers: the error state every search result carries.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /**
     * Only these two codes exist in this stub, while the SDK's ERRORNO has many more failure
     * kinds.
     */
    public enum ERRORNO {NO_ERROR, RESULT_NOT_FOUND}

    public ERRORNO error = ERRORNO.NO_ERROR;
}
