/*
 * Receives share start, result, error and cancel events from the UMeng share SDK and ignores every
 * one of them.
 */
package com.synovex.alocus.ui

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareListener : UMShareListener {
    override fun onResult(platform: SHARE_MEDIA) {

    }

    override fun onError(platform: SHARE_MEDIA, t: Throwable) {
    }

    override fun onCancel(platform: SHARE_MEDIA) {
    }

    override fun onStart(platform: SHARE_MEDIA) {
    }

}
