// Stand-in for the umeng share SDK's WeChat callback screen (com.umeng.socialize.weixin.view, not served):
// the WeChat app is not here to call back, so the screen only closes, as after a callback handled.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
