/*
 * Reacts to a share permission request. On grant, it fetches the companions share template for the
 * given id, stores the result on the activity and opens JbShareDialog. On denial, it shows a
 * toast.
 */
package com.synovex.alocus.ui

import com.bj.baselibrary.http.HttpCallback
import com.bj.baselibrary.utils.ToastUtils
import com.synovex.alocus.bean.ShareBean
import com.synovex.alocus.dialog.JbShareDialog
import com.mylhyl.acp.AcpListener

class ShareJbAcpListener(val activity: WebActivity, val id: String) : AcpListener {
    override fun onGranted() {
        val hashMap = HashMap<String, String>()
        hashMap["object_i_d"] = "" + id
        hashMap["share_type"] = "companions"
        activity.post(
            "guiji.shareconfig.template.get",
            hashMap,
            object : HttpCallback<ShareBean>() {
                override fun success(bean: ShareBean) {
                    //分享
                    activity.mShareBean = bean
                    JbShareDialog(activity).show()
                }

                // A failed request is dropped silently: no dialog and no message appear.
                override fun error(message: String) {

                }

            })
    }

    override fun onDenied(permissions: MutableList<String>) {
        ToastUtils.showToast(activity, "权限拒绝无法分享")
    }
}
