// Stand-in for the aliyun push SDK (not served): hands out the push service, whose device id is made once
// per process (no push server is reached).
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

import java.util.UUID;

public class PushServiceFactory {

    private static final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private static final CloudPushService service = () -> deviceId;

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
