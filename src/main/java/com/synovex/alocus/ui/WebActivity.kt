/*
 * Hosts a WebView page whose URL and integer type come from the launching intent; the type decides
 * which extras and cached login values go into a LoadData JSON that onResume passes to the page's
 * loadData function. The page talks back through a JavaScript bridge registered as $App and
 * through event-bus subscribers keyed by tag, which trigger map navigation, city and location
 * data, photo settings and sharing. Image requests use either the system picker, whose Uri is
 * returned to the WebView chooser callback, or a gallery/camera path with optional UCrop cropping
 * and an upload whose URL reaches setPhotoAddress. isCrop and cropSize, set by events, steer that
 * crop step.
 */
package com.synovex.alocus.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.ha.adapter.service.tlog.TLogService
import com.baidu.mapapi.search.core.PoiInfo
import com.bj.baselibrary.base.BaseActivity
import com.bj.baselibrary.http.HttpFileCallBack
import com.bj.baselibrary.utils.ImageCropUtils
import com.bj.baselibrary.utils.LogUtils
import com.bj.baselibrary.utils.NetUtil
import com.bj.baselibrary.utils.ToastUtils
import com.bj.baselibrary.utils.UiUtil
import com.synovex.alocus.MyApp
import com.synovex.alocus.R
import com.synovex.alocus.bean.CityBean
import com.synovex.alocus.bean.CityBean1
import com.synovex.alocus.bean.H5ResponseBean
import com.synovex.alocus.bean.LoadData
import com.synovex.alocus.bean.LocationCityBean
import com.synovex.alocus.bean.ShareBean
import com.synovex.alocus.bean.WebImageBean
import com.synovex.alocus.dialog.LoadingDialog
import com.synovex.alocus.dialog.UserDialog
import com.synovex.alocus.ui.InitDataJsInterface as AppJsBridge
import com.synovex.alocus.utils.NavigationUtils
import com.synovex.alocus.utils.ShareUtils
import com.synovex.maplibrary.data.UpImageBean
import com.selromex.logon.utils.Logon
import com.google.gson.Gson
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yalantis.ucrop.UCrop

import java.io.File
import java.math.BigDecimal

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.android.synthetic.main.activity_web.*

import okhttp3.Call

import org.json.JSONObject
import org.simple.eventbus.Subscriber

class WebActivity : BaseActivity() {

    /**
     * Share template read by shareDialog through null-safe calls; while it is null every share
     * field passed on is null.
     */
    var mShareBean : ShareBean ?=null
    /**
     * Screen mode from the intent's "type" extra; selects which extras initData reads and which
     * fields initJson and onResume put into LoadData. -1 lasts only until initData runs, because
     * Bundle.getInt yields 0 for a missing key.
     */
    var type=-1
     /**
      * Read only for types 101 and 102; type 101 sends it as comid, type 102 as target_user_id.
      */
     var comid=""  //判断被关注者的信息
     /**
      * Read only for type 201 and sent as p_i_d.
      */
     var locationId=""
     /**
      * topicId and t_user_id are read only for type 117 and sent with the cached token and user
      * id.
      */
     var topicId=""
     var t_user_id=""
      /**
       * Latest LoadData JSON; initJson and onResume overwrite it, and onResume hands it to the
       * page's loadData.
       */
      var oneJson=""
    var locationPoiInfo=""
    /**
     * Location picked via the LocationSelection event, as JSON; onResume sends it to
     * locationPoiInfo only when type is 7.
     */
    var toJson = ""
    /**
     * Destination whose lat and lon the navigation subscriber hands to the map helpers; this class
     * only creates the empty instance.
     */
    var navigationInfo= H5ResponseBean()
    /**
     * place, address, interestingname, latitude, longitude, country, province, city and area are
     * read from the intent only for type 301, each only when its extra is present, and feed both
     * LoadData and sharewzDialog.
     */
    var place=""
    var address=""
    var latitude=""
    var interestingname=""
    var longitude=""
    var imageUri=""
    var country=""
    var city=""
    var province=""
    var area=""

    /**
     * Module and tag strings passed to TLogService.logv.
     */
    var TAG="网络请求"
    var MODEL="WebActivity"


