// Stand-in for the aliyun remote log SDK (com.alibaba.ha TLog, not served): no log server is reached, so a
// line goes to the device log (logcat) under the module's tag.
package com.alibaba.ha.adapter.service.tlog;

import android.util.Log;

public class TLogService {
    public static void logv(String module, String tag, String msg) {
        Log.v(module, tag + ": " + msg);
    }
}
