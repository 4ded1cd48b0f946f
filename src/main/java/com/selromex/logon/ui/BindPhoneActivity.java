/*
 * Links a third-party login to a phone number that the user proves with an SMS code. Tapping
 * get-code looks up the number, records whether the returned user carries oauth info, and then
 * always requests a code, keeping the code the server returns. Tapping next checks the typed code
 * against that stored value on the device. A known number then logs in by phone code and binds the
 * third-party account; any other number logs in through OAuth with the phone attached. Both paths
 * end by returning the token and user id to the caller and closing.
 */
package com.selromex.logon.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bj.baselibrary.base.BaseBarActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ToastUtils;
import com.selromex.logon.R;
import com.selromex.logon.bean.LoginResponse;
import com.selromex.logon.bean.OauthLoginBean;
import com.selromex.logon.bean.OtherLoginBean;
import com.selromex.logon.bean.StringResultBean;
import com.selromex.logon.bean.UserResponse;
import com.selromex.logon.data.Data;
import com.selromex.logon.utils.CountDownTimerUtil;
import com.selromex.logon.utils.Logon;
import com.ruffian.library.widget.RTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseBarActivity implements View.OnClickListener {
    protected LinearLayout llBack;
    protected EditText etPhone;
    protected EditText etCode;
    protected RTextView tvGetCode;
    protected RTextView tvBindNext;
    /**
     * Third-party login data from the launching intent's "login_info" extra. Its login_info map
     * and platform feed both login paths.
     */
    private OtherLoginBean otherLoginBean;
    /**
     * Set by each lookup before a code is sent. next() reads it to choose between phone login plus
     * binding and direct OAuth login.
     */
    private boolean isOldMobileUser = false;
    /**
     * The code returned by the last successful send, which next() compares with the typed code. It
     * stays null until a send succeeds.
     */
    private String mVerifyCode;

    /**
     * Subclass hook: returning a non-zero layout id replaces the default layout, while 0 keeps it.
     */
    protected int replaceLayout() {
        return 0;
    }

    @Override
    protected int initLayoutid() {
        if (replaceLayout() == 0) {
            return R.layout.activity_module_bind_phone;
        } else {
            return replaceLayout();
        }
    }

    @Override
    protected void initUI() {
        llBack = findViewById(R.id.llBack);
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        tvGetCode = findViewById(R.id.tvGetCode);
        tvBindNext = findViewById(R.id.tvBindNext);
        llBack.setOnClickListener(this);
        tvBindNext.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);

        // Only the phone field gets a clear button.
        ImageView imageView = findViewById(R.id.imagePhoneDel);
        delStatus(etPhone, imageView);
        loadTopBarRes(R.color.white);
    }

    @Override
    protected void initData() {
        // The extra may be missing, which leaves otherLoginBean null; otherLogin() then returns
        // without sending anything.
        if (null != getIntent()) {
            otherLoginBean = (OtherLoginBean) getIntent().getSerializableExtra("login_info");
        }
    }
    @Override
    public void onClick(View v) {
        // Get-code starts the lookup-then-send chain, and next runs the local checks before
        // choosing a login path.
        int id = v.getId();

        if (id == R.id.llBack) {
            clickBack();
        }
        if (id == R.id.tvBindNext) {
            next();
        }
        if (id == R.id.tvGetCode) {
            getUserBindInfo();
        }
    }


    /**
     * 根据当前手机号检测用户是否注册过
     */
    private void getUserBindInfo() {
        // Only the length is checked. Any trimmed text of 11 or more characters passes, digits or
        // not, while "1381234567" (10 characters) is rejected.
        if (etPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        }
        //判断sdk是否进行初始化
        if (Logon.isInit()) {
            // Looks up the user record with the phone number sent as nick and nick_type "1".
            Map<String, String> map = new HashMap<>();
            map.put("nick", etPhone.getText().toString().trim());
            map.put("nick_type", "1");
            Map<String, String> params = initMap(Data.HttpConstans.URL_TALK_ABOUT_SAY_GET_MINE, map);
            callBack(OkHttpUtils.post().url(Logon.getBaseUrl()).params(params).build(), new HttpCallback<LoginResponse>() {
                @Override
                public void success(LoginResponse response) {
                    // Only a user whose oauth_info_list holds a non-null oauth info object marks
                    // the number as existing; a null at any level counts as new. A code is sent
                    // either way, so this result only decides which path next() takes.
                    if (response.get_user_response != null && response.get_user_response.user != null && response.get_user_response.user.oauth_info_list != null &&
                            response.get_user_response.user.oauth_info_list.getOauth_info() != null) {
                        isOldMobileUser = true;
                        sendCode();
                    } else {
                        isOldMobileUser = false;
                        sendCode();
                    }
                }

                @Override
                public void error(String message) {
                    // A failed lookup sends no code and leaves isOldMobileUser at its previous
                    // value.
                    ToastUtils.showToast(BindPhoneActivity.this, "网络超时，请重试");
                }
            });
        } else {
            // Without initialization nothing is sent, and the message appears only in the log,
            // with no toast.
            Log.e("Logon", "在请在Application中调用 Logon.initialize()");
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendCode() {
        //判断sdk是否进行初始化
        if (Logon.isInit()) {

            Map<String, String> map = new HashMap<>();
            // The phone number is both the user_flag and the SMS target.
            map.put("user_flag", etPhone.getText().toString().trim());
            map.put("target", etPhone.getText().toString().trim());
            map.put("send_type", "SMS");
            map.put("action_name", "绑定手机号");
            Map<String, String> params = initMap(Data.HttpConstans.URL_GETVERIFYCODEOFMOBI, map);
            callBack(OkHttpUtils.post().url(Logon.getBaseUrl()).params(params).build(), new HttpCallback<StringResultBean>() {
                @Override
                public void success(StringResultBean response) {
                    // Success needs the whole response chain down to a non-null string result, and
                    // that result becomes the expected code.
                    if (response != null && response.getString_result_response() != null && response.getString_result_response().getString_result() != null) {
                        ToastUtils.showToast(BindPhoneActivity.this, "验证码已发送");
                        mVerifyCode = response.getString_result_response().getString_result();

                        // The countdown starts only after a successful send.
                        codeSuccess();
                    } else {
                        ToastUtils.showToast(BindPhoneActivity.this, "发送失败，请重试");
                    }
                }

                @Override
                public void error(String message) {
                    ToastUtils.showToast(BindPhoneActivity.this, "网络超时，请重试");
                }
            });
        } else {
            Log.e("Logon", "在请在Application中调用 Logon.initialize()");
        }
    }

    /**
     * Checks run in order: phone length, then a non-empty code, then a match with mVerifyCode. The
     * first failure shows its toast and stops; for example, typing "123456" when "654321" was
     * stored stops at the third check.
     */
    private void next() {
        if (etPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        }
        if (etCode.getText().toString().trim().length() < 1) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        // If no send has succeeded, mVerifyCode is null and equals returns false, so any typed
        // code is reported wrong.
        if (!etCode.getText().toString().trim().equals(mVerifyCode)) {
            ToastUtils.showToast(this, "验证码错误");
            return;
        }
        if (isOldMobileUser) {
            phoneLogin();
        } else {
            otherLogin();
        }


    }

    /**
     * 登陆接口
     */
    private void phoneLogin() {
        if (Logon.isInit()) {
            Map map = new HashMap();
            map.put("phone", etPhone.getText().toString().trim());
            map.put("code", etCode.getText().toString().trim());
            map.put("logintype", "1");
            // clientinfo and deviceid are sent empty.
            map.put("clientinfo", "");
            map.put("deviceid", "");
            String phone = etPhone.getText().toString().trim();
            // The display name is the fixed prefix plus the last four characters of the phone, so
            // 13812345678 gives "用户5678". next() has already required at least 11 characters, so
            // substring stays in range.
            map.put("real_name", "用户" + phone.substring(phone.length() - 4, phone.length()));
            map.put("avatar", Data.AVATAR);
            Map<String, String> params = initMap(Data.HttpConstans.USER_VER_CODE_LOGIN, map);
            callBack(OkHttpUtils.post().url(Logon.getBaseUrl()).params(params).build(), new HttpCallback<UserResponse>() {
                @Override
                public void success(UserResponse response) {
                    if (response != null && response.login_response != null) {

                        // A login_response without a token counts as failure. With a token, the
                        // third-party account is bound to this user before the screen finishes.
                        if (!TextUtils.isEmpty(response.login_response.token)) {
                            bindOuath(response.login_response.token, otherLoginBean.login_info, otherLoginBean.platform, response.login_response.user_id);
                        } else {
                            ToastUtils.showToast(BindPhoneActivity.this, "登录失败");
                        }
                    } else {
                        ToastUtils.showToast(BindPhoneActivity.this, "登录失败");
                    }
                }

                @Override
                public void error(String message) {
                    ToastUtils.showToast(BindPhoneActivity.this, "网络超时，请重试");
                }
            });
        } else {
            Log.e("Logon", "在请在Application中调用 Logon.initialize()");
        }
    }

    /**
     * Binds the third-party account described by login_info to userid, using the token from
     * phoneLogin as the session. Unlike the other requests, this one builds its full parameter map
     * directly, setting method, v and app_type itself instead of calling initMap.
     */
    private void bindOuath(final String token, Map<String, String> login_info, final SHARE_MEDIA share_media, final String userid) {

        if (Logon.isInit()) {
            Map map = new HashMap();
            map.put("session", token);
            map.put("oauthid", login_info.get("oauthid"));
            map.put("common_info", login_info.get("common_info"));
            map.put("userid", userid);
            map.put("oauth2type", login_info.get("oauth2type"));
            map.put("method", Data.HttpConstans.OAUTH_BIND);
            map.put("v", "1.0"); //固定值
            map.put("app_type", "Android");

            callBack(OkHttpUtils.post().url(Logon.getBaseUrl()).params(map).build(), new HttpCallback<UserResponse>() {
                @Override
                public void success(UserResponse response) {
                    // Success needs no error_response and a bool_result equal to the text "true".
                    // Anything else shows a platform-specific "already bound" toast and keeps the
                    // screen open.
                    if (response.error_response == null && response.bool_result_response != null && !TextUtils.isEmpty(response.bool_result_response.bool_result)
                            && TextUtils.equals(response.bool_result_response.bool_result, "true")) {
                        ToastUtils.showToast(BindPhoneActivity.this, "绑定成功");
                        loginSuccessJump(token, userid);
                    } else {
                        // Platforms other than SINA, WEIXIN and QQ get no message when binding
                        // fails.
                        if (share_media == SHARE_MEDIA.SINA) {
                            ToastUtils.showToast(BindPhoneActivity.this, "该新浪微博已被其他账号绑定，绑定失败");
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            ToastUtils.showToast(BindPhoneActivity.this, "该微信已被其他账号绑定，绑定失败");
                        } else if (share_media == SHARE_MEDIA.QQ) {
                            ToastUtils.showToast(BindPhoneActivity.this, "该QQ已被其他账号绑定，绑定失败");
                        }
                    }

                }
                @Override
                public void error(String message) {
                    ToastUtils.showToast(BindPhoneActivity.this, "网络超时，请重试");
                }
            });
        } else {
            Log.e("Logon", "在请在Application中调用 Logon.initialize()");
        }
    }

    /**
     * 三方账号登录
     */
    private void otherLogin() {
        // Without the passed-in third-party data there is nothing to log in with, so the method
        // returns silently.
        if (otherLoginBean == null || otherLoginBean.login_info == null) {
            return;
        }
        if (Logon.isInit()) {
            // The third-party login_info map serves as the business parameters, and the fields
            // below are added to the result.
            Map<String, String> params = initMap(Data.HttpConstans.OAUTH_LOGIN, otherLoginBean.login_info);
            params.put("logintype", "1");
            params.put("clientinfo", "");
            params.put("deviceid", "");
            params.put("donot_create_account", "false");
            params.put("phone", etPhone.getText().toString().trim());
            callBack(OkHttpUtils.post().url(Logon.getBaseUrl()).params(params).build(), new HttpCallback<OauthLoginBean>() {
                @Override
                public void success(OauthLoginBean response) {
                    if (response != null && response.getOauth2_login_response() != null && response.getOauth2_login_response().token != null) {

                        // The user_id is turned into text by concatenation, whatever its declared
                        // type.
                        loginSuccessJump(response.getOauth2_login_response().token, response.getOauth2_login_response().user_id + "");
                    } else {
                        ToastUtils.showToast(BindPhoneActivity.this, "三方登录失败");
                    }
                }

                @Override
                public void error(String message) {
                    ToastUtils.showToast(BindPhoneActivity.this, "网络超时，请重试");
                }
            });
        } else {
            Log.e("Logon", "在请在Application中调用 Logon.initialize()");
        }

    }


    /**
     * Overridable; by default it closes the screen without setting a result.
     */
    protected void clickBack() {
        finish();
    }


    /**
     * 登录成功跳转
     */
    protected void loginSuccessJump(String token, String user_id) {
        Intent intent = new Intent();
        intent.putExtra("token", token);
        intent.putExtra("userid", user_id);
        setResult(1002, intent);
        finish();
    }

    /**
     * 验证码发送成功后开始倒计时
     */
    protected void codeSuccess() {
        // 60000 ms in total with 1000 ms ticks gives a 60-second countdown on the get-code button.
        new CountDownTimerUtil(this, tvGetCode, 60000, 1000).start();
    }

    /**
     * 编辑状态
     * 监听
     */
    protected void delStatus(final EditText mEditText, final ImageView imageView) {
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        initEditte(mEditText, imageView);

    }

    private void initEditte(final EditText mEditText, final ImageView mImageView) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button shows whenever the field has any text and hides when it is empty.
                // Clearing with the button lands here and hides it.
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
                // Losing focus always hides the button. Gaining focus shows it only for non-empty
                // trimmed text, so a field of spaces hides it on focus even though typing those
                // spaces showed it.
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
}
