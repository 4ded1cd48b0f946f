/*
 * Handles the end of an image upload, and either outcome first dismisses the activity's loading
 * dialog. A successful response hands the original url and the uploaded file_url to
 * setPhotoAdress; anything else shows a failure toast.
 */
package com.synovex.alocus.ui

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi

import com.bj.baselibrary.http.HttpFileCallBack
import com.bj.baselibrary.utils.ToastUtils
import com.synovex.alocus.ui.UpLoadImgCropCallback as UpLoadImgCrop
import com.synovex.maplibrary.data.UpImageBean

import okhttp3.Call

/**
 * 上传图片时的回调，上传成功后，将存储的地址赋值给webView
 */
class UpLoadImgCropResponseCallback(
    private val owner: UpLoadImgCrop,
    val url: String,
    context: Context
) : HttpFileCallBack<UpImageBean>(context) {

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onResponse(response: UpImageBean?, id: Int) {
        super.onResponse(response, id)
        // loadingDialog must be non-null here, because the double-bang throws otherwise.
        owner.activity.loadingDialog!!.dismissClear()
        // A null response or a null upload_image_response is treated the same as a failed upload.
        if (response != null && response.upload_image_response != null) {
            owner.activity.setPhotoAdress(
                url, response.upload_image_response.file_url
            )
        } else {
            ToastUtils.showToast(owner.activity, "图片上传失败")
        }
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        owner.activity.loadingDialog!!.dismissClear()
        ToastUtils.showToast(owner.activity, "图片上传失败")
    }
}
