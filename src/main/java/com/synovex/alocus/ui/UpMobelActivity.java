/*
 * Reuses the bind-phone screen's etPhone and etCode fields and its click handling. This class only
 * replaces the layout, fills the current-number label in initUI, and routes the confirm button's
 * id to upMobile, which checks both fields locally before any request is sent.
 */
package com.synovex.alocus.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ToastUtils;
import com.selromex.logon.bean.UserResponse;
import com.selromex.logon.ui.BindPhoneActivity;
import com.synovex.alocus.R;

import org.simple.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * @方法：修改手机号码
 * 新手机号收短信验证码（同绑定手机号页），确定后由网关改绑到当前账号；成功后发出 "UpPhoneTrue"（新号码），
 * 安全设置页据此显示，本页关闭。extra mobile 为当前手机号，可能为空。
 */
public class UpMobelActivity extends BindPhoneActivity {

    @Override
    protected int replaceLayout() {
        return R.layout.activity_up_mobel;
    }

    @Override
    protected void initUI() {
        super.initUI();
        String mobile = getIntent().getStringExtra("mobile");
        TextView tvMobile = findViewById(R.id.tvMobile);
        // An empty or missing extra hides the label instead of showing a blank number.
        if (TextUtils.isEmpty(mobile)) {
            tvMobile.setVisibility(View.GONE);
        } else {
            tvMobile.setText(getString(R.string.security_now_mobile, mobile));
        }
    }

    @Override
    public void onClick(View v) {
        // 确定：改绑手机号；返回、获取验证码同绑定手机号页
        if (v.getId() == R.id.tvBindNext) {
            upMobile();
        } else {
            super.onClick(v);
        }
    }

    private void upMobile() {
        final String phone = etPhone.getText().toString().trim();
        // Only a minimum length of 11 after trimming is checked; longer input or non-digits pass
        // through to the server.
        if (phone.length() < 11) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        }
        // The code only has to be non-empty after trimming.
        if (etCode.getText().toString().trim().length() < 1) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", etCode.getText().toString().trim());
        post("duoshu.user.mobilephone.update", map, new HttpCallback<UserResponse>() {
            @Override
            public void success(UserResponse bean) {
                // Success needs all three: no error object, a bool result object, and its value
                // exactly the string "true". Anything else falls to the branches below.
                if (bean.error_response == null && bean.bool_result_response != null
                        && TextUtils.equals(bean.bool_result_response.bool_result, "true")) {
                    ToastUtils.showToast(UpMobelActivity.this, "绑定成功");
                    // The event carries the trimmed new number and is posted before finish, so
                    // subscribers get it while this screen is still open.
                    EventBus.getDefault().post(phone, "UpPhoneTrue");
                    finish();
                } else if (bean.error_response != null && bean.error_response.sub_msg != null) {
                    ToastUtils.showToast(UpMobelActivity.this, bean.error_response.sub_msg);
                } else {
                    ToastUtils.showToast(UpMobelActivity.this, "绑定失败");
                }
            }

            @Override
            public void error(String message) {
                ToastUtils.showToast(UpMobelActivity.this, "网络超时，请重试");
            }
        });
    }
}
