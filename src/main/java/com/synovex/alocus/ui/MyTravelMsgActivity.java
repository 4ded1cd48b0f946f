/*
 * Binds the map library's travel detail screen to this app's screens and adds sharing. share saves
 * the map bitmap, asks for storage permissions, then fetches a trajectory share template for the
 * id. On success it keeps the template in mShareBean and shows ShareDialog. The dialog's choice
 * comes back as a "share" event to shareDialog, which sends the template's url, title and text
 * with mapBitmap to that channel. The id field lets the WeChat share carry the record id. The from
 * extra decides in thisFinish whether leaving returns to MyTravelActivity or just closes.
 */
package com.synovex.alocus.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.ShareBean;
import com.synovex.alocus.dialog.ShareDialog;
import com.synovex.alocus.utils.ShareUtils;
import com.synovex.maplibrary.data.UpImageBean;
import com.synovex.maplibrary.data.WebBean;
import com.synovex.maplibrary.ui.TravelMsgActivity;
import com.synovex.maplibrary.utils.LocusUtils;
import com.selromex.logon.ui.LoginActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

public class MyTravelMsgActivity extends TravelMsgActivity{
    /**
     * Set from the intent's from extra in initData; it stays empty when the intent has no extras.
     */
    private String from = "";
    @Override
    protected void jumpXun(Bundle bundle) {
        jumpTo(MyXunActivity.class,bundle);
    }
    @Override
    protected void initData() {
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            // getExtras() is null for an intent without extras, hence the check. A missing from
            // key makes from null, which thisFinish handles because it compares with the constant
            // first.
            from = getIntent().getExtras().getString("from");
        }
        super.initData();
    }

    @Override
    protected void jumWeb(WebBean bean) {
        Bundle bundle = new Bundle();
        // Same bundle as the other screens' jumWeb: place and address get the interesting name,
        // and interestingname gets the address.
        bundle.putString("url","http://track.example//track_soso/#/positiondetails");
        bundle.putInt("type",301);
        bundle.putString("place",bean.getInterestingname());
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
    protected void jumpYjList(Bundle bundle) {
        jumpTo(MyYjListActivity.class,bundle);
    }
    @Override
    protected void jumpMapMsg(Bundle bundle) {
        jumpTo(MyMapMsgActivity.class, bundle);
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
    protected void toLogin() {
        jumpTo(LoginActivity.class);
    }

    @Override
    protected void share(String id, boolean b) {
        // Kept in the field so the WeChat branch of shareDialog can pass it on later, when the
        // dialog's event arrives.
        this.id = id;
        saveBitMap();
                // The template request starts only once both storage permissions are granted.
                // Denial shows a toast and opens no dialog.
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build()
                        , new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        Map<String, String> param = new HashMap<>();
                                        // Appending "" turns a null id into "null". The share_type
                                        // value trajectory selects the whole-track template,
                                        // compared with trajectory_point on the point list.
                                        param.put("object_i_d", id + "");
                                        param.put("share_type", "trajectory");
                                        post("guiji.shareconfig.template.get", param, new HttpCallback<ShareBean>() {
                                            @Override
                                            public void success(ShareBean response) {
                                                // Stored before the dialog opens, so the "share"
                                                // event the dialog leads to finds a template. The
                                                // flag b is handed to ShareDialog unchanged.
                                                mShareBean = response;
                                                ShareDialog shareDialog = new ShareDialog(MyTravelMsgActivity.this,b);
                                                shareDialog.show();
                                            }

                                            @Override
                                            public void error(String message) {

                                            }
                                        });

                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.showToast(MyTravelMsgActivity.this,"权限拒绝无法分享");
                                    }
                                });

    }
    /**
     * Null until a template request succeeds; each later success replaces it.
     */
    private ShareBean mShareBean;
    @Override
    protected void jumpGh(Bundle bundle) {
        jumpTo(MyGuihuaActivity.class,bundle);
    }
    /**
     * Receives the channel type from the share dialog via the "share" event tag. Like the list
     * screen, it returns at once while no template has loaded here.
     */
    @Subscriber(tag = "share")
    public void shareDialog(String type) {
        if (mShareBean == null) {
            return;
        }
        // Reads url, title and content from the nested template; both inner objects must be
        // non-null at this point.
        String shareUrl = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getUrl();
        String title = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getTitle();
        String desc = mShareBean.getGet_shareconfig_template_response().getShareconfig_template().getContent();
        Bitmap thumb = mapBitmap;
        // Unlike the other channels, WeChat uses share3WeChat and also receives the record id.
        if (type.equals("wx")) {
            ShareUtils.share3WeChat(this,shareUrl, title, desc, thumb,id, shareListener);
        }
        if (type.equals("pyq")) {
            // The moments share sends a dash in place of the content.
            ShareUtils.share2WexinCircle(this,shareUrl, title, "-", thumb, shareListener);
        }
        if (type.equals("wb")) {
            ShareUtils.share2Weibo(this, desc, thumb, shareListener);
        }
        if (type.equals("qq")) {
            ShareUtils.share2QQ(this,shareUrl, title, desc, thumb, shareListener);
        }
        if (type.equals("ld")) {
            // Writes mapBitmap to a randomly named file such as /sdcard/photo4821.png, using a
            // number from 0 to 99999. It uploads the file and hands the returned file URL to
            // shareSOSO as the thumbnail. Upload progress and errors are ignored.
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
            // Only the share URL is copied, then a toast confirms it.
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
        // When from equals "add", the screen opens MyTravelActivity with the left-to-right
        // animation and stays open. Any other value, null included, calls finish().
        if ("add".equals(from)){
            jumpTo(MyTravelActivity.class);
            overridePendingTransition(R.anim.anim_in_left_right, R.anim.anit_out_left_right);
        }else{
            finish();
        }
    }
    /**
     * Record id from the last share call; null until share runs.
     */
    private String id;
    /**
     * Used by every ShareUtils call in shareDialog; none of its callbacks do anything.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
