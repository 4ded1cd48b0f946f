package com.synovex.alocus.ui

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

import com.baidu.mapapi.search.core.PoiInfo

/**
 * Stands in for PublishLocationActivity.java (publishing a place with its photos, video and a map snapshot,
 * guiji.place.add) until that screen comes into the build with what it still lacks (NoEditDialog, PackResponse,
 * ReleaseRoadsideMsgBean, DynamicAdapter), for the JS bridge (InitDataJsInterface.PublishLocat), which opens it:
 * shows the place of the "mPoiInfo" extra. Delete this file then.
 */
class PublishLocationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val poi = intent.getParcelableExtra<PoiInfo>("mPoiInfo")
        val view = TextView(this)
        view.setPadding(48, 48, 48, 48)
        view.text = if (poi == null) "" else poi.name + "\n" + poi.address
        setContentView(view)
    }
}
