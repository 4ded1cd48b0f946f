/*
 * Binds the map library's local travel screen to this app's own screens. Each jump hook opens a
 * concrete activity with the given bundle, and the web hooks build a bundle for WebActivity with a
 * fixed URL and a numeric type. The share hook only calls saveBitMap. shareDialog answers "share"
 * events by reading the template in mShareBean and sending its url, title and text with mapBitmap
 * to the chosen channel. The from extra, read in initData, decides in thisFinish whether leaving
 * returns to MyTravelActivity or just closes.
 */
package com.synovex.alocus.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.ShareBean;
import com.synovex.alocus.utils.ShareUtils;
import com.synovex.maplibrary.data.UpImageBean;
import com.synovex.maplibrary.data.WebBean;
import com.synovex.maplibrary.ui.TravelLocalActivity;
import com.synovex.maplibrary.utils.LocusUtils;
import com.selromex.logon.ui.LoginActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

public class MyTravelLocalActivity extends TravelLocalActivity{
    /**
     * Empty by default. initData overwrites it from the intent's from extra, which makes it null
     * when extras exist without that key.
     */
    private String from = "";
    /**
     * Passed to every ShareUtils call here. All four callbacks are empty, so nothing happens when
     * a share starts, succeeds, fails or is cancelled.
     */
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
    protected void jumpXun(Bundle bundle) {
        jumpTo(MyXunActivity.class,bundle);
    }

    @Override
    protected void jumWeb(WebBean bean) {
        Bundle bundle = new Bundle();
        // The URL and the type value travel together to WebActivity. The place and address keys
        // both take the bean's interesting name, while the interestingname key takes its address.
        bundle.putString("url", "http://track.example//track_soso/#/positiondetails");
        bundle.putInt("type", 301);
        bundle.putString("place", bean.getInterestingname());
        bundle.putString("address", bean.getInterestingname());
        bundle.putString("interestingname", bean.getAddress());
        bundle.putString("longitude", bean.getLongitude());
        bundle.putString("latitude", bean.getLatitude());
        bundle.putString("country", bean.getCountry());
        bundle.putString("city",bean.getCity());
        bundle.putString("province", bean.getProvince());
        bundle.putString("area", bean.getArea());
        jumpTo(WebActivity.class, bundle);
    }

    @Override
    protected void initData() {
        // Both checks are needed because getExtras() returns null for an intent without extras.
        // This runs before super.initData(), so from is set before the base initialization starts.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            from = getIntent().getExtras().getString("from");
        }
        super.initData();
    }

    @Override
    protected void jumpLocalYjList(Bundle bundle) {
        jumpTo(MyYjLocalListActivity.class,bundle);
    }
    @Override
    protected void jumpUserMsg(String comid) {
        Bundle bundle = new Bundle();
        bundle.putString("url","http://track.example//track/html/homepage.html");
        bundle.putInt("type",102);
        bundle.putString("comid",comid);
        jumpTo(WebActivity.class,bundle);
    }

    @Override
    protected void jumpAdd(Bundle bundle) {
        jumpTo(MyAddTravelActivity.class,bundle);
    }

    @Override
    protected void toLogin() {
        jumpTo(LoginActivity.class);
    }

    @Override
    protected void share(String id) {
        // The id argument is not used; only the map bitmap is saved.
        saveBitMap();
    }
    private ShareBean mShareBean;
    @Override
    protected void jumpGh(Bundle bundle) {
        jumpTo(MyGuihuaActivity.class,bundle);
    }
    /**
     * Runs for every event posted with the "share" tag. mShareBean is never assigned in this
     * class, so an event that another screen's share dialog posts returns here at once.
     */
    @Subscriber(tag = "share")
    public void shareDialog(String type) {
            if (mShareBean == null) {
                return;
            }
            // Every channel gets the same url, title and content from the nested template
            // response. The chain assumes both inner objects are non-null.
            String shareUrl = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getUrl();
            String title = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getTitle();
            String desc = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getContent();
            Bitmap thumb = mapBitmap;
                // The ifs are independent string checks, so a type matching none of wx, pyq, wb,
                // qq, ld or lj does nothing. A null type would throw here.
                if (type.equals("wx")) {
                        ShareUtils.share2WeChat(this,shareUrl, title, desc, thumb, shareListener);
                }
                if (type.equals("pyq")) {
                    // The moments share sends a literal dash in place of the content text.
                    ShareUtils.share2WexinCircle(this,shareUrl, title, "-", thumb, shareListener);
                }
                if (type.equals("wb")) {
                    ShareUtils.share2Weibo(this, desc, thumb, shareListener);
                }
                if (type.equals("qq")) {
                    ShareUtils.share2QQ(this,shareUrl, title, desc, thumb, shareListener);
                }
                if (type.equals("ld")) {
                    // The map bitmap is written to a file named from a random number 0 to 99999,
                    // for example /sdcard/photo4821.png. The file is uploaded, and the returned
                    // file URL becomes the thumbnail handed to shareSOSO. Progress and errors are
                    // ignored, so a failed upload shares nothing.
                    fileSingleUpLoad(LocusUtils.saveBitmapFile(thumb, "/sdcard/photo" + new Random().nextInt(100000) + ".png"), new HttpFileCallBack<UpImageBean>(this) {
                        @Override
                        public void inProgress(float progress, long total, int id) {
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(UpImageBean response, int id) {
                            super.onResponse(response, id);
                            shareSOSO(shareUrl,title,desc,response.getUpload_image_response().getFile_url());
                        }
                    });
                }
                if (type.equals("lj")) {
                    // Only the share URL goes to the clipboard, followed by a toast confirming the
                    // copy.
                    ClipboardManager  cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
                    cmb.setPrimaryClip(mClipData);
                    ToastUtils.showToast(this,"已复制到粘贴板");
                }
    }
    private void shareSOSO(String shareUrl,String title,String desc,String thumb) {
        ShareUtils.shareToLiudaFriend(this,shareUrl,title,desc,thumb,"soosoa");
    }
    @Override
    protected void thisFinish() {
        // The constant comes first so a null from falls through to finish(). With "add", the
        // screen opens MyTravelActivity with a left-to-right animation and does not call finish
        // itself.
        if ("add".equals(from)){
            jumpTo(MyTravelActivity.class);
            overridePendingTransition(R.anim.anim_in_left_right, R.anim.anit_out_left_right);
        }else{
            finish();
        }
    }
}
