/*
 * Launcher screen that builds a column of buttons at runtime, each opening one screen or menu, and
 * reconnects the chat service on every resume when a login token is cached. initUI fills the
 * layout's container. onResume compares the chat connection's user with the cached user id before
 * connecting. initData asks the server once for the latest version and may show the update dialog.
 */
package com.synovex.alocus.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.base.BaseApplication;
import com.selromex.logon.ui.LoginActivity;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.VerSionBean;
import com.synovex.alocus.dialog.PublishDialog;
import com.synovex.alocus.dialog.VersionUpdateDialog;
import com.synovex.alocus.utils.PreferenceUtil;
import com.synovex.alocus.rongyun.RongIMManager;

import io.rong.imlib.RongIMClient;

/**
 * 启动页：每个没有别的入口的页面一个按钮
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int initLayoutid() {
        return R.layout.activity_main;
    }

    @Override
    protected void initUI() {
        // Buttons are appended in call order, so the order of the calls below is their on-screen
        // order.
        LinearLayout entries = findViewById(R.id.ll_entries);
        addEntry(entries, R.string.map_record_track, MyTravelActivity.class);
        addEntry(entries, R.string.tracks_my, MyTravelListActivity.class);
        addEntry(entries, R.string.tracks_drafts, MyTravelLocalListActivity.class);
        Button publish = new Button(this); // 发布：动态、结伴、地点的菜单
        publish.setText(R.string.publish);
        publish.setOnClickListener(v -> new PublishDialog(this).show());
        entries.addView(publish);
        addEntry(entries, R.string.messages, NotificationActivity.class);
        Button city = new Button(this); // 城市：从省一级选起
        city.setText(R.string.city);
        city.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putString("id", "0");
            jumpTo(CityActivity.class, b);
        });
        entries.addView(city);
        Button security = new Button(this); // 账号与安全：未登录时先去登录
        security.setText(R.string.security);
        // The target is chosen on each click, not when the button is built: an empty or missing
        // cached value under the user-id key opens login, and anything else opens the security
        // screen.
        security.setOnClickListener(v -> jumpTo(TextUtils.isEmpty(BaseApplication.getACache().getAsString(BaseApplication.getUserId_2())) ? LoginActivity.class : SecurityActivity.class));
        entries.addView(security);
        addEntry(entries, R.string.logon_login, LoginActivity.class);
        Button chat = new Button(this); // 聊天：会话列表（需已连接聊天服务）
        chat.setText(R.string.chat);
        chat.setOnClickListener(v -> RongIMManager.getInstance().startConversationList(this));
        entries.addView(chat);
    }

    /**
     * 已登录时连接聊天服务（登录后回到这里也会连）；聊天连着的是另一个用户时，先断开并丢掉缓存的 token
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty or missing value under the token key means no one is logged in, and then
        // nothing is connected or disconnected.
        if (!TextUtils.isEmpty(BaseApplication.getACache().getAsString(BaseApplication.getTokenTag()))) {
            RongIMClient chat = RongIMClient.getInstance();
            // TextUtils.equals treats two nulls as equal, so a null current id with no cached user
            // id does not trigger the disconnect.
            if (chat.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                    && !TextUtils.equals(chat.getCurrentUserId(), BaseApplication.getACache().getAsString(BaseApplication.getUserId_2()))) {
                RongIMManager.getInstance().disconnect();
                BaseApplication.getACache().put("USER_RongToken", "");
            }
            // connect runs on every resume that has a token, whether or not a connection already
            // exists; both callbacks are empty, so a failure leaves no trace on this screen.
            RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                @Override
                public void onError() {
                }

                @Override
                public void onSuccess(String s) {
                }
            });
        }
    }

    @Override
    protected void initData() {
        // 启动时问一次最新版本：既不是本机的版本，也不是用户忽略的版本，就提示更新
        post("duoshu.version.latest.get", new HttpCallback<VerSionBean>() {
            @Override
            public void success(VerSionBean data) {
                VerSionBean.GetTheLatestVersionRequestBean latest = data.getGet_the_latest_version_request();
                // isFinishing is checked because the reply can arrive after the screen is closing,
                // when a dialog can no longer be shown on it.
                if (latest == null || latest.getVersion() == null || isFinishing()) {
                    return;
                }
                String version = latest.getVersion().getVersion();
                // The check is string equality, not an ordering. If the server version equals the
                // installed versionName or the saved ignored one, nothing is shown; any other
                // string, even a lower one, shows the dialog.
                if (!version.equals(versionName()) && !version.equals(PreferenceUtil.getInstance().getIgnoreVersion())) {
                    new VersionUpdateDialog(MainActivity.this, latest.getVersion()).show();
                }
            }

            @Override
            public void error(String message) {
            }
        });
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails; initData
     * then treats every server version as new unless it is the ignored one.
     */
    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Adds one button that calls the one-argument jumpTo with screen, passing no Bundle.
     */
    private void addEntry(LinearLayout entries, int title, final Class<?> screen) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(v -> jumpTo(screen));
        entries.addView(button);
    }
}
