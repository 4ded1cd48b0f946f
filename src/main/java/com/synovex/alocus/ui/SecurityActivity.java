/*
 * Shows the user's security settings, which are the bound phone number and whether QQ, WeChat and
 * Sina Weibo accounts are linked, and lets the user link, unlink or open the phone and password
 * screens. initData opens a loading dialog, and getData fetches the user record for the cached
 * user id and marks rows as bound from the reply. A link tap runs a platform login through
 * UMShareAPI. Its listener records the platform in MY_SHARE_MEDIA and posts the bind request, and
 * the reply reads that field to pick the row to update.
 */
package com.synovex.alocus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.EasyUtil;
import com.bj.baselibrary.utils.LogUtils;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.MyApp;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.UserMsgBean;
import com.synovex.maplibrary.dialog.NetDialog;
import com.selromex.logon.bean.UserResponse;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * @方法：安全设置
 */

public class SecurityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initUI and used by every link flow, by deleteOauth and by onActivityResult, so it
     * must exist before any click or activity result arrives.
     */
    private UMShareAPI umShareAPI;
    private TextView mePhone;
    private LinearLayout llWxShow;
    private LinearLayout llQqShow;
    private LinearLayout llWbShow;
    private LinearLayout llPhShow;
    private TextView llWxGone;
    private TextView llQqGone;
    private TextView llWbGone;
    private TextView llPhGone;
    private TextView upMobel;
    private TextView upPassword;
    private TextView llWxName;
    private TextView llQqName;
    private TextView llWbName;
    private TextView llWxOut;
    private TextView llWbOut;
    private TextView llQqOut;
    /**
     * Platform of the link flow in progress. It is set in each login listener's onComplete before
     * deleteOauth and bindOuath run, and read again when the bind reply arrives, so it reflects
     * the most recent completed platform login.
     */
    private SHARE_MEDIA MY_SHARE_MEDIA;
    /**
     * Built in initData; the network and login callbacks only dismiss it when isShowing is true,
     * so a second dismiss is harmless.
     */
    private NetDialog mNetDialog;
    private ImageView imageBack;
    /**
     * Stays false until getData copies the server's flag; passed unchanged to UpPassWordActivity.
     */
    private boolean isSetPassword = false;
    /**
     * Null until the user record carries a mobile or an "UpPhoneTrue" event arrives; the edit
     * screens receive whatever value it holds at tap time.
     */
    private String mobile;

    @Override
    protected void initUI() {
        // Every handler and onActivityResult dereference this, so it is obtained first.
        umShareAPI = UMShareAPI.get(this);
        mePhone = (TextView) findViewById(R.id.mePhone); // 手机号码
        upMobel = (TextView) findViewById(R.id.upMobel); // 修改手机号码
        llWxShow = (LinearLayout) findViewById(R.id.llWxShow); //根据登陆状态判断是否显示绑定微信
        llQqShow = (LinearLayout) findViewById(R.id.llQqShow); //根据登陆状态判断是否显示绑定QQ
        llWbShow = (LinearLayout) findViewById(R.id.llWbShow); //根据登陆状态判断是否显示绑定微博
        llPhShow = (LinearLayout) findViewById(R.id.llPhShow); //根据是否绑定手机号码判断是否显示
        llWxGone = (TextView) findViewById(R.id.llWxGone); //绑定微信
        llQqGone = (TextView) findViewById(R.id.llQqGone); //绑定QQ
        llWbGone = (TextView) findViewById(R.id.llWbGone); //绑定微博
        llPhGone = (TextView) findViewById(R.id.llPhGone); //绑定手机号码
        llWxName = (TextView) findViewById(R.id.llWxName); //微信昵称
        llQqName = (TextView) findViewById(R.id.llQqName); //QQ昵称
        llWbName = (TextView) findViewById(R.id.llWbName); //微博昵称
        llWxOut = (TextView) findViewById(R.id.llWxOut); //解除微信
        llWbOut = (TextView) findViewById(R.id.llWbOut); //解除微博
        llQqOut = (TextView) findViewById(R.id.llQqOut); //解除QQ
        upPassword = (TextView) findViewById(R.id.upPassword); //密码管理
        imageBack = (ImageView) findViewById(R.id.imageBack);

        // Only these nine views react to taps. The "Gone" rows start a link, the "Out" rows start
        // an unlink, and upMobel and upPassword open the edit screens.
        upPassword.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        llQqOut.setOnClickListener(this);
        upMobel.setOnClickListener(this);
        llWxOut.setOnClickListener(this);
        llWbOut.setOnClickListener(this);
        llWbGone.setOnClickListener(this);
        llWxGone.setOnClickListener(this);
        llQqGone.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The dialog is shown before the request so it covers the fetch; every path out of getData
        // dismisses it.
        mNetDialog = new NetDialog(this, "数据请求中...");
        mNetDialog.show();
        getData();
    }

    private void getData() {
        // Every row starts as unbound, so a missing user id, a failed request or an empty reply
        // leaves the screen showing nothing as linked rather than stale state.
        llPhGone.setVisibility(View.VISIBLE);
        llPhShow.setVisibility(View.GONE);
        llQqGone.setVisibility(View.VISIBLE);
        llQqShow.setVisibility(View.GONE);
        llWbGone.setVisibility(View.VISIBLE);
        llWbShow.setVisibility(View.GONE);
        llWxGone.setVisibility(View.VISIBLE);
        llWxShow.setVisibility(View.GONE);
        // The cached user id is read three times; a null or zero-length value skips the request
        // and only closes the dialog.
        if (MyApp.getACache().getAsString("locus_user_id") != null && MyApp.getACache().getAsString("locus_user_id").length() > 0) {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("user_id", MyApp.getACache().getAsString("locus_user_id"));
            post("duoshu.user.get", paramMap, new HttpCallback<UserMsgBean>() {
                @Override
                public void success(UserMsgBean bean) {
                    // Each level of the reply is null-checked before use; a reply missing any of
                    // them falls to the else branch, which only closes the dialog and keeps the
                    // unbound defaults.
                    if (bean != null && bean.getGet_user_response() != null
                            && bean.getGet_user_response().getUser() != null) {
                        if (bean.getGet_user_response().getUser().getMobile() != null) {
                            mePhone.setText(bean.getGet_user_response().getUser().getMobile());
                            llPhGone.setVisibility(View.GONE);
                            llPhShow.setVisibility(View.VISIBLE);

                        }

                        // A null mobile leaves the field at its previous value, for example one
                        // already set by an "UpPhoneTrue" event.
                        if (bean.getGet_user_response().getUser().getMobile() != null) {
                            mobile=bean.getGet_user_response().getUser().getMobile();
                        }
                        isSetPassword= bean.getGet_user_response().getUser().isIs_set_password();

                        // Each entry's auth type decides the row it flips to bound, with its
                        // common_info as the shown name. For example, entries "qq" and "weixin"
                        // mark QQ and WeChat as bound and leave Weibo unbound, and any other type
                        // is ignored.
                        if (bean.getGet_user_response().getUser().getOauth_info_list() != null && bean.getGet_user_response().getUser().getOauth_info_list().getOauth_info().size() > 0) {
                            for (int i = 0; i < bean.getGet_user_response().getUser().getOauth_info_list().getOauth_info().size(); i++) {
                                if (bean.getGet_user_response().getUser().getOauth_info_list().getOauth_info().get(i).getAuth_type().equals("qq")) {
                                    llQqGone.setVisibility(View.GONE);
                                    llQqShow.setVisibility(View.VISIBLE);
                                    llQqName.setText(bean.getGet_user_response().getUser().getOauth_info_list().getOauth_info().get(i).getCommon_info());
                                } else if (bean.getGet_user_response().getUser().getOauth_info_list().getOauth_info().get(i).getAuth_type().equals("sinaweibo")) {
                                    llWbGone.setVisibility(View.GONE);
                                    llWbShow.setVisibility(View.VISIBLE);
                                    llWbName.setText(bean.getGet_user_response().getUser().getOauth_info_list().getOauth_info().get(i).getCommon_info());
                                } else if (bean.getGet_user_response().getUser().getOauth_info_list().getOauth_info().get(i).getAuth_type().equals("weixin")) {
                                    llWxGone.setVisibility(View.GONE);
                                    llWxShow.setVisibility(View.VISIBLE);
                                    llWxName.setText(bean.getGet_user_response().getUser().getOauth_info_list().getOauth_info().get(i).getCommon_info());
                                }
                            }
                        }
                        // The dialog closes only after the rows are updated, on the full-reply
                        // path as well as the incomplete-reply path below.
                        if (mNetDialog.isShowing()) {
                            mNetDialog.dismiss();
                        }
                    } else {
                        if (mNetDialog.isShowing()) {
                            mNetDialog.dismiss();
                        }
                    }
                }

                @Override
                public void error(String message) {
                    if (mNetDialog.isShowing()) {
                        mNetDialog.dismiss();
                    }
                }
            });
        } else {
            // No cached user id means no request, so the dialog opened in initData is closed here.
            if (mNetDialog.isShowing()) {
                mNetDialog.dismiss();
            }
        }
    }

    @Override
    protected int initLayoutid() {
        return R.layout.activity_security;
    }

    /**
     * Called through the event bus for the "UpPhoneTrue" tag; the posted string is the new phone
     * number and is shown as bound. The mobile field passed on to the edit screens gets it too.
     */
    @Subscriber(tag = "UpPhoneTrue")
    private void UpPhoneTrue(String bundle) {
        mobile = bundle;
        llPhGone.setVisibility(View.GONE);
        llPhShow.setVisibility(View.VISIBLE);
        mePhone.setText(bundle);
    }

    @Override
    public void onClick(View v) {
        // Taps the helper reports as a double click are dropped, so one gesture cannot open two
        // screens or send two bind or unbind requests.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // 修改手机号码
            case R.id.upMobel:
                // mobile may still be null here if the user record had none and no event updated
                // it.
                Bundle bundle=new Bundle();
                bundle.putString("mobile",mobile);
                jumpTo(UpMobelActivity.class, bundle);
                break;

              // 密码管理
            case R.id.upPassword:
                    // The password screen gets both whether a password exists and the current
                    // mobile.
                    Bundle bundle1=new Bundle();
                    bundle1.putBoolean("isSetPassword",isSetPassword);
                    bundle1.putString("mobile",mobile);
                    jumpTo(UpPassWordActivity.class,bundle1);
                break;
            case R.id.imageBack:
                finish();
                break;
            // These type strings are the same values getData compares against auth types and that
            // outBd checks when resetting a row.
            case R.id.llWxOut:
                outBd("weixin");
                break;
            case R.id.llQqOut:
                outBd("qq");
                break;
            case R.id.llWbOut:
                outBd("sinaweibo");
                break;
            // Tapping an unbound row starts the platform login that ends in bindOuath.
            case R.id.llWxGone:
                wxLogin();
                break;
            case R.id.llQqGone:
                qqLogin();
                break;
            case R.id.llWbGone:
                wbLogin();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarding the result to the SDK lets it finish the login started by getPlatformInfo and
        // call the listeners registered in the login methods.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private void wbLogin() {
        // Without the platform client installed, no login is attempted and only a toast is shown.
        if (!umShareAPI.isInstall(SecurityActivity.this, SHARE_MEDIA.SINA)) {
            ToastUtils.showToast(this, "请安装新浪微博客户端");
            return;
        }
        umShareAPI.getPlatformInfo(SecurityActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("realname", map.get("screen_name").replaceAll("　", " ").trim());
                map1.put("avatar", map.get("profile_image_url"));
                map1.put("common_info", map.get("screen_name").replaceAll("　", " ").trim());
                // Only the exact gender value "女" maps to "0"; any other string, including an
                // English value, maps to "1".
                map1.put("is_male", map.get("gender").equals("女") ? "0" : "1");
                map1.put("oauthid", map.get("uid"));
                map1.put("oauth2type", "sinaweibo");
                // The platform must be stored before deleteOauth, which reads it, and before the
                // bind reply, which uses it to pick the row and message.
                MY_SHARE_MEDIA = SHARE_MEDIA.SINA;
                deleteOauth();
                bindOuath(map1);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(SecurityActivity.this, "绑定失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(SecurityActivity.this, "取消绑定");
            }
        });
    }

    private void qqLogin() {
        if (!umShareAPI.isInstall(SecurityActivity.this, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast(this, "请安装QQ客户端");
            return;
        }
        umShareAPI.getPlatformInfo(SecurityActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Logs the key set returned for QQ, which shows which fields the lookups below can
                // rely on.
                LogUtils.Companion.e("devlog", map.keySet().toString());
                Map<String, String> map1 = new HashMap<>();
                map1.put("realname", map.get("screen_name").replaceAll("　", " ").trim());
                map1.put("avatar", map.get("profile_image_url"));
                map1.put("common_info", map.get("screen_name").replaceAll("　", " ").trim());
                map1.put("is_male", map.get("gender").equals("女") ? "0" : "1");
                map1.put("oauth2type", "qq");
                map1.put("oauthid", map.get("uid"));
                MY_SHARE_MEDIA = SHARE_MEDIA.QQ;
                deleteOauth();
                bindOuath(map1);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(SecurityActivity.this, "绑定失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(SecurityActivity.this, "取消绑定");
            }
        });
    }

    private void wxLogin() {
        if (!umShareAPI.isInstall(SecurityActivity.this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(this, "请安装微信客户端");
            return;
        }
        umShareAPI.getPlatformInfo(SecurityActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Map<String, String> map = new HashMap<>();
                map.put("realname", data.get("screen_name").replaceAll("　", " ").trim());
                map.put("avatar", data.get("profile_image_url"));
                map.put("common_info", data.get("screen_name").replaceAll("　", " ").trim());
                map.put("is_male", data.get("gender").equals("女") ? "0" : "1");
                // WeChat is bound by its unionid, whereas the QQ and Weibo flows send uid as
                // oauthid.
                map.put("oauthid", data.get("unionid"));
                map.put("oauth2type", "weixin");
                MY_SHARE_MEDIA = SHARE_MEDIA.WEIXIN;
                deleteOauth();
                bindOuath(map);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int errorCode, Throwable throwable) {
                if (mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(SecurityActivity.this, "绑定失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(SecurityActivity.this, "取消绑定");
            }
        });
    }

    //清除本地保存的第三方授权
    private void deleteOauth() {
        // The listener ignores every outcome, and the bind request is posted right after without
        // waiting, so clearing the SDK's local authorization never blocks or alters the bind.
        umShareAPI.deleteOauth(SecurityActivity.this, MY_SHARE_MEDIA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    //绑定第三方账号
    private void bindOuath(final Map<String, String> oauthMap) {
        post("duoshu.oauth2.user.bind", oauthMap, new HttpCallback<UserResponse>() {
            @Override
            public void success(UserResponse bean) {
                // Success requires no error_response, a present bool_result_response and a
                // bool_result equal to "true". Any other reply is treated as the account being
                // linked elsewhere.
                if (bean.error_response == null && bean.bool_result_response != null
                        && !TextUtils.isEmpty(bean.bool_result_response.bool_result)
                        && TextUtils.equals(bean.bool_result_response.bool_result, "true")) {
                    ToastUtils.showToast(SecurityActivity.this, "绑定成功");
                    if (mNetDialog.isShowing()) {
                        mNetDialog.dismiss();
                    }
                    // The row shows realname, which the login listeners fill with the same trimmed
                    // screen name as common_info, matching what getData would display.
                    if (MY_SHARE_MEDIA == SHARE_MEDIA.SINA) {
                        llWbGone.setVisibility(View.GONE);
                        llWbShow.setVisibility(View.VISIBLE);
                        llWbName.setText(oauthMap.get("realname"));
                    } else if (MY_SHARE_MEDIA == SHARE_MEDIA.WEIXIN) {
                        llWxGone.setVisibility(View.GONE);
                        llWxShow.setVisibility(View.VISIBLE);
                        llWxName.setText(oauthMap.get("realname"));
                    } else if (MY_SHARE_MEDIA == SHARE_MEDIA.QQ) {
                        llQqGone.setVisibility(View.GONE);
                        llQqShow.setVisibility(View.VISIBLE);
                        llQqName.setText(oauthMap.get("realname"));
                    }
                } else {
                    if (mNetDialog.isShowing()) {
                        mNetDialog.dismiss();
                    }
                    // The message is chosen by MY_SHARE_MEDIA; if it matches none of the three
                    // platforms, only the dialog is closed.
                    if (MY_SHARE_MEDIA == SHARE_MEDIA.SINA) {
                        ToastUtils.showToast(SecurityActivity.this, "该新浪微博已被其他账号绑定，绑定失败");
                    } else if (MY_SHARE_MEDIA == SHARE_MEDIA.WEIXIN) {
                        ToastUtils.showToast(SecurityActivity.this, "该微信已被其他账号绑定，绑定失败");
                    } else if (MY_SHARE_MEDIA == SHARE_MEDIA.QQ) {
                        ToastUtils.showToast(SecurityActivity.this, "该QQ已被其他账号绑定，绑定失败");
                    }
                }
            }

            @Override
            public void error(String message) {
                if (mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(SecurityActivity.this, "绑定失败");
            }
        });
    }

    //解除绑定
    private void outBd(final String type) {
        new HashMap<>();

        // The request carries just the platform type under o_auth2_type; type is captured final so
        // the reply can pick the row to reset.
        post("duoshu.oauth2.user.unbind", EasyUtil.getParamsMap("o_auth2_type", type), new HttpCallback<UserResponse>() {
            @Override
            public void success(UserResponse bean) {
                // The row goes back to unbound unless the server answered with an error response,
                // which keeps the binding.
                if (bean.error_response != null) {
                    return;
                }
                // A type other than the three known strings changes no row.
                if (type.equals("weixin")) {
                    llWxGone.setVisibility(View.VISIBLE);
                    llWxShow.setVisibility(View.GONE);
                } else if (type.equals("qq")) {
                    llQqGone.setVisibility(View.VISIBLE);
                    llQqShow.setVisibility(View.GONE);
                } else if (type.equals("sinaweibo")) {
                    llWbGone.setVisibility(View.VISIBLE);
                    llWbShow.setVisibility(View.GONE);
                }
            }

            // A failed unbind leaves the row showing as bound and shows no message.
            @Override
            public void error(String message) {
            }
        });
    }

}
