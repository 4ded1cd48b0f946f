/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits a new password. getCode first asks the server whether the number is registered, and only
 * then calls codeMsg to send the code. The string returned by that send call is kept in
 * mVerifyCode, which next compares against the typed code before posting the reset. Every request
 * is built the same way, through initMap and callBack from the base class, posted to
 * Logon.getBaseUrl(), and skipped with a log line when Logon.isInit() is false.
 */
package com.selromex.logon.ui;

import android.text.Editable;
import android.text.InputType;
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
import com.selromex.logon.bean.BoolResultBean;
import com.selromex.logon.bean.StringResultBean;
import com.selromex.logon.utils.CountDownTimerUtil;
import com.selromex.logon.utils.Logon;
import com.selromex.logon.utils.MD5;
import com.ruffian.library.widget.RTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 重新设置密码的Activity
 * <p>
 * 布局文件为activity_module_find_pwd.xml
 *
 * @explain 手机号，验证码，密码，各自所对应的id
 * <p>
 * etPhone etCode etPwd
 * <p>
 */
public class FindPwdActivity extends BaseBarActivity implements View.OnClickListener {

    /**
     * Bound in initUI; a replacement layout must still contain views with these ids, or
     * findViewById returns null and the later setOnClickListener calls throw.
     */
    protected LinearLayout llBack;
    protected EditText etPhone;
    protected EditText etCode;
    protected RTextView tvGetCode;
    protected EditText etPwd;
    protected RTextView tvNext;
    // 是否可见
    private boolean isPwdVisibility = false;
    // 验证码
    private String mVerifyCode;

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-if, but a view has one id, so at most one
        // branch runs.
        int i = v.getId();
        if (i == R.id.llBack) {
            finish();
        }
        if (i == R.id.tvGetCode) {
            getCode();
        }
        if (i == R.id.tvNext) {
            next();
        }
    }

    @Override
    protected int initLayoutid() {
        // A nonzero resource id from replaceLayout overrides the default layout, and zero keeps
        // activity_module_find_pwd; replaceLayout is called twice, so it must return the same
        // value each time.
        if (replaceLayout() == 0) {
            return R.layout.activity_module_find_pwd;
        } else {
            return replaceLayout();
        }
    }

    protected int replaceLayout() {
        return 0;
    }

    @Override
    protected void initUI() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        tvGetCode = (RTextView) findViewById(R.id.tvGetCode);
        etPwd = (EditText) findViewById(R.id.etPwd);
        tvNext = (RTextView) findViewById(R.id.tvNext);

        llBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        // Only the phone field gets a clear button and only the password field gets a show/hide
        // toggle; the code field gets neither.
        delStatus(etPhone, findViewById(R.id.imagePhoneDel));
        pwdVisibility(etPwd, findViewById(R.id.imagePwd));

        loadTopBarRes(R.color.white);
    }

    @Override
    protected void initData() {

    }


    private void getCode() {
        // Validation is only on trimmed length, so any 11 or more characters pass; shorter input
        // stops here without a request.
        if (etPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showToast(FindPwdActivity.this, "请输入正确的手机号码");
        } else if (Logon.isInit()) {

            // The phone number goes in as content together with a fixed type value; the server's
            // boolean answer decides whether a code is sent.
            Map<String, String> map = new HashMap<>();
            map.put("content", etPhone.getText().toString().trim());
            map.put("type", "1");

            // 初始化MAP
            Map<String, String> httpMap = initMap("chenggou.user.exist",
                    map);

            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Logon
                    .getBaseUrl());
            callBack(postFormBuilder.params(httpMap).build(), new HttpCallback<BoolResultBean>() {
                @Override
                public void success(BoolResultBean data) {
                    // A true bool_result lets the flow continue to codeMsg; false shows the
                    // unregistered-number toast, and a null body or null inner response shows a
                    // data error.
                    if (data != null && data.getBool_result_response() != null) {
                        if (data.getBool_result_response().isBool_result()) {
                            codeMsg();
                        } else {
                            ToastUtils.showToast(FindPwdActivity.this, "该手机号未注册");
                        }
                    } else {
                        ToastUtils.showToast(FindPwdActivity.this, "数据错误！");
                    }
                }

                @Override
                public void error(String e) {
                    ToastUtils.showToast(FindPwdActivity.this, "网络超时，请重试");
                }
            });

        } else {
            Log.e("Logon", "在请在Application中调用 Logon.initialize()");
        }

    }

    /**
     * Only reached from a successful existence check in getCode, so the phone is not revalidated
     * here; it is read from etPhone again at send time, so an edit made meanwhile changes the
     * target.
     */
    private void codeMsg() {
        // 初始化网络请求
        if (Logon.isInit()) {

            // The same phone number is sent both as the user flag and as the SMS target.
            Map<String, String> map = new HashMap<>();
            map.put("user_flag", etPhone.getText().toString().trim());
            map.put("target", etPhone.getText().toString().trim());
            map.put("send_type", "SMS");
            map.put("action_name", "找回密码");
            // 初始化MAP
            Map<String, String> httpMap = initMap("duoshu.user.verificationcode.send",
                    map);

            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Logon
                    .getBaseUrl());
            callBack(postFormBuilder.params(httpMap).build(), new HttpCallback<StringResultBean>() {
                @Override
                public void success(StringResultBean data) {

                    // All three levels must be non-null; only then is the returned string stored
                    // and the countdown started, so a failed send leaves any earlier mVerifyCode
                    // in place.
                    if (data != null && data.getString_result_response() != null &&
                            data.getString_result_response().getString_result() != null) {
                        ToastUtils.showToast(FindPwdActivity.this, "验证码已发送");
                        mVerifyCode = data.getString_result_response().getString_result();
                        codeSuccess();
                    } else {
                        ToastUtils.showToast(FindPwdActivity.this, "发送失败，请重试");
                    }
                }

                @Override
                public void error(String e) {
                    ToastUtils.showToast(FindPwdActivity.this, "网络超时，请重试");
                }
            });

        } else {
            Log.e("Logon", "在请在Application中调用 Logon.initialize()");
        }
    }

    /**
     * 发送验证码成功
     */
    protected void codeSuccess() {
        // Runs for 60000 ms in 1000 ms ticks on tvGetCode, that is 60 ticks; each call creates a
        // new timer and no reference to it is kept.
        CountDownTimerUtil mCountDownTimerUtil = new CountDownTimerUtil(FindPwdActivity
                .this, tvGetCode, 60000, 1000);
        mCountDownTimerUtil.start();
    }

    /**
     * 下一步，重置密码
     */
    protected void next() {
        // Checks run in order and stop at the first failure: phone length, non-empty code,
        // non-empty password, then a match with mVerifyCode. Before any code has been sent
        // mVerifyCode is null, equals returns false, and the reset is refused with the wrong-code
        // toast.
        if (etPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showToast(FindPwdActivity.this, "请输入正确的手机号码");
        } else if (etCode.getText().toString().trim().length() < 1) {
            ToastUtils.showToast(FindPwdActivity.this, "请输入验证码");
        } else if (etPwd.getText().toString().trim().length() < 1) {
            ToastUtils.showToast(FindPwdActivity.this, "请输入密码");
        } else if (!etCode.getText().toString().trim().equals(mVerifyCode)) {
            ToastUtils.showToast(FindPwdActivity.this, "验证码错误");
        } else if (Logon.isInit()) {
            Map<String, String> map = new HashMap<>();
            // 如果加密就进行加密
            if (Logon.isMD5()) {
                // When Logon.isMD5() is true the trimmed password is hashed with MD5.md5 before
                // sending; otherwise the trimmed text goes as is, so leading or trailing spaces
                // are dropped either way.
                map.put("password", MD5.md5(etPwd.getText().toString().trim()));
            } else {
                map.put("password", etPwd.getText().toString().trim());
            }
            map.put("phone", etPhone.getText().toString().trim());
            map.put("code", etCode.getText().toString().trim());

            // 初始化MAP
            Map<String, String> httpMap = initMap("chenggou.user.password.reset",
                    map);

            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Logon
                    .getBaseUrl());
            callBack(postFormBuilder.params(httpMap).build(), new HttpCallback<BoolResultBean>() {
                @Override
                public void success(BoolResultBean data) {
                    // Only a non-null response with bool_result true counts as success; false and
                    // a missing body show the same failure toast and leave the screen open.
                    if (data != null && data.getBool_result_response() != null) {
                        if (data.getBool_result_response().isBool_result()) {
                            ToastUtils.showToast(FindPwdActivity.this, "密码重置成功，请登录");
                            nextSuccess();
                        } else {
                            ToastUtils.showToast(FindPwdActivity.this, "密码重置失败，请重试");
                        }
                    } else {
                        ToastUtils.showToast(FindPwdActivity.this, "密码重置失败，请重试");
                    }
                }

                @Override
                public void error(String e) {
                    ToastUtils.showToast(FindPwdActivity.this, "网络超时，请重试");
                }
            });

        } else {
            Log.e("Logon", "在请在Application中调用 Logon.initialize()");
        }

    }

    /**
     * 重置成功之后的操作
     */
    protected void nextSuccess() {
        // The default just closes the screen after a successful reset; it is protected so a
        // subclass can replace it.
        finish();
    }


    /**
     * 清除输入框中的内容
     */
    protected void delStatus(EditText mEditText, ImageView mImageView) {

        // Starts hidden because the field may begin empty; initEditte then toggles visibility from
        // text and focus.
        mImageView.setVisibility(View.GONE);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged with length 0, which hides this icon
                // again.
                mEditText.setText("");
            }
        });

        initEditte(mEditText, mImageView);
    }

    /**
     * 密码可见性
     */
    protected void pwdVisibility(EditText mEditText, ImageView pwdImage) {

        // The icon starts hidden and showing ic_pwd, matching the initial isPwdVisibility of
        // false. That flag lives on the activity, so every field passed to this method shares it;
        // here only etPwd does.
        pwdImage.setVisibility(View.GONE);

        pwdImage.setImageResource(R.drawable.ic_pwd);

        pwdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips between the password and visible-password input types and swaps
                // the icon to match.
                if (isPwdVisibility) {
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                            .TYPE_TEXT_VARIATION_PASSWORD);
                    pwdImage.setImageResource(R.drawable.ic_pwd);
                    isPwdVisibility = false;
                    // Changing the input type moves the cursor, so it is set to the end; the
                    // position uses the trimmed length, so for "ab  " it is 2 and the cursor lands
                    // before the trailing spaces.
                    mEditText.setSelection(mEditText.getText().toString().trim().length());
                } else {
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdImage.setImageResource(R.drawable.ic_pwd_bg);
                    isPwdVisibility = true;
                    mEditText.setSelection(mEditText.getText().toString().trim().length());
                }
            }
        });

        // The toggle icon is thus also shown or hidden by text and focus, like the clear button.
        initEditte(mEditText, pwdImage);
    }

    /**
     * 设置监听 对获取焦点和内容改变的监听
     */
    private void initEditte(final EditText mEditText, final ImageView mImageView) {

        //对文本内容改变进行监听
        mEditText.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged is used; the other two callbacks are required by TextWatcher
            // and left empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果内容长度为0，不显示EditText后面的小图标;有内容时显示
                if (s.length() == 0) {
                    // This uses the raw length, so a field holding only spaces shows the icon,
                    // while the focus handler below uses the trimmed length and hides it.
                    mImageView.setVisibility(View.GONE);
                } else {
                    mImageView.setVisibility(View.VISIBLE);
                }
            }

        });
        // 对获取焦点进行监听
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the icon shows only if the trimmed text is non-empty; losing
                // focus always hides it, so only the focused field shows its icon.
                if (hasFocus) {
                    //输入框获得焦点并且内容大于0时候才显示小图标
                    if (mEditText.getText().toString().trim().length() > 0) {
                        mImageView.setVisibility(View.VISIBLE);
                    } else {
                        mImageView.setVisibility(View.GONE);
                    }
                } else {
                    //输入框失去焦点的时候，就隐藏小图标
                    mImageView.setVisibility(View.GONE);
                }
            }
        });

    }

}
