/*
 * Binds the map library's point list screen to this app's web page and adds sharing of a single
 * point. share, guarded by isNoDouble, asks for storage permissions. It then requests a
 * trajectory_point template whose ext carries getShareYJBean() as JSON, stores the result in
 * mShareBean and opens YjShareDialog. shareDialog then sends the template's url, title and text
 * with the getImage() thumbnail to the chosen channel. The WeChat branch also receives the cached
 * tjid and the point text saved by share.
 */
package com.synovex.alocus.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.bean.ShareBean;
import com.synovex.alocus.dialog.YjShareDialog;
import com.synovex.alocus.utils.ShareUtils;
import com.synovex.maplibrary.data.WebBean;
import com.synovex.maplibrary.ui.YjListActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyYjListActivity extends YjListActivity {
    /**
     * False while a share request is in flight. Success, error and permission denial each set it
     * back to true, and initData resets it as well.
     */
    private boolean isNoDouble = true;
    /**
     * Created in initData; share reads its tjid entry.
     */
    private ACache mACache;
    private String id;
    /**
     * Point text from the last share call, forwarded only to the WeChat share.
     */
    private String countent;
    private UMShareListener shareListener = new UMShareListener() {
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
    @Override
    protected void initData() {
        isNoDouble = true;
        // Must run before any share call, since share reads from mACache.
        mACache = ACache.get(this);
        super.initData();
    }

    @Override
    protected void jumWeb(WebBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://track.example//track_soso/#/positiondetails");
        bundle.putInt("type", 301);
        bundle.putString("place", bean.getInterestingname());
        bundle.putString("address", bean.getInterestingname());
        bundle.putString("interestingname", bean.getAddress());
        bundle.putString("longitude", bean.getLongitude());
        bundle.putString("latitude", bean.getLatitude());
        bundle.putString("country",bean.getCountry());
        bundle.putString("city", bean.getCity());
        bundle.putString("province", bean.getProvince());
        bundle.putString("area", bean.getArea());
        jumpTo(WebActivity.class, bundle);
    }
    @Override
    protected void share(String imprintid, String countent) {
        // A share call made while isNoDouble is false is dropped, so only one template request
        // runs at a time.
        if (isNoDouble){
            // The id sent to WeChat comes from the cache's tjid entry, not from imprintid.
            id = mACache.getAsString("tjid");
            this.countent = countent;
            isNoDouble = false;
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build()
                    , new AcpListener() {
                        @Override
                        public void onGranted() {
                            Map<String,String> param = new HashMap<>();
                            // imprintid goes in object_i_d, and ext carries getShareYJBean()
                            // serialized by GsonUtil.
                            param.put("object_i_d",imprintid);
                            param.put("share_type","trajectory_point");
                            param.put("ext",GsonUtil.GsonString(getShareYJBean()));

                            post("guiji.shareconfig.template.get", param, new HttpCallback<ShareBean>() {
                                @Override
                                public void success(ShareBean response) {
                                    // Re-enables share before the template is stored and the
                                    // dialog is shown.
                                    isNoDouble = true;
                                    mShareBean = response;
                                    Log.e("fb_mShareBean",GsonUtil.GsonString(mShareBean));
                                    YjShareDialog shareDialog = new YjShareDialog(MyYjListActivity.this);
                                    shareDialog.show();
                                }
                                @Override
                                public void error(String message) {
                                    // An error leaves mShareBean unchanged and shows nothing, but
                                    // still unlocks share.
                                    isNoDouble = true;
                                }
                            });
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            isNoDouble = true;
                            ToastUtils.showToast(MyYjListActivity.this,"权限拒绝无法分享");
                        }
                    });


        }
    }
    private ShareBean mShareBean;

    /**
     * Public and without a "share" subscription, so it runs only when called directly. Unlike the
     * other screens, it checks each level of the template and returns on any null. The thumbnail
     * is the string from getImage() rather than a bitmap.
     */
    public void shareDialog(String type) {
        if (mShareBean == null){
            return;
        }
        if (mShareBean.getGet_shareconfig_template_response()==null){
            return;
        }
        if (mShareBean.getGet_shareconfig_template_response().getShareconfig_template()==null){
            return;
        }
        String shareUrl = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getUrl();
        String title = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getTitle();
        String desc = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getContent();
        String thumb = getImage();
        if (type.equals("wx")) {
            // Only the WeChat share receives the cached id and the point text.
            ShareUtils.share3WeChat(this,shareUrl, title, desc, thumb,id,countent, shareListener);
        }
        if (type.equals("pyq")) {
            // Moments gets a dash instead of the content.
            ShareUtils.share2WexinCircle(this,shareUrl, title, "-", thumb, shareListener);
        }
        if (type.equals("wb")) {
            ShareUtils.share2Weibo(this, desc, thumb, shareListener);
        }
        if (type.equals("qq")) {
            ShareUtils.share2QQ(this,shareUrl, title, desc, thumb, shareListener);
        }
        if (type.equals("ld")) {
            // The ld channel passes the getImage() string straight to shareSOSO, with no upload
            // step.
            shareSOSO(shareUrl,title,desc,thumb);
        }
        if (type.equals("lj")) {
            // Copies just the share URL and confirms with a toast.
            ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            //将文本内容放到系统剪贴板里。
            ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
            cmb.setPrimaryClip(mClipData);
            ToastUtils.showToast(this,"已复制到粘贴板");
        }
    }
    private void shareSOSO(String shareUrl,String title,String desc,String thumb) {
        ShareUtils.shareToLiudaFriend(this,shareUrl,title,desc,thumb,"soosoa");

    }
}
