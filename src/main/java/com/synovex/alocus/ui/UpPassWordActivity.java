/*
 * Builds on the find-password screen: it swaps in its own layout, picks the title from the
 * isSetPassword extra, and, when a mobile extra is present, fills and locks the phone field.
 */
package com.synovex.alocus.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selromex.logon.ui.FindPwdActivity;
import com.synovex.alocus.R;

/**
 * @方法：密码管理
 * 账号没有密码时设置密码（isSetPassword 为 false），有密码时修改密码：都用账号的手机号（extra mobile）收短信验证码后
 * 重设（同找回密码页），新密码此后即可登录。
 */
public class UpPassWordActivity extends FindPwdActivity {

    @Override
    protected int replaceLayout() {
        return R.layout.activity_up_password;
    }

    @Override
    protected void initUI() {
        super.initUI();
        boolean isSetPassword = getIntent().getBooleanExtra("isSetPassword", false);
        ((TextView) findViewById(R.id.tvTitle)).setText(isSetPassword ? R.string.security_up_password : R.string.security_set_password);
        String mobile = getIntent().getStringExtra("mobile");
        // Without the extra, the phone field stays editable, as on the parent screen.
        if (!TextUtils.isEmpty(mobile)) {
            // 用账号的手机号，不可改
            etPhone.setText(mobile);
            etPhone.setEnabled(false);
            findViewById(R.id.imagePhoneDel).setVisibility(View.GONE);
        }
    }
}
