/*
 * Detail screen for a planned route that adds sharing on top of the library screen. share stores
 * the route id, calls saveBitMap, asks for storage permissions, then fetches the server's share
 * template and opens the share dialog. The platform picked there arrives through the "ghshare"
 * event-bus tag at shareDialog. shareDialog reads the stored template, the inherited mapBitmap and
 * the stored id, so share's template request must have succeeded before shareDialog runs.
 */
package com.synovex.alocus.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.synovex.alocus.bean.ShareBean;
import com.synovex.alocus.dialog.GhShareDialog;
import com.synovex.alocus.utils.ShareUtils;
import com.synovex.maplibrary.data.UpImageBean;
import com.synovex.maplibrary.ui.GhMsgActivity;
import com.synovex.maplibrary.utils.LocusUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * 规划路线详情：分享规划的路线（与 MyTravelMsgActivity 分享轨迹相同：服务端的分享模板、分享弹窗、分享到所选平台）
 */
public class MyGhMsgActivity extends GhMsgActivity {
    /**
     * Route id from the last share call; it is sent as object_i_d and passed on to the WeChat
     * share.
     */
    private String id;
    /**
     * Template reply from the last successful request; it is null until the first template request
     * succeeds, and shareDialog relies on it being set.
     */
    private ShareBean mShareBean;

    @Override
    protected void share(String id) {
        this.id = id;
        // saveBitMap is called before permissions are requested, so it runs even when the request
        // is later denied.
        saveBitMap();
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                Map<String, String> param = new HashMap<>();
                // id + "" turns a null id into the text "null" instead of failing.
                param.put("object_i_d", id + "");
                param.put("share_type", "trajectory");
                post("guiji.shareconfig.template.get", param, new HttpCallback<ShareBean>() {
                    @Override
                    public void success(ShareBean response) {
                        mShareBean = response;
                        // The dialog opens only after the template arrives; on error nothing is
                        // shown and no message appears.
                        new GhShareDialog(MyGhMsgActivity.this).show();
                    }

                    @Override
                    public void error(String message) {
                    }
                });
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showToast(MyGhMsgActivity.this, "权限拒绝无法分享");
            }
        });
    }

    /**
     * 分享弹窗所选的平台
     */
    @Subscriber(tag = "ghshare")
    public void shareDialog(String type) {
        String shareUrl = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getUrl();
        String title = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getTitle();
        String desc = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getContent();
        // These are separate ifs rather than an else chain, but each compares type to a different
        // literal, so at most one branch runs and an unknown type does nothing.
        if (type.equals("wx")) {
            ShareUtils.share3WeChat(this, shareUrl, title, desc, mapBitmap, id, shareListener);
        }
        if (type.equals("pyq")) {
            // The Moments share gets "-" as its description instead of desc.
            ShareUtils.share2WexinCircle(this, shareUrl, title, "-", mapBitmap, shareListener);
        }
        if (type.equals("wb")) {
            // Weibo gets only desc and the image, not the link or the title.
            ShareUtils.share2Weibo(this, desc, mapBitmap, shareListener);
        }
        if (type.equals("qq")) {
            ShareUtils.share2QQ(this, shareUrl, title, desc, mapBitmap, shareListener);
        }
        if (type.equals("ld")) {
            // The bitmap is written to a file under /sdcard whose name holds a random number from
            // 0 to 99999. That file is uploaded, and only the returned file URL goes to
            // shareToLiudaFriend. Upload progress and errors are ignored.
            fileSingleUpLoad(LocusUtils.saveBitmapFile(mapBitmap, "/sdcard/photo" + new Random().nextInt(100000) + ".png"), new HttpFileCallBack<UpImageBean>(this) {
                @Override
                public void inProgress(float progress, long total, int id) {
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(UpImageBean response, int id) {
                    super.onResponse(response, id);
                    ShareUtils.shareToLiudaFriend(MyGhMsgActivity.this, shareUrl, title, desc, response.getUpload_image_response().getFile_url(), "soosoa");
                }
            });
        }
        if (type.equals("lj")) {
            // Copies only the share URL; the title and description are left out.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
            ToastUtils.showToast(this, "已复制到粘贴板");
        }
    }

    /**
     * All platform callbacks are empty, so results, errors and cancellations give no feedback; the
     * field is set during construction, before any share can use it.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
