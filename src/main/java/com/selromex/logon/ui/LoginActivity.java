/*
 * Shows the login screen and signs a user in either with a phone number and password or through a
 * Sina Weibo, QQ or WeChat account obtained via UMShareAPI. Both paths build a form map, combine
 * it with a method name through initMap and post it to Logon.getBaseUrl(). On a usable answer they
 * replace the single stored UserData row, cache the token and user id through loginSuccess, and
 * report the push device id with createUserConenction. A third-party account without a linked user
 * is sent to BindPhoneActivity for result, and onActivityResult completes the same success steps
 * when that screen returns. The optional saved phone and password live in the PhoneData table:
 * initData reads them and savePhone rewrites them after a successful password login.
 */
package com.selromex.logon.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.base.BaseBarActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.LiteOrmDBUtil;
import com.bj.baselibrary.utils.LogUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.selromex.logon.R;
import com.selromex.logon.bean.InfoBean;
import com.selromex.logon.bean.LoginBean;
import com.selromex.logon.bean.OtherLoginBean;
import com.selromex.logon.bean.UserResponse;
import com.selromex.logon.data.PhoneData;
import com.selromex.logon.data.UserData;
import com.selromex.logon.utils.DeviceInfoUtils;
import com.selromex.logon.utils.Logon;
import com.selromex.logon.utils.MD5;
import com.google.gson.Gson;
import com.ruffian.library.widget.RTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Every clickable view registers this activity as its listener, so onClick is the single dispatch
 * point. Subclasses can swap the layout and override the protected navigation and login hooks.
 */
public class LoginActivity extends BaseBarActivity implements View.OnClickListener {

    //返回
    protected LinearLayout llLoginBack;
    //注册
    protected TextView tvRegister;
    //登录账号
    protected EditText etPhone;
    //登录密码
    protected EditText etPwd;
    //登录
    protected RTextView tvLogin;
    //微信登录
    protected LinearLayout llWx;
    //QQ登录
    protected LinearLayout llQq;
    //微博登录
    protected LinearLayout llWb;
    //是否保存密码
    protected LinearLayout llSavePhone;
    //保存状态图标
    protected ImageView imgChoice;
    //是否保存密码
    protected TextView tvSavePhone;
    //忘记密码
    protected TextView tvFindPwd;
    //用户协议
    protected TextView tvAgreement;
    /**
     * Whether the phone and password are kept after the next successful password login. It
     * defaults to true, and it is persisted only indirectly, by whether savePhone writes a
     * PhoneData row.
     */
    private boolean isSavePhone = true;

    //第三方登录
    private SHARE_MEDIA MY_SHARE_MEDIA;
    /**
     * Set in initData. The three third-party handlers, deleteOauth and onActivityResult all use
     * this instance.
     */
    private UMShareAPI umShareAPI;

    @Override
    protected int initLayoutid() {
        // A subclass returning a non-zero id from replaceLayout replaces the default layout. That
        // layout must still contain every view id looked up in initUI and initData, because each
        // lookup result is used directly.
        return replaceLayout() == 0 ? R.layout.activity_module_login : replaceLayout();
    }

    @Override
    protected void initUI() {
        llLoginBack = findViewById(R.id.llLoginBack);
        tvRegister = findViewById(R.id.tvRegister);
        etPhone = findViewById(R.id.etPhone);
        etPwd = findViewById(R.id.etPwd);
        tvLogin = findViewById(R.id.tvLogin);
        llSavePhone = findViewById(R.id.llSavePhone);
        imgChoice = findViewById(R.id.imgChoice);
        tvSavePhone = findViewById(R.id.tvSavePhone);
        tvFindPwd = findViewById(R.id.tvFindPwd);
        tvAgreement = findViewById(R.id.tvAgreement);
        llLoginBack.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        imgChoice.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        llSavePhone.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);

        llWb = findViewById(R.id.llWb);
        llWx = findViewById(R.id.llWx);
        llQq = findViewById(R.id.llQq);

