/*
 * Runs phone-number sign-up: the user enters a phone number, requests an SMS code, types the code
 * and a password, accepts the agreement and submits. getCode first asks the server whether the
 * number exists and only calls codeMsg when it does not. codeMsg stores the code returned by the
 * send call in mVerifyCode and starts the resend countdown. next validates the fields locally,
 * compares the typed code with mVerifyCode, then posts the registration. Subclasses can override
 * the protected hooks (replaceLayout, clickBack, toLogin, toAgreement, nextSuccess, codeSuccess)
 * to change the layout or the outcomes.
 */
package com.selromex.logon.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseBarActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ToastUtils;
import com.selromex.logon.R;
import com.selromex.logon.bean.BoolResultBean;
import com.selromex.logon.bean.RegisterBean;
import com.selromex.logon.bean.StringResultBean;
import com.selromex.logon.utils.CountDownTimerUtil;
import com.selromex.logon.utils.Logon;
import com.selromex.logon.utils.MD5;
import com.ruffian.library.widget.RTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseBarActivity implements View.OnClickListener {

    protected LinearLayout llBack;
    protected TextView tvBack;
    protected EditText etPhone;
    protected EditText etCode;
    protected RTextView tvGetCode;
    protected EditText etPwd;
    protected RTextView tvNext;
    protected LinearLayout llAgree;
    protected ImageView imgChoice;
    protected TextView tvAgreement;

    /**
     * Starts false and is flipped only by taps on llAgree; next refuses to submit while it is
     * false.
     */
    protected boolean isAgreeStatus = false;
    /**
     * Null until a send call succeeds, so next rejects any typed code before then, because
     * equals(null) is false.
     */
    private String mVerifyCode;
    /**
     * Read and flipped only inside the listener set up by pwdVisibility, so every field passed
     * there shares this one flag.
     */
    private boolean isPwdVisibility = false;

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs, but a view has one id, so at most one
        // branch runs per click.
        int i = v.getId();
        if (i == R.id.llBack) {
            clickBack();
        }
        if (i == R.id.tvBack) {
            toLogin();
        }
        if (i == R.id.llAgree) {
            isAgreeStatus = !isAgreeStatus;
            agreeStatus();
        }
        if (i == R.id.tvAgreement) {
            toAgreement();
        }
        if (i == R.id.tvNext) {
            next();
        }
        if (i == R.id.tvGetCode) {
            getCode();
        }
    }

    @Override
    protected int initLayoutid() {
        // A replaceLayout result of 0 means "no override" and selects the default layout; any
        // other value is used as the layout id.
        return replaceLayout() == 0 ? R.layout.activity_module_register : replaceLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        loadTopBarRes(R.color.white);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvBack = (TextView) findViewById(R.id.tvBack);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        tvGetCode = (RTextView) findViewById(R.id.tvGetCode);
        etPwd = (EditText) findViewById(R.id.etPwd);
        tvNext = (RTextView) findViewById(R.id.tvNext);
        llAgree = (LinearLayout) findViewById(R.id.llAgree);
        imgChoice = (ImageView) findViewById(R.id.imgChoice);
        tvAgreement = (TextView) findViewById(R.id.tvAgreement);
        llBack.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        llAgree.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        // Both helpers hide their icon at first and hook focus and text listeners so the icon
        // shows only when the field has content.
        delStatus(etPhone, (ImageView) findViewById(R.id.imagePhoneDel));
        pwdVisibility(etPwd, (ImageView) findViewById(R.id.imagePwd));
        tvAgreement.setText(Logon.getAgreementString());
        // Syncs the checkbox image with the initial false value of isAgreeStatus.
        agreeStatus();
    }

    private void agreeStatus() {
        // The selected image is shown when agreed and the background image when not.
        if (isAgreeStatus) {
            imgChoice.setImageResource(R.drawable.ic_login_phone);
        } else {
            imgChoice.setImageResource(R.drawable.ic_login_phone_bg);
        }
    }

    /**
     * 返回登录
     */
    protected void clickBack() {
        finish();
    }

    /**
     * 已有账号，去登录
     */
    protected void toLogin() {
        finish();
    }

    /**
     * 查看用户协议
     */
    protected void toAgreement() {
        jumpTo(WebViewActivity.class);
    }

    /**
     * 下一步注册动作
     */
    protected void next() {
        //1、检测手机号
        if (etPhone.getText().toString().trim().length() < 11) {
            // Only the trimmed length is checked: "1380013800" (10 characters) is rejected, while
            // any text of 11 or more characters passes.
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        }
        if (etCode.getText().toString().trim().length() < 1) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        if (etPwd.getText().toString().trim().length() < 1) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        if (!isAgreeStatus) {
            ToastUtils.showToast(this, "请同意用户协议");
            return;
        }
        // The local code check runs last, so empty-field and agreement errors are reported before
        // a wrong code.
        if (!etCode.getText().toString().trim().equals(mVerifyCode)) {
            ToastUtils.showToast(this, "验证码错误");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString().trim());
        // Logon.isMD5 decides whether the server receives the MD5 hash of the trimmed password or
        // the plain trimmed text.
        if (Logon.isMD5()) {
            params.put("password", MD5.md5(etPwd.getText().toString().trim()));
        } else {
            params.put("password", etPwd.getText().toString().trim());
        }
        params.put("code", etCode.getText().toString().trim());
        params.put("sync_login", "false");
        String phone = etPhone.getText().toString().trim();
        // The display name is "用户" plus the last four characters, e.g. "13800138000" gives
        // "用户8000". The earlier length check guarantees at least 11 characters, so the substring
        // cannot go out of range.
        params.put("real_name", "用户" + phone.substring(phone.length() - 4, phone.length()));
        params.put("avatar", "https://assets.example/avatar/default-150x150.png");
        // initMap receives the API method name and the fields, and its result replaces the map
        // that is posted.
        params = initMap("duoshu.user.mobilephone.register", params);
        callBack(OkHttpUtils.post().url(Logon.getBaseUrl()).params(params).build(), new HttpCallback<RegisterBean>() {
            @Override
            public void success(RegisterBean data) {
                // Success needs a login_response with a positive user_id. A user_id of 0 falls
                // through to the error checks.
                if (data != null && data.getLogin_response() != null && data.getLogin_response().getUser_id() > 0) {
                    ToastUtils.showToast(RegisterActivity.this, "注册成功，请登录");
                    nextSuccess();
                } else if (data != null && data.getError_response() != null && data.getError_response().getSub_msg() != null) {
                    ToastUtils.showToast(RegisterActivity.this, data.getError_response().getSub_msg());
                } else {
                    ToastUtils.showToast(RegisterActivity.this, "注册失败");
                }
            }

            @Override
            public void error(String error) {
                ToastUtils.showToast(RegisterActivity.this, "网络超时，请重试");
            }
        });
    }

    /**
     * 注册成功
     */
    protected void nextSuccess() {
        //下一步成功
        finish();
    }

    /**
     * 获取验证码状态检测
     */
    private void getCode() {
        //1、检测手机号
        if (etPhone.getText().toString().trim().length() < 11) {
            // Same length rule as in next, applied before any network call.
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        }
        // When Logon has not been initialised, no request is sent and the user gets no toast, only
        // a log entry.
        if (Logon.isInit()) {
            Map<String, String> params = new HashMap<>();
            params.put("content", etPhone.getText().toString().trim());
            params.put("type", "1");
            params = initMap("chenggou.user.exist", params);
            callBack(OkHttpUtils.post().url(Logon.getBaseUrl()).params(params).build(), new HttpCallback<BoolResultBean>() {
                @Override
                public void success(BoolResultBean data) {
                    if (data != null && data.getBool_result_response() != null) {
                        // A true result means the number is already registered, so no SMS is sent.
                        // Only false continues to codeMsg.
                        if (data.getBool_result_response().isBool_result()) {
                            ToastUtils.showToast(RegisterActivity.this, "该手机号已注册");
                        } else {
                            codeMsg();
                        }
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, "数据错误！");
                    }
                }

                @Override
                public void error(String error) {
                    ToastUtils.showToast(RegisterActivity.this, "网络超时，请重试");
                }
            });
        } else {
            Log.e("Logon","在请在Application中调用 Logon.initialize()");
        }
    }

    /**
     * 发送短信验证码
     */
    private void codeMsg() {
        // Checked again because codeMsg runs inside an asynchronous callback.
        if (Logon.isInit()) {
            Map<String, String> params = new HashMap<>();
            params.put("user_flag", etPhone.getText().toString().trim());
            params.put("target", etPhone.getText().toString().trim());
            params.put("send_type", "SMS");
            params.put("action_name", "注册账号");
            params = initMap("duoshu.user.verificationcode.send", params);
            callBack(OkHttpUtils.post().url(Logon.getBaseUrl()).params(params).build(), new HttpCallback<StringResultBean>() {
                @Override
                public void success(StringResultBean data) {
                    if (data != null && data.getString_result_response() != null && data.getString_result_response().getString_result() != null) {
                        ToastUtils.showToast(RegisterActivity.this, "验证码已发送");
                        // The returned string becomes the value next compares against; a later
                        // successful send overwrites it.
                        mVerifyCode = data.getString_result_response().getString_result();
                        codeSuccess();
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, "发送失败，请重试");
                    }
                }

                @Override
                public void error(String error) {
                    ToastUtils.showToast(RegisterActivity.this, "网络超时，请重试");
                }
            });
        } else {
            Log.e("Logon","在请在Application中调用 Logon.initialize()");
        }
    }

    /**
     * 获取验证码成功
     */
    protected void codeSuccess() {
        // 60000 ms in total with 1000 ms steps, i.e. a 60-second countdown shown on tvGetCode.
        new CountDownTimerUtil(this, tvGetCode, 60000, 1000).start();
    }

    /**
     * 消除点击事件
     */
    protected void delStatus(EditText mEditText, ImageView mImageView) {
        // Hidden at first; initEditte then controls its visibility.
        mImageView.setVisibility(View.GONE);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with length 0, which hides this icon
                // again.
                mEditText.setText("");
            }
        });
        initEditte(mEditText, mImageView);
    }

    /**
     * 密码密文明文切换
     */
    protected void pwdVisibility(EditText mEditText, ImageView pwdImage) {
        pwdImage.setVisibility(View.GONE);
        pwdImage.setImageResource(R.drawable.ic_pwd);
        pwdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPwdVisibility) {
                    // Each tap swaps the input type, the icon and isPwdVisibility together, so the
                    // three stay consistent.
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//密文
                    pwdImage.setImageResource(R.drawable.ic_pwd);
                    isPwdVisibility = false;
                    // Changing the input type can move the cursor, so it is set back to the length
                    // of the trimmed text.
                    mEditText.setSelection(mEditText.getText().toString().trim().length()); //将光标移至文字末尾
                } else {
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//明文
                    pwdImage.setImageResource(R.drawable.ic_pwd_bg);
                    isPwdVisibility = true;
                    mEditText.setSelection(mEditText.getText().toString().trim().length()); //将光标移至文字末尾
                }
            }
        });
        initEditte(mEditText, pwdImage);
    }

    /**
     * Sets the icon's visibility from both text changes and focus: losing focus always hides it,
     * and gaining focus shows it only if the trimmed text is not empty.
     */
    private void initEditte(EditText mEditText, ImageView mImageView) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the raw length, so a field holding only spaces still shows the icon here,
                // while the focus check below trims first.
                if (s.length() == 0) {
                    mImageView.setVisibility(View.GONE);
                } else {
                    mImageView.setVisibility(View.VISIBLE);
                }
            }
        });
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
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

    /**
     * Returning 0 keeps the default layout; subclasses return a layout id to replace it.
     */
    protected int replaceLayout() {
        return 0;
    }
}