    /**
     * Set by the getPhoto event; any value except the exact string "false", null included, sends
     * gallery or camera images through UCrop before upload.
     */
    private var isCrop: String? = null

    /**
     * Crop height as a fraction of screen width, set by getPhotoSize; the default 1f gives a
     * square crop.
     */
    private var cropSize=1f

    /*调用系统图库回传码*/
    private val TYPE_GALLERY = 2
    /**
     * Pending WebView chooser callbacks: mUploadMessage from the openFileChooser overloads,
     * mUploadCallbackAboveL from onShowFileChooser. Each is nulled once answered, since the page
     * cannot open another chooser until its callback gets a value.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * Created on the first upload and reused afterwards.
     */
    var loadingDialog: LoadingDialog?=null

    /**
     * file holds the uncropped image from gallery or camera; fileCrop holds UCrop's output.
     * upLoadImgCrop returns early unless both are set.
     */
    private var file: File? = null
    var fileCrop: File?=null


    /**
     * Wires the close button, the no-network overlay and the retry button.
     */
    override fun initUI() {
        tvClose.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }

        })
        // Empty listener makes the overlay consume taps so they do not reach the views beneath it.
        rlNotNet.setOnClickListener { }
        tvR.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // Retry reloads only with a network; otherwise it re-shows the overlay, which
                // onProgressChanged hides again once progress arrives with a network.
                if (NetUtil.isNetWorkAvailable(this@WebActivity)){
                    mWebView.reload()
                } else {
                    ToastUtils.showToast(this@WebActivity,"请检查网络")
                    rlNotNet.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Reads the URL, type and per-type extras, configures WebView settings, starts loading, builds
     * the first LoadData JSON, then installs the WebViewClient, the chrome client and the $App
     * bridge, which receives this activity twice plus the UserDialog created here.
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun initData() {

        var dialog= UserDialog(this)
        var url=intent.extras.getString("url")
        type= intent.extras.getInt("type")
        if (type==101 || type== 102){
            comid=intent.extras.getString("comid")
        }
        if (type==201){
            locationId=intent.extras.getString("locationId")
        }
        if (type==117){
            topicId=intent.extras.getString("topicId")
            t_user_id=intent.extras.getString("t_user_id")
        }

        // Each extra is checked for null before assignment, so a missing one keeps the field's
        // empty default.
        if (type==301){
            if (intent.extras.getString("place")!= null) {
                place = intent.extras.getString("place")
            }
            if (intent.extras.getString("address")!= null) {
                address = intent.extras.getString("address")
            }
            if (intent.extras.getString("interestingname")!= null) {
                interestingname = intent.extras.getString("interestingname")
            }

            // longitude is read only when latitude is present, so the two are taken as a pair.
            if (intent.extras.getString("latitude")!= null) {
                latitude = intent.extras.getString("latitude")
                longitude = intent.extras.getString("longitude")
            }
            if (intent.extras.getString("country")!= null) {
                country = intent.extras.getString("country")
            }

            if (intent.extras.getString("area")!= null) {
                area = intent.extras.getString("area")
            }
            if (intent.extras.getString("province")!= null) {
                province = intent.extras.getString("province")
            }
            if (intent.extras.getString("city")!= null) {
                city = intent.extras.getString("city")
            }

        }



        //启用支持javascript
        var webSettings : WebSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        // 设置可以访问文件
        webSettings.allowFileAccess = true

        // 访问内容超出设置大小时的处理方式
        webSettings.useWideViewPort = true
        // Wide viewport plus overview mode fit pages laid out wider than the screen into the
        // view's width.
        webSettings.loadWithOverviewMode = true

        // 启用DOM storage  Dom sotrage API接口
        webSettings.domStorageEnabled = true

        // 启用javascript
        webSettings.javaScriptEnabled = true

        // Fixed at 100 percent so the system font-size setting does not rescale page text.
        webSettings.textZoom = 100

        // 设置为true可以支持缩放
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.setSupportZoom(true)
        mWebView.loadUrl(url)
        TLogService.logv(MODEL,TAG,"加载的H5链接： "+url)

        // initJson depends on type and the per-type fields read above.
        initJson()
        mWebView.webViewClient = InitDataWebViewClient(this)
        mWebView.webChromeClient = MyWebChromeClient()
        // Exposes the bridge to page script as window.$App; the backslash only escapes the dollar
        // sign inside the Kotlin string.
        mWebView.addJavascriptInterface(AppJsBridge(this, dialog, this), "\$App")
    }

    /**
     * Event-bus handler for tag "navigation": the string names the map app, "aMap", "tencentMap"
     * or "baiduMap", opened with navigationInfo's lat and lon; empty strings and any other value
     * do nothing.
     */
    @Subscriber(tag = "navigation")
    fun navigation(str: String) {

        if (TextUtils.isEmpty(str)) return
        when (str) {
            "aMap" -> NavigationUtils.jumpToAmap(this, navigationInfo.lat, navigationInfo.lon) // jumpToAmap 自己转成高德坐标
            "tencentMap" -> {
                NavigationUtils.jumpToTencentMap(this, navigationInfo.lat, navigationInfo.lon)
            }
            "baiduMap" -> {
                NavigationUtils.jumpToBaiduMap(this, navigationInfo.lat, navigationInfo.lon)
            }
        }
    }

    /**
     * Multiplied by 1/180 in latOffset and lonOffset to turn the scaled coordinate from degrees
     * into radians.
     */
    private val pi = 3.141592653589793

    // 百度坐标反推高德坐标，迭代两次逼近
    fun baidu2AMap(lat: Double, lon: Double): DoubleArray? {
        // Zero in either coordinate, or any Throwable in the loop, returns the input unchanged as
        // [lat, lon]. Otherwise the loop runs twice: it subtracts offsets tx and ty to get a
        // candidate, runs the candidate through the forward formula (bdLon, bdLat), then moves the
        // candidate by the gap between that result and the input; the new offsets feed the second
        // pass. The result is [lat, lon], each rounded to 8 decimals.
        if (lat != 0.0 && lon != 0.0) {
            try {
                var retDouble: DoubleArray? = null
                var ty = 0.0060424805
                var tx = 0.006401062
                for (i in 0..1) {
                    retDouble = DoubleArray(2)
                    val difD1 = lon - tx
                    val difD2 = lat - ty
                    val bdCoord = DoubleArray(2)
                    val distSq = difD1 * difD1 + difD2 * difD2
                    val bdLon = cos(lonOffset(difD1) + atan2(difD2, difD1)) * (latOffset(difD2) + sqrt(distSq)) + 0.0065
                    val bdLat = sin(lonOffset(difD1) + atan2(difD2, difD1)) * (latOffset(difD2) + sqrt(distSq))
                    // Index 0 holds latitude and index 1 longitude, in bdCoord and retDouble
                    // alike.
                    bdCoord[1] = roundCoord(bdLon)
                    bdCoord[0] = roundCoord(bdLat + 0.006)
                    retDouble[1] = roundCoord(lon + difD1 - bdCoord[1])
                    retDouble[0] = roundCoord(lat + difD2 - bdCoord[0])
                    tx = lon - retDouble[1]
                    ty = lat - retDouble[0]
                }
                return retDouble
            } catch (e: Throwable) {
            }
        }
        return doubleArrayOf(lat, lon)
    }

    /**
     * Sine correction: the coordinate times 3000, read as degrees, scaled by 2.0E-5; lonOffset
     * does the same with cosine and 3.0E-6.
     */
    private fun latOffset(coord: Double): Double {
        return 2.0E-5 * sin(coord * 3000.0 * (pi / 180))
    }

    private fun lonOffset(coord: Double): Double {
        return 3.0E-6 * cos(coord * 3000.0 * (pi / 180))
    }

    /**
     * Rounds half-up to 8 decimals from the double's exact binary value, so 1.234567891 becomes
     * 1.23456789.
     */
    private fun roundCoord(coord: Double): Double {
        val bigDecimal = BigDecimal(coord)
        return bigDecimal.setScale(8, BigDecimal.ROUND_HALF_UP).toDouble()
    }
    /**
     * Copies the chosen PoiInfo's city, area, coordinates, address and name into a
     * LocationCityBean and keeps its JSON in toJson; nothing reaches the page here, onResume sends
     * it for type 7.
     */
    @Subscriber(tag = "LocationSelection")
    fun LocationSelection(poiInfo: PoiInfo) {
        var bean=LocationCityBean()
        bean.city=poiInfo.city
        bean.region=poiInfo.area
        bean.latitude=poiInfo.location.latitude
        bean.longitude=poiInfo.location.longitude
        bean.address=poiInfo.address
        bean.name=poiInfo.name

        Log.e("longitude",bean.longitude.toDouble().toString()+"        "+bean.latitude)

        var toJson1 = Gson().toJson(bean)
        toJson = toJson1
    }




    /**
     * Builds LoadData from the cached token and user id plus per-type fields and stores its JSON
     * in oneJson. user_token is set only for a non-null, non-empty token; types 1, 7 and 8 add
     * user_id, type 5 uses the user's own id as both source and target, and type 102 targets
     * comid. Types 201, 203 and 117 copy the token without the emptiness check.
     */
    fun initJson() {
        var loadData= LoadData()
        if (MyApp.getACache().getAsString("locus_token_id")!=null) {
            if (MyApp.getACache().getAsString("locus_token_id").length > 0) {
                loadData.user_token = MyApp.getACache().getAsString("locus_token_id")
            }
        }

        if ((type==1 || type==7 || type==8) && MyApp.getACache().getAsString("locus_user_id")!=null){
            if (MyApp.getACache().getAsString("locus_user_id").length>0){
                loadData.user_id=MyApp.getACache().getAsString("locus_user_id")
            }

        }
        if (type==5 && MyApp.getACache().getAsString("locus_user_id")!=null) {
            if (MyApp.getACache().getAsString("locus_user_id").length > 0) {

                loadData.source_user_id = MyApp.getACache().getAsString("locus_user_id")
                loadData.target_user_id = MyApp.getACache().getAsString("locus_user_id")
            }
        }
        if (type==102 && MyApp.getACache().getAsString("locus_user_id")!=null) {
            if (MyApp.getACache().getAsString("locus_user_id").length > 0) {

                loadData.source_user_id = MyApp.getACache().getAsString("locus_user_id")
                loadData.target_user_id = comid
            }
        }

        if (type==101){
            loadData.comid=comid
            loadData.share="false"
        }

        if (type==201){
            loadData.p_i_d=locationId
            loadData.token=MyApp.getACache().getAsString("locus_token_id")
        }
        if (type==203){
            loadData.token=MyApp.getACache().getAsString("locus_token_id")
        }

        if (type==117){
            loadData.token=MyApp.getACache().getAsString("locus_token_id")
            loadData.user_id=MyApp.getACache().getAsString("locus_user_id")
            loadData.topic_id=topicId
            loadData.t_user_id=t_user_id
        }

        if (type==301){
            loadData.place=place
            loadData.address=address
            loadData.interestingname=interestingname
            // Unset fields keep their empty defaults, so for type 301 every location field is
            // sent, possibly empty.
            if (latitude!=null) {
                loadData.latitude = latitude
                loadData.longitude = longitude
            }
            if (country!=null){
                loadData.country=country
                loadData.city=city
                loadData.area=area
                loadData.province=province
            }
        }

        var toJson = Gson().toJson(loadData)
        oneJson=toJson
    }

    /**
     * Pauses the page and WebView timers; pauseTimers acts for all WebViews in the process, so
     * onResume must call resumeTimers.
     */
    override fun onPause() {
        super.onPause()
        if (mWebView != null) {
            mWebView.onPause()
            mWebView.pauseTimers()
        }
    }

    /**
     * Resumes the WebView; if the login helper reports a session while the cached user id is
     * missing (first block) or empty (second), it caches token and id, rebuilds oneJson and
     * reloads. It then rebuilds LoadData itself, as initJson does except that type 301 also
     * carries token and user_id, and posts loadData(...) to the page; type 7 also gets
     * locationPoiInfo(...) with toJson.
     */
    override fun onResume() {
        super.onResume()
        var loadData= LoadData()
        if (mWebView != null) {
            mWebView.onResume()
            mWebView.resumeTimers()
        }
        if (Logon.isLogin() && MyApp.getACache().getAsString("locus_user_id") == null) {
            MyApp.getACache().put("locus_token_id", Logon.getUserToken())
            MyApp.getACache().put("locus_user_id", Logon.getUserId())
            initJson()
            mWebView.reload()
        }
        if (Logon.isLogin() && MyApp.getACache().getAsString("locus_user_id").length == 0) {
            MyApp.getACache().put("locus_token_id", Logon.getUserToken())
            MyApp.getACache().put("locus_user_id", Logon.getUserId())
            initJson()
            mWebView.reload()
        }

        if (MyApp.getACache().getAsString("locus_token_id")!=null) {
            if (MyApp.getACache().getAsString("locus_token_id").length > 0) {
                loadData.user_token = MyApp.getACache().getAsString("locus_token_id")
            }
        }

        if ((type==1 || type==7 || type==8) && MyApp.getACache().getAsString("locus_user_id")!=null){
            if (MyApp.getACache().getAsString("locus_user_id").length>0){
                loadData.user_id=MyApp.getACache().getAsString("locus_user_id")
            }
        }
        if (type==5 && MyApp.getACache().getAsString("locus_user_id")!=null) {
            if (MyApp.getACache().getAsString("locus_user_id").length > 0) {
                loadData.source_user_id = MyApp.getACache().getAsString("locus_user_id")
                loadData.target_user_id = MyApp.getACache().getAsString("locus_user_id")
            }
        }
        if (type==102 && MyApp.getACache().getAsString("locus_user_id")!=null) {
            if (MyApp.getACache().getAsString("locus_user_id").length > 0) {
                loadData.source_user_id = MyApp.getACache().getAsString("locus_user_id")
                loadData.target_user_id = comid
            }
        }

        if (type==101){
            loadData.comid=comid
            loadData.share="false"
        }

        if (type==201){
            loadData.p_i_d=locationId
            loadData.token=MyApp.getACache().getAsString("locus_token_id")
        }
        if (type==203){
            loadData.token=MyApp.getACache().getAsString("locus_token_id")
        }

        if (type==117){
            loadData.token=MyApp.getACache().getAsString("locus_token_id")
            loadData.user_id=MyApp.getACache().getAsString("locus_user_id")
            loadData.topic_id=topicId
            loadData.t_user_id=t_user_id
        }

        if (type==301 && mWebView != null){
            loadData.place=place
            loadData.address=address
            loadData.interestingname=interestingname
            if (latitude!=null) {
                loadData.latitude = latitude
                loadData.longitude = longitude
            }
            if (country!=null){
                loadData.country=country
                loadData.city=city
                loadData.area=area
                loadData.province=province
            }
            loadData.token=MyApp.getACache().getAsString("locus_token_id")
            loadData.user_id=MyApp.getACache().getAsString("locus_user_id")
        }

        var json = Gson().toJson(loadData)
        oneJson=json
        // post queues the script on the view's thread; JSONObject.quote makes the JSON a
        // JavaScript string literal, e.g. {"a":1} becomes "{\"a\":1}", so the page receives a
        // string to parse.
        mWebView.post(Runnable {
            TLogService.logv(MODEL, TAG, "传递的loadData")
            LogUtils.e("kds", "loadData")
            mWebView.evaluateJavascript("javascript:loadData(" + JSONObject.quote(oneJson) + ")", ValueCallback<String> { })
        })
        if (type==7) {
            mWebView.post(Runnable {
                mWebView.evaluateJavascript("javascript:locationPoiInfo(" + JSONObject.quote(toJson) + ")", ValueCallback<String> { })
            })
        }
    }

    /**
     * Destroys the WebView after the base class's onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mWebView != null) {
            mWebView.destroy()
        }
    }

    /**
     * Grants geolocation, drives the progress bar and no-network overlay, and routes every page
     * file request to the gallery picker.
     */
    inner class MyWebChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            // Grants geolocation to every origin without prompting; retain=false means WebView
            // does not store the grant.
            callback.invoke(origin, true, false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        /**
         * Checked on every progress update: with a network the overlay hides and the bar tracks
         * progress, hiding at 100; without one the overlay shows.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (NetUtil.isNetWorkAvailable(this@WebActivity)) {
                rlNotNet.visibility = View.GONE
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.visibility = View.GONE
                    } else {
                        progressBar.visibility = View.VISIBLE
                        progressBar.progress = newProgress
                    }
                }
            } else {
                rlNotNet.visibility = View.VISIBLE
            }
        }

        /**
         * Single-Uri callbacks for older WebView versions; they and onShowFileChooser all open the
         * same gallery picker.
         */
        fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
            mUploadMessage = uploadMsg
            showOptions()
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
            mUploadMessage = uploadMsg
            showOptions()
        }

        /**
         * Returning true tells WebView this activity will answer uploadMsg, which onActivityResult
         * or cropImage does.
         */
        override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            mUploadCallbackAboveL = uploadMsg
            showOptions()
            return true
        }

    }

    /**
     * Opens the system image picker; its result comes back with TYPE_GALLERY and is handled in
     * cropImage.
     */
    fun showOptions() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, TYPE_GALLERY)
    }

    /**
     * For any non-OK result it first answers the pending chooser callback with null so the page is
     * released, then always passes the result to cropImage, which routes by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL!!.onReceiveValue(null)
                mUploadCallbackAboveL = null
            } else if (mUploadMessage != null) {
                mUploadMessage!!.onReceiveValue(null)
                mUploadMessage = null
            }

        }

        cropImage(requestCode,resultCode,data)
    }


    /**
     * TYPE_GALLERY answers the WebView chooser with the picked Uri. ImageCropUtils' gallery and
     * camera requests record the original in file and either upload it directly or start UCrop.
     * UCrop.REQUEST_CROP records fileCrop and uploads both images.
     */
    private fun  cropImage(requestCode: Int, resultCode: Int, data: Intent?){
        if (requestCode == TYPE_GALLERY) {

            // With no data nothing more happens; a non-OK result was already answered in
            // onActivityResult.
            if (data == null) {
                return
            }
            val result = data.data
            if (result != null) {
                // Whichever callback is pending receives the Uri once and is then cleared.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL!!.onReceiveValue(arrayOf(result))
                    mUploadCallbackAboveL = null

                } else if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(result)
                    mUploadMessage = null

                } else{
                    ToastUtils.showToast(this,"无法获取数据")
                }

            }else{
                ToastUtils.showToast(this,"无法获取数据")
            }

        } else if (requestCode == ImageCropUtils.REQUEST_GALLERY) {
            if (resultCode != Activity.RESULT_CANCELED) {
                // A fresh UCrop output Uri is created even when cropping is then skipped.
                ImageCropUtils.cropImageUri= ImageCropUtils.createImagePathUri(this)
                this.file = File(ImageCropUtils.getImageAbsolutePath(this, data!!.data))

                // 如果图片不用裁剪上传
                if ("false" == isCrop) {
                    upLoadImg(this.file!!)
                    return
                }

                // Aspect ratio is screen width to width times cropSize and the output is capped at
                // that size: a 1080 px wide screen with cropSize 0.5 gives a 2:1 crop of at most
                // 1080 by 540.
                val imageSize = UiUtil.getDisplayWidth(this) * cropSize
                UCrop.of(data.data!!, ImageCropUtils.cropImageUri)
                        .withAspectRatio(UiUtil.getDisplayWidth(this).toFloat(), imageSize)
                        .withMaxResultSize(UiUtil.getDisplayWidth(this), imageSize.toInt())
                        .startCustom(this@WebActivity)
            }
        } else if (requestCode == ImageCropUtils.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelling the camera deletes the file prepared at imageUriFromCamera.
                ImageCropUtils.deleteImageUri(this, ImageCropUtils.imageUriFromCamera)
            } else {
                ImageCropUtils.cropImageUri= ImageCropUtils.createImagePathUri(this)

                // 这里的file是返回未裁剪的图片file
                this.file = File(ImageCropUtils.imageUriFromCamera.path)
                // 如果图片不用裁剪上传
                if ("false" == isCrop) {
                    upLoadImg(this.file!!)
                    return
                }
                val imageSize = UiUtil.getDisplayWidth(this) * cropSize

                UCrop.of(ImageCropUtils.imageUriFromCamera, ImageCropUtils.cropImageUri)
                        .withAspectRatio(UiUtil.getDisplayWidth(this).toFloat(), imageSize)
                        .withMaxResultSize(UiUtil.getDisplayWidth(this), imageSize.toInt())
                        .startCustom(this@WebActivity)
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (data == null) {
                return
            }
            // A missing output Uri ends the flow without a message.
            val resultUri = UCrop.getOutput(data) ?: return
            this.fileCrop = File(resultUri.path)

            // upLoadImgCrop also needs file from the earlier gallery or camera step.
            upLoadImgCrop()
        } else if (requestCode == UCrop.RESULT_ERROR) {

            ToastUtils.showToast(this,"裁剪图片失败")
        }
    }

    /**
     * Uploads the uncropped file with the loading dialog showing; success sends file_url as both
     * url and reduceUrl to the page, while an error or a missing response body dismisses the
     * dialog and shows a toast.
     */
    private fun upLoadImg(file: File?) {
        if (file == null) {
            return
        }

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog!!.showDialogOfNoNet()

        fileSingleUpLoad(file, object : HttpFileCallBack<UpImageBean>(this@WebActivity) {
            override fun onError(call: Call, e: Exception, i: Int) {
                    loadingDialog!!.dismissClear()
                    ToastUtils.showToast(this@WebActivity,"图片上传失败")
            }
            @RequiresApi(Build.VERSION_CODES.KITKAT)
            override fun onResponse(response: UpImageBean?, i: Int) {
                super.onResponse(response, i)
                loadingDialog!!.dismissClear()
                if (null != response && null != response.upload_image_response){
                    setPhotoAdress(response.upload_image_response.file_url,response.upload_image_response.file_url)

                } else {
                    ToastUtils.showToast(this@WebActivity,"图片上传失败")
                }
            }
        })
    }

    /**
     * Needs both the original and the cropped file; UpLoadImgCropCallback, given this activity,
     * carries on after the first upload.
     */
    private fun upLoadImgCrop() {
        if (this.file == null || fileCrop==null) {
            return
        }

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog!!.showDialogOfNoNet()

        // 先传原图，再传裁剪后的图，两个地址一起交给网页
        fileSingleUpLoad(this.file, UpLoadImgCropCallback(this, this))
    }

    /**
     * Back steps through the page's history first; only when there is none does the default back
     * handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack() //返回上一页面
                return true
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Serializes url and reduceUrl as a WebImageBean and posts setPhotoAddress(...) with the
     * quoted JSON; post runs the script on the WebView's thread whatever thread the upload
     * callback uses.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun setPhotoAdress(url:String,reduceUrl:String){
        Log.d("devuser","原图url:"+url)
        Log.d("devuser","裁剪url:"+reduceUrl)
        var webImageBean=WebImageBean()
        webImageBean.url=url
        webImageBean.reduceUrl=reduceUrl
        var json=""
        var toJson = Gson().toJson(webImageBean)
        json=toJson
        if (mWebView != null) {
            mWebView.post(Runnable {
                mWebView.evaluateJavascript("javascript:setPhotoAddress(${JSONObject.quote(json)})", ValueCallback<String> { })
            })
        }
    }

    /**
     * Event tag "CityActivity": only the value "-1" acts, copying province, city, area and
     * coordinates from CityBean's static fields into a CityBean1 and passing its JSON to the
     * page's getcity.
     */
    @Subscriber(tag = "CityActivity")
    @RequiresApi(Build.VERSION_CODES.KITKAT)
            /**
     * 定位城市
     */
    fun CityActivity(s:String) {

        if (s=="-1") {
            var city1=CityBean1()
            city1.province=CityBean.province
            city1.city=CityBean.city
            city1.area=CityBean.area
            city1.latitude=CityBean.latitude
            city1.longitude=CityBean.longitude

            Log.e("longitude",city1.longitude.toDouble().toString()+"        "+city1.latitude)

            var json=""
            var toJson = Gson().toJson(city1)
            json=toJson
            if (mWebView != null) {
                mWebView.post(Runnable {
                    mWebView.evaluateJavascript("javascript:getcity(${JSONObject.quote(json)})", ValueCallback<String> { })
                })
            }
        }

    }

    /**
     * Stores the crop choice used by the next ImageCropUtils gallery or camera result.
     */
    @Subscriber(tag = "getPhoto")
    fun getPhoto(s: String) {
        isCrop=s
    }

    /**
     * Only positive numbers replace cropSize; zero or negative values leave it unchanged, and a
     * non-numeric string makes toFloat throw NumberFormatException.
     */
    @Subscriber(tag = "getPhotoSize")
    fun getPhotoSize(s:String){
        if (s.toFloat()>0){
            cropSize=s.toFloat()
        }

    }

    /**
     * Requests external-storage read and write permissions; ShareJbAcpListener, given this
     * activity and id, handles the grant or denial.
     */
    fun shareJb(id: String) {

        Acp.getInstance(this).request(AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .build(),
                ShareJbAcpListener(this, id))
    }

    /**
     * Reads title, content, url and image from mShareBean's template and dispatches on the key:
     * "wx", "pyq", "wb", "qq" and "ld" go to ShareUtils, "lj" copies the URL. Each key matches at
     * most one target, and unknown keys do nothing.
     */
    @Subscriber(tag = "jbshare")
    fun shareDialog(s: String) {
        var title  = mShareBean?.getGet_shareconfig_template_response()?.getShareconfig_template()?.title
        var content = mShareBean?.getGet_shareconfig_template_response()?.getShareconfig_template()?.content
        var shareUrl= mShareBean?.getGet_shareconfig_template_response()?.getShareconfig_template()?.url
        var sharePhoto= mShareBean?.getGet_shareconfig_template_response()?.getShareconfig_template()
                ?.imgurl

        if (s == "wx" && type == 301){

            ShareUtils.share2WeChat(this, shareUrl, title, content, sharePhoto, shareListener)
        }

        else if (s == "wx") {

            ShareUtils.share2WeChat(this, shareUrl, title, content, sharePhoto, shareListener)

        }
        if (s == "pyq") {
            // This target passes "-" in place of the content.
            ShareUtils.share2WexinCircle(this, shareUrl, title, "-", sharePhoto, shareListener)

        }
        if (s == "wb") {

            // This target gets only content and image, not the URL or title.
            ShareUtils.share2Weibo(this, content, sharePhoto, shareListener)

        }

        if (s == "qq") {

            ShareUtils.share2QQ(this, shareUrl, title, content, sharePhoto, shareListener)

        }
        if (s == "ld") {
            ShareUtils.shareToLiudaFriend(this, shareUrl, title, content, sharePhoto, "soosoa")
        }
        if (s == "lj"){

            // Copies shareUrl as plain text; "Label" is the clip's description, not the pasted
            // content.
            val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", shareUrl)
            clipboard.primaryClip = clip

            ToastUtils.showToast(this,"已复制到粘贴板")
        }

    }

    /**
     * Only "wx" with type 301 shares, sending the intent's location fields plus imageUri under the
     * title given here; every other key or type does nothing.
     */
    @Subscriber(tag = "wzshare")
    fun sharewzDialog(s: String) {


        if (s == "wx" && type == 301){
            ShareUtils.share3WeChat(this, imageUri, "位置详情", address, interestingname,
                    country, province, city, latitude, longitude, area, shareListener)
        }

    }

    /**
     * Every callback is empty, so share outcomes reach neither the user nor the page.
     */
    val shareListener = object : UMShareListener {
        override fun onStart(media: SHARE_MEDIA?) {
        }

        override fun onResult(media: SHARE_MEDIA?) {
        }

        override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
        }

        override fun onCancel(media: SHARE_MEDIA?) {
        }
    }

    /**
     * Layout supplying mWebView, progressBar, rlNotNet, tvClose and tvR through the synthetic
     * import.
     */
    override fun initLayoutid(): Int {
        return R.layout.activity_web
    }
}
