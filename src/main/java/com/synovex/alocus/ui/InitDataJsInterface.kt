/*
 * Exposes methods that page script calls through the WebView bridge, turning JSON strings from the
 * page into beans and then opening screens, dialogs or share flows on the WebActivity. Screen
 * changes go through activity.jumpTo with a Bundle, while dialogs are posted to the main looper
 * because bridge methods run off the UI thread. Values a dialog needs, such as imageUri or
 * navigationInfo, are written onto the activity before the dialog is shown. ShareLocation chains a
 * storage permission request, a share template request and a platform-specific share call.
 */
package com.synovex.alocus.ui

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface

import com.baidu.mapapi.search.core.PoiInfo
import com.bj.baselibrary.http.HttpCallback
import com.bj.baselibrary.utils.GsonUtil
import com.bj.baselibrary.utils.LogUtils
import com.bj.baselibrary.utils.ToastUtils
import com.synovex.alocus.bean.H5ResponseBean
import com.synovex.alocus.bean.ShareBean
import com.synovex.alocus.dialog.UserDialog
import com.synovex.alocus.dialog.WzShareDialog
import com.synovex.alocus.map.LocationSelectionActivity
import com.synovex.alocus.utils.JSInterface
import com.synovex.alocus.utils.ShareUtils
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions

/**
 * hostActivity goes only to the JSInterface superclass; activity and mUserDialog are what every
 * bridge method acts on.
 */
