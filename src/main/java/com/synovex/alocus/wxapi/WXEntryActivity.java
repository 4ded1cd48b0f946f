/*
 * Empty subclass of the Umeng social WXCallbackActivity; all of its behavior comes from that base
 * class.
 */
package com.synovex.alocus.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
