/*
 * Base activity with two helpers: log writes at error level under a tag built from the subclass
 * name, and toast shows a short message.
 */
package com.velrorel.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class BaseActivity extends Activity {

    /**
     * 日志打印
     */
    protected void log(String s) {
        // For CameraActivity, for example, the tag is "VideoPlay -> CameraActivity".
        String name = "VideoPlay -> " + this.getClass().getSimpleName();
        Log.e(name, s);
    }
    /**
     * Toast
     */
    @SuppressLint("WrongConstant")
    protected void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

}