class InitDataJsInterface(
    private val activity: WebActivity,
    private val mUserDialog: UserDialog,
    hostActivity: Activity
) : JSInterface(hostActivity) {

    /**
     * @function JS接口调用  分享伙伴
     *
     */
    @JavascriptInterface
    fun sharePartnership(id: String) {
        //分享给好友：挑某个同行人分享，跳出分享海报弹窗
        Log.e("asdasdas", id)
        // Hands the id unchanged to WebActivity.shareJb, which does all the work.
        activity.shareJb(id)
    }

    /**
     * @function JS交互tourlocation的方法
     */
    @JavascriptInterface
    fun sharewzlocation(imageUri: String) {
        // Stored before the post, so the value is already on the activity when the dialog, built
        // from that activity, is shown.
        activity.imageUri = imageUri
        // Bridge calls arrive on a background thread, so the dialog is created and shown on the
        // main thread.
        Handler(Looper.getMainLooper()).post {
            WzShareDialog(activity).show()
        }
    }

    /**
     * @function 经纬度跳转 选择自己所在的城市
     */
    @JavascriptInterface
    fun SearchCity() {
        activity.jumpTo(LocationSelectionActivity::class.java)
    }

    /**
     * @function 经纬度跳转 跳转到导航界面
     */
    @JavascriptInterface
    fun GoNavigation(jsonStr: String) {
        // A blank string ends the call without parsing anything or showing a dialog.
        if (jsonStr.isBlank()) return
        LogUtils.e("kds", "GoNavigation:$jsonStr")
        // Written before the dialog is posted, so showDialogOfNavigation runs only after
        // navigationInfo holds this call's data.
        activity.navigationInfo = GsonUtil.GsonToBean(jsonStr, H5ResponseBean::class.java)
        Handler(Looper.getMainLooper()).post {
            mUserDialog.showDialogOfNavigation()
        }
    }

    @JavascriptInterface
    fun PublishLocat(publish: String) {
        Log.e("fb_pub", publish)
        // Parsed straight from the page JSON with no blank check, then passed on as a Parcelable
        // under the key mPoiInfo.
        val mPoiInfo: PoiInfo = GsonUtil.GsonToBean(publish, PoiInfo::class.java)
        val bundle = Bundle()
        bundle.putParcelable("mPoiInfo", mPoiInfo)
        activity.jumpTo(PublishLocationActivity::class.java, bundle)
    }

    @JavascriptInterface
    fun LocationDetil(publish: String) {
        Log.e("fb_pub", publish)
        val mPoiInfo: PoiInfo = GsonUtil.GsonToBean(publish, PoiInfo::class.java)
        // Copies address, name and coordinates into the same bean type, under the same key
        // locationInfo, that jumpLocationDetail sends, so LocationDetailActivity gets one shape
        // from both entry points.
        val h5ResponseBean = H5ResponseBean()
        h5ResponseBean.address = mPoiInfo.address
        h5ResponseBean.interestname = mPoiInfo.name
        h5ResponseBean.longitude = mPoiInfo.location.longitude
        h5ResponseBean.latitude = mPoiInfo.location.latitude
        val bundle = Bundle()
        bundle.putSerializable("locationInfo", h5ResponseBean)
        activity.jumpTo(LocationDetailActivity::class.java, bundle)
    }

    /**
     * @function 分享地址
     *
     */
    @JavascriptInterface
    fun ShareLocation(jsonStr: String) {
        if (jsonStr.isBlank()) return
        LogUtils.e("kds", "ShareLocation:$jsonStr")
        // Parsed before the permission request; the listener captures it and reads Locationid and
        // platform only after permission is granted.
        val navigationInfo: H5ResponseBean = GsonUtil.GsonToBean(jsonStr, H5ResponseBean::class.java)
        // Storage read and write permissions must be granted before the share template is fetched;
        // if they are denied, the only result is a toast.
        Acp.getInstance(activity).request(
            AcpOptions.Builder()
                .setPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ).build(),
            object : AcpListener {
                override fun onGranted() {
                    val map = HashMap<String, String>()

                    // The same template request that ShareJbAcpListener sends, with share_type
                    // place instead of companions.
                    map["object_i_d"] = navigationInfo.Locationid
                    map["share_type"] = "place"
                    activity.post(
                        "guiji.shareconfig.template.get",
                        map,
                        object : HttpCallback<ShareBean>() {
                            override fun success(bean: ShareBean) {
                                // An empty platform means the template is fetched but nothing is
                                // shared.
                                if (!TextUtils.isEmpty(navigationInfo.platform)) {
                                    val url =
                                        bean.get_shareconfig_template_response?.shareconfig_template?.url
                                    val title =
                                        bean.get_shareconfig_template_response?.shareconfig_template?.title
                                    val content =
                                        bean.get_shareconfig_template_response?.shareconfig_template?.content
                                    val imgurl =
                                        bean.get_shareconfig_template_response?.shareconfig_template?.imgurl
                                    // The checks compare against distinct labels, so at most one
                                    // share call runs. For example, platform QQ reaches only
                                    // share2QQ, and an unknown label reaches none.
                                    if (navigationInfo.platform == "微信") {
                                        ShareUtils.share2WeChat(
                                            activity,
                                            url,
                                            title,
                                            content,
                                            imgurl,
                                            activity.shareListener
                                        )
                                    }
                                    if (navigationInfo.platform == "朋友圈") {
                                        // This branch passes a fixed "-" in place of the template
                                        // content; the other four branches pass content.
                                        ShareUtils.share2WexinCircle(
                                            activity,
                                            url,
                                            title,
                                            "-",
                                            imgurl,
                                            activity.shareListener
                                        )
                                    }
                                    if (navigationInfo.platform == "新浪微博") {
                                        ShareUtils.share2Weibo(
                                            activity,
                                            url,
                                            title,
                                            content,
                                            imgurl,
                                            activity.shareListener
                                        )
                                    }
                                    if (navigationInfo.platform == "QQ") {
                                        ShareUtils.share2QQ(
                                            activity,
                                            url,
                                            title,
                                            content,
                                            imgurl,
                                            activity.shareListener
                                        )
                                    }
                                    if (navigationInfo.platform == "QQ空间") {
                                        ShareUtils.share2Qzone(
                                            activity,
                                            url,
                                            title,
                                            content,
                                            imgurl,
                                            activity.shareListener
                                        )
                                    }
                                }
                            }

                            override fun error(message: String) {
                                // A failed template request shows a retry toast, and no share is
                                // attempted.
                                ToastUtils.showToast(activity, "获取分享内容失败，请重试")
                            }
                        })
                }

                override fun onDenied(permissions: MutableList<String>) {
                    ToastUtils.showToast(activity, "权限拒绝将无法分享~")
                }
            })
    }

    /**
     * @function 跳转到地点详情
     */
    @JavascriptInterface
    fun jumpLocationDetail(jsonStr: String) {
        if (jsonStr.isBlank()) return
        LogUtils.e("kds", "jumpLocationDetail:$jsonStr")
        // Unlike LocationDetil, the page JSON is already in H5ResponseBean form and is forwarded
        // as parsed.
        val navigationInfo: H5ResponseBean = GsonUtil.GsonToBean(jsonStr, H5ResponseBean::class.java)
        val bundle = Bundle()
        bundle.putSerializable("locationInfo", navigationInfo)
        activity.jumpTo(LocationDetailActivity::class.java, bundle)
    }
}
