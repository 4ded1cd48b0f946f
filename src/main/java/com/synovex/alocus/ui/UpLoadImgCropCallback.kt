/*
 * Handles the reply to an image upload from WebActivity. A reply carrying a file URL starts a
 * second upload of the activity's fileCrop with that URL, while a missing reply or an error closes
 * the loading dialog and shows a failure toast.
 */
package com.synovex.alocus.ui

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi

import com.bj.baselibrary.http.HttpFileCallBack
import com.bj.baselibrary.utils.ToastUtils
import com.synovex.alocus.ui.UpLoadImgCropResponseCallback as UpLoadImgCropFileCallback
import com.synovex.maplibrary.data.UpImageBean

import okhttp3.Call

class UpLoadImgCropCallback(val activity: WebActivity, context: Context) : HttpFileCallBack<UpImageBean>(context) {

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onResponse(response: UpImageBean?, id: Int) {
        super.onResponse(response, id)
        // A null bean and a null nested response both count as failure.
        if (response != null && response.getUpload_image_response() != null) {
            val uploadImageResponse = response.getUpload_image_response()
            val fileUrl = uploadImageResponse.getFile_url()
            activity.fileSingleUpLoad(activity.fileCrop, UpLoadImgCropFileCallback(this, fileUrl,activity))
        } else {
            activity.loadingDialog!!.dismissClear()
            ToastUtils.showToast(activity, "图片上传失败")
        }
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        // loadingDialog must already be set here, since !! throws if it is null.
        activity.loadingDialog!!.dismissClear()
        ToastUtils.showToast(activity, "图片上传失败")
    }
}