        llWb.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llQq.setOnClickListener(this);
        // Syncs the checkbox icon with the default flag before any saved data is loaded.
        savePhoneStatus();

        loadTopBarRes(R.color.white);

        //设置协议文案
        tvAgreement.setText("《"+ Logon.getAgreementString()+"》");
        //添加下划线
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAgreement.getPaint().setAntiAlias(true);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each id check is a separate if rather than else-if, but view ids are distinct, so at
        // most one branch matches a click.
        if (id == R.id.llLoginBack) {
            clickBack();
        }
        if (id == R.id.tvRegister) {
            toRegister();
        }
        if (id == R.id.tvFindPwd) {
            toFindPwd();
        }
        if (id == R.id.llSavePhone) {
            // Toggling changes only the flag and icon; nothing is written to the database until a
            // password login succeeds.
            isSavePhone = !isSavePhone;
            savePhoneStatus();
        }
        if (id == R.id.tvLogin) {
            login();
        }
        if (id == R.id.llWb) {
            wbLogin();
        }
        if (id == R.id.llQq) {
            qqLogin();
        }
        if (id == R.id.llWx) {
            wxLogin();
        }
        if (id == R.id.tvAgreement) {
            toAgreement();
        }
    }

    @Override
    protected void initData() {
        umShareAPI = UMShareAPI.get(this);
        // The cascade database is created before the PhoneData query below runs against it.
        LiteOrmDBUtil.createCascadeDB(this);
        List<PhoneData> mPhoneData = LiteOrmDBUtil.getQueryAll(PhoneData.class);

        // Only the first row is used, since savePhone clears the table before inserting. A found
        // row also forces the save option back on, whatever its previous state.
        if (mPhoneData != null && mPhoneData.size() > 0) {
            etPhone.setText(mPhoneData.get(0).getPhone());
            etPwd.setText(mPhoneData.get(0).getPwd());
            isSavePhone = true;
            savePhoneStatus();
        }
        //删除按钮与密码可见切换
        ImageView imagePin = findViewById(R.id.imagePhoneDel);
        ImageView imagePwd = findViewById(R.id.imagePwd);
        // The phone field gets a clear icon and the password field a visibility toggle. Both icons
        // start hidden and then follow the field's text and focus through initEditte.
        delStatus(etPhone, imagePin);
        pwdVisibility(etPwd, imagePwd);

    }


    /**
     * Only the icon changes here; the flag itself is set by onClick, setSavePhone or initData.
     */
    private void savePhoneStatus() {
        if (isSavePhone) {
            imgChoice.setImageResource(R.drawable.ic_login_phone);
        } else {
            imgChoice.setImageResource(R.drawable.ic_login_phone_bg);
        }
    }

    //保存数据
    private void savePhone() {
        // The table is cleared first. With the option off, a successful login therefore erases any
        // earlier saved credentials; with it on, exactly one row remains.
        LiteOrmDBUtil.deleteAll(PhoneData.class);
        if (isSavePhone) {
            PhoneData mData = new PhoneData();
            mData.setPhone(etPhone.getText().toString().trim());
            mData.setPwd(etPwd.getText().toString().trim());
            LiteOrmDBUtil.insert(mData);
        }
    }

    /**
     * Validates the form, then posts a duoshu.user.login request. The phone check only requires at
     * least 11 characters after trimming: 12345678901 passes, while 1234567890 is rejected with a
     * toast. The password only has to be non-empty.
     */
    protected void login() {
        //输入信息
        InfoBean mInfoBean = new InfoBean();
        mInfoBean.device_name = DeviceInfoUtils.getModle();
        mInfoBean.timestamp = DeviceInfoUtils.getTime();
        Gson mGson = new Gson();
        // The clientinfo field is the InfoBean serialized by Gson, carrying the device model and a
        // timestamp.
        String mClientinfo = mGson.toJson(mInfoBean);

        if (etPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        }

        if (etPwd.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }

        // This check comes after input validation, so bad input is reported even when Logon is not
        // set up. In that case the only effect is an error log entry.
        if (!Logon.isInit()) {
            Log.e("Logon", "在请在Application中调用 Logon.initialize()");
            return;
        }

        Map<String, String> mapLogin = new HashMap<>();
        mapLogin.put("username", etPhone.getText().toString().trim());
        //密码
        if (Logon.isMD5()) {
            mapLogin.put("password", MD5.md5(etPwd.getText().toString().trim()));
        } else {
            mapLogin.put("password", etPwd.getText().toString().trim());
        }
        //登录类型
        mapLogin.put("logintype", "1");
        //输入信息
        mapLogin.put("clientinfo", mClientinfo);
        mapLogin.put("deviceid", DeviceInfoUtils.getDeviceId());
        //初始化
        Map<String, String> map = initMap("duoshu.user.login", mapLogin);
        //网络
        callBack(OkHttpUtils.post().url(Logon.getBaseUrl()).params(map).build(), new HttpCallback<LoginBean>() {
            @Override
            public void success(LoginBean mBaseMode) {
                // A login counts as successful only when a non-empty token is present. Otherwise
                // the server's sub_msg is shown if there is one, else a generic failure toast.
                if (mBaseMode != null
                        && mBaseMode.getLogin_response() != null
                        && mBaseMode.getLogin_response().getToken() != null
                        && mBaseMode.getLogin_response().getToken().length() > 0) {

                    //保存数据
                    savePhone();
                    Log.e("user_id", "user_id" + mBaseMode.getLogin_response().getUser_id());
                    // UserData is cleared before inserting so it holds only the latest user. The
                    // numeric user id becomes a string by concatenation with an empty string.
                    LiteOrmDBUtil.deleteAll(UserData.class);
                    UserData userData = new UserData();
                    userData.setUserId("" + mBaseMode.getLogin_response().getUser_id());
                    userData.setUserToken(mBaseMode.getLogin_response().getToken());
                    LiteOrmDBUtil.insert(userData);
                    loginSuccess(mBaseMode.getLogin_response().getToken(), "" + mBaseMode.getLogin_response().getUser_id());

                    // The push device report runs after loginSuccess. Its result is only logged
                    // and does not affect the login.
                    createUserConenction();

                    finish();

                } else if (mBaseMode != null && mBaseMode.getError_response() != null && mBaseMode.getError_response().getSub_msg() != null) {
                    ToastUtils.showToast(LoginActivity.this, mBaseMode.getError_response().getSub_msg());
                } else {
                    ToastUtils.showToast(LoginActivity.this, "登录失败");
                }

            }

            @Override
            public void error(String mError) {
                ToastUtils.showToast(LoginActivity.this, "网络超时，请重试");
            }
        });
    }

    /**
     * Posts a string event tagged clickBacks on the simple EventBus, stores the token and user id
     * in the BaseApplication cache under the base library's keys, and closes the screen. All three
     * success paths go through here, so an override takes over these steps for each of them.
     */
    protected void loginSuccess(String token, String userid) {
        EventBus.getDefault().post("clickBacks", "clickBacks");
        BaseApplication.getACache().put(BaseApplication.getTokenTag(), token);
        BaseApplication.getACache().put(BaseApplication.getUserId_2(), userid);
        finish();
    }

    protected void clickBack() {
        finish();
    }

    protected void toRegister() {
        jumpTo(RegisterActivity.class);
    }

    protected void toFindPwd() {
        jumpTo(FindPwdActivity.class);
    }

    private void wbLogin() {
        // Without the platform's client app installed, only a toast is shown and no authorization
        // starts.
        if (!umShareAPI.isInstall(this, SHARE_MEDIA.SINA)) {
            ToastUtils.showToast(this, "请安装新浪微博客户端");
        } else {
            // getPlatformInfo authorizes with the platform and delivers the user profile as a
            // string map in onComplete.
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Map<String, String> mapLogin = new HashMap<>();
                    // trim() removes only characters up to U+0020, so the ideographic space U+3000
                    // is first turned into an ordinary space, letting leading and trailing ones be
                    // stripped. The same cleaned nickname fills both realname and common_info.
                    mapLogin.put("realname", map.get("screen_name").replaceAll("　", " ").trim());
                    mapLogin.put("avatar", map.get("profile_image_url"));
                    mapLogin.put("common_info", map.get("screen_name").replaceAll("　", " ").trim());
                    // is_male starts at 1 and becomes 0 only for the gender value 女, so every
                    // other value is sent as 1.
                    String sex = "1";
                    if (map.get("gender").equals("女")) {
                        sex = "0";
                    }
                    mapLogin.put("is_male", sex);
                    // uid identifies the Weibo account, and oauth2type tells the server which
                    // platform that id belongs to.
                    mapLogin.put("oauthid", map.get("uid"));
                    mapLogin.put("oauth2type", "sinaweibo");

                    // The platform is recorded before oauthLogin and deleteOauth run. deleteOauth
                    // revokes this platform, and the bind-phone branch passes it on inside
                    // OtherLoginBean.
                    MY_SHARE_MEDIA = SHARE_MEDIA.SINA;
                    //登录
                    oauthLogin(mapLogin);
                    //删除第三方授权
                    deleteOauth();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    ToastUtils.showToast(LoginActivity.this, "登录失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    ToastUtils.showToast(LoginActivity.this, "取消登录");
                }
            });
        }
    }

    private void qqLogin() {
        if (!umShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast(this, "请安装QQ客户端");
        } else {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    LogUtils.Companion.e("chiq", map.toString());
                    Map<String, String> mapLogin = new HashMap<>();
                    mapLogin.put("realname", map.get("screen_name").replaceAll("　", " ").trim());
                    mapLogin.put("avatar", map.get("profile_image_url"));
                    mapLogin.put("common_info", map.get("screen_name").replaceAll("　", " ").trim());
                    String sex = "1";
                    if (map.get("gender").equals("女")) {
                        sex = "0";
                    }
                    mapLogin.put("is_male", sex);
                    mapLogin.put("oauth2type", "qq");
                    mapLogin.put("oauthid", map.get("uid"));

                    MY_SHARE_MEDIA = SHARE_MEDIA.QQ;
                    //登录
                    oauthLogin(mapLogin);
                    //删除第三方授权
                    deleteOauth();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    ToastUtils.showToast(LoginActivity.this, "登录失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    ToastUtils.showToast(LoginActivity.this, "取消登录");

                }
            });
        }

    }

    private void wxLogin() {
        if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(this, "请安装微信客户端");
        } else {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Map<String, String> mapLogin = new HashMap<>();
                    mapLogin.put("realname", map.get("screen_name").replaceAll("　", " ").trim());
                    mapLogin.put("avatar", map.get("profile_image_url"));
                    mapLogin.put("common_info", map.get("screen_name").replaceAll("　", " ").trim());
                    String sex = "1";
                    if (map.get("gender").equals("女")) {
                        sex = "0";
                    }
                    mapLogin.put("is_male", sex);
                    // WeChat sends unionid as the account key, unlike the uid used for Weibo and
                    // QQ.
                    mapLogin.put("oauthid", map.get("unionid"));
                    mapLogin.put("oauth2type", "weixin");

                    MY_SHARE_MEDIA = SHARE_MEDIA.WEIXIN;

                    //登录
                    oauthLogin(mapLogin);

                    //删除第三方授权
                    deleteOauth();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    ToastUtils.showToast(LoginActivity.this, "登录失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    ToastUtils.showToast(LoginActivity.this, "取消登录");
                }
            });
        }
    }

    /**
     * Clears the SDK authorization for whichever platform MY_SHARE_MEDIA holds. All callbacks are
     * empty, so the outcome is ignored. It runs right after oauthLogin issues its request, not
     * after that request finishes.
     */
    private void deleteOauth() {
        umShareAPI.deleteOauth(this, MY_SHARE_MEDIA, new UMAuthListener() {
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

    /**
     * Changes only the flag. The icon keeps its old look until onClick or initData next calls
     * savePhoneStatus.
     */
    protected void setSavePhone(boolean isSavePhone) {
        this.isSavePhone = isSavePhone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 is the one toBindPhone uses. A result code of 1002, carrying token and
        // userid extras, finishes the login like a direct success. Every other result, including
        // 1001 with another result code, goes to UMShareAPI so its authorization flow can
        // complete.
        if (requestCode == 1001 && resultCode == 1002) {
            LiteOrmDBUtil.deleteAll(UserData.class);
            UserData userData = new UserData();
            userData.setUserId(data.getStringExtra("userid"));
            userData.setUserToken(data.getStringExtra("token"));
            LiteOrmDBUtil.insert(userData);

            loginSuccess(data.getStringExtra("token"), data.getStringExtra("userid"));

            createUserConenction();
        } else {
            umShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posts a duoshu.oauth2.login request with the profile fields plus the same device fields as
     * the password login and do_not_create_account set to true.
     */
    private void oauthLogin(Map<String, String> map) {
        // This copy of the incoming profile fields, taken before the request map is built, is what
        // the bind-phone screen receives.
        Map<String, String> mapLogin = new HashMap<>(map);
        //输入信息
        InfoBean mInfoBean = new InfoBean();
        mInfoBean.device_name = DeviceInfoUtils.getModle();
        mInfoBean.timestamp = DeviceInfoUtils.getTime();
        Gson mGson = new Gson();
        String mClientinfo = mGson.toJson(mInfoBean);

        // By this point the platform authorization has already succeeded, so an uninitialized
        // Logon ends the flow with only a log entry.
        if (!Logon.isInit()) {
            Log.e("Logon", "在请在Application中调用 Logon.initialize()");
            return;
        }

        //初始化
        Map<String, String> params = initMap("duoshu.oauth2.login", map);
        params.put("logintype", "1");
        //输入信息
        params.put("clientinfo", mClientinfo);
        params.put("deviceid", DeviceInfoUtils.getDeviceId());
        params.put("do_not_create_account", "true");

        //网络
        callBack(OkHttpUtils.post().url(Logon.getBaseUrl()).params(params).build(), new HttpCallback<UserResponse>() {
            @Override
            public void success(UserResponse mBaseMode) {
                if (mBaseMode != null && mBaseMode.oauth2_login_response != null) {
                    // The account counts as unlinked when the server flags a first login, or when
                    // user_id is empty or not positive, e.g. "0". isEmpty is checked first, so
                    // parseInt never sees an empty id. An unlinked account goes to the bind-phone
                    // screen; otherwise the password login's storage and success steps run,
                    // without saving phone data.
                    if (mBaseMode.oauth2_login_response.first_login || TextUtils.isEmpty(mBaseMode.oauth2_login_response.user_id) || Integer.parseInt(mBaseMode.oauth2_login_response.user_id) <= 0) {
                        Bundle bundle = new Bundle();
                        OtherLoginBean otherLoginBean = new OtherLoginBean();
                        otherLoginBean.login_info = mapLogin;
                        otherLoginBean.platform = MY_SHARE_MEDIA;
                        bundle.putSerializable("login_info", otherLoginBean);
                        toBindPhone(bundle);
                    } else {
                        LiteOrmDBUtil.deleteAll(UserData.class);
                        UserData userData = new UserData();
                        userData.setUserId("" + mBaseMode.oauth2_login_response.user_id);
                        userData.setUserToken(mBaseMode.oauth2_login_response.token);
                        LiteOrmDBUtil.insert(userData);
                        loginSuccess(mBaseMode.oauth2_login_response.token, "" + mBaseMode.oauth2_login_response.user_id);

                        createUserConenction();
                    }

                } else {
                    ToastUtils.showToast(LoginActivity.this, "授权登录失败");
                }
            }

            @Override
            public void error(String mError) {
                ToastUtils.showToast(LoginActivity.this, "网络超时，请重试");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key is routed through clickBack, so an override of clickBack also
        // handles it.
        clickBack();
    }

    //绑定手机号
    protected void toBindPhone(Bundle bundle) {
        // Started for result with request code 1001, which onActivityResult matches to finish the
        // login after binding.
        jumpToForResult(BindPhoneActivity.class, 1001, bundle);
    }

    /**
     * 是否有删除按钮
     */
    protected void delStatus(final EditText mEditText, final ImageView view) {
        // The clear icon starts hidden and is shown by initEditte. Clicking it empties the field,
        // and the text watcher then hides the icon again.
        view.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        initEditte(mEditText, view);
    }

    /**
     * A single flag for the activity, toggled by the icon's click listener. It starts false to
     * match the hidden input type and the ic_pwd icon set in pwdVisibility.
     */
    private boolean isPwdVisibility = false;

    /**
     * 密码 是否可见
     */
    protected void pwdVisibility(final EditText mEditText, final ImageView pwdImage) {
        pwdImage.setVisibility(View.GONE);
        pwdImage.setImageResource(R.drawable.ic_pwd);
        pwdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPwdVisibility) {
                    //设置为隐藏
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdImage.setImageResource(R.drawable.ic_pwd);
                    isPwdVisibility = false;
                    // Places the cursor after the trimmed text once the input type has changed.
                    mEditText.setSelection(mEditText.getText().toString().trim().length());
                } else {
                    //设置为可见
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdImage.setImageResource(R.drawable.ic_pwd_bg);
                    isPwdVisibility = true;
                    mEditText.setSelection(mEditText.getText().toString().trim().length());
                }
            }
        });
        initEditte(mEditText, pwdImage);
    }

    /**
     * 初始化状态
     */
    private void initEditte(final EditText mEditText, final ImageView mImageView) {
        // Two listeners keep the icon in step. The text watcher shows it whenever the field is
        // non-empty. The focus listener hides it on focus loss and, on focus gain, shows it only
        // for non-blank text. So typing a single space shows the icon through the watcher, while
        // regaining focus with only spaces hides it.
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    mImageView.setVisibility(View.GONE);
                } else {
                    mImageView.setVisibility(View.VISIBLE);
                }
            }
        });
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mEditText.getText().toString().trim().length() > 0) {
                        mImageView.setVisibility(View.VISIBLE);
                    } else {
                        mImageView.setVisibility(View.GONE);
                    }
                } else {
                    mImageView.setVisibility(View.GONE);
                }

            }
        });
    }

    //上报推送设备信息
    private void createUserConenction() {
        // Registers the device for push by posting yun.device.initialization.info.create with the
        // platform device id and the Alibaba Cloud Push device id. outerdata wraps the serialized
        // InfoBean in square brackets so it is sent as a one-element JSON array.
        InfoBean mInfoBean = new InfoBean();
        mInfoBean.name = "aliyun";
        mInfoBean.token = PushServiceFactory.getCloudPushService().getDeviceId();
        Map<String, String> map = new HashMap<>();
        map.put("deviceid", DeviceInfoUtils.getDeviceId());
        map.put("outerdata", "[" + new Gson().toJson(mInfoBean) + "]");
        // The response is only logged, so a failure here leaves the completed login in place.
        post("yun.device.initialization.info.create", map, new HttpCallback<UserResponse>() {
            @Override
            public void success(UserResponse mBaseMode) {
                Log.e("yun_user", "" + mBaseMode);
            }

            @Override
            public void error(String mError) {
                Log.e("yun_user", "" + mError);
            }
        });
    }

    //协议
    protected void toAgreement() {
        // Opens WebViewActivity without passing any extras.
        jumpTo(WebViewActivity.class);
    }

    //替换布局
    protected int replaceLayout() {
        // Returning 0 keeps activity_module_login; a subclass overrides this to supply its own
        // layout id.
        return 0;
    }
}
