// Stand-in for the aliyun push SDK (not served): the push service, of which the app reads the device id.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    String getDeviceId();
}
