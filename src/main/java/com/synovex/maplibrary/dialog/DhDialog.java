/*
 * Asks which navigation app to open for one place. The address is shown as the message. Three of
 * the buttons dismiss the dialog and pass the stored coordinates to the matching NavigationUtils
 * jump, and the fourth only dismisses. Coordinates are passed on unchanged, in whatever system the
 * caller supplied.
 */
package com.synovex.maplibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.synovex.alocus.utils.NavigationUtils;
import com.synovex.maplibrary.R;

/**
 * 导航到一个地点：百度、高德或腾讯地图
 */
public class DhDialog extends Dialog implements View.OnClickListener {
    /**
     * Held as an Activity because the NavigationUtils calls take one.
     */
    private Activity activity;
    private String address;
    private double latitude;
    private double longitude;

    public DhDialog(Context context, String address, double latitude, double longitude) {
        super(context);
        // The cast throws ClassCastException unless the dialog is created from an Activity
        // context.
        this.activity = (Activity) context;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dh);
        ((TextView) findViewById(R.id.tvMsg)).setText(address);
        findViewById(R.id.tvBd).setOnClickListener(this);
        findViewById(R.id.tvGd).setOnClickListener(this);
        findViewById(R.id.tvTx).setOnClickListener(this);
        findViewById(R.id.tvClean).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs for every button, which is why tvClean needs no branch of its own.
        dismiss();
        if (v.getId() == R.id.tvBd) {
            NavigationUtils.jumpToBaiduMap(activity, latitude, longitude);
        } else if (v.getId() == R.id.tvGd) {
            NavigationUtils.jumpToAmap(activity, latitude, longitude);
        } else if (v.getId() == R.id.tvTx) {
            NavigationUtils.jumpToTencentMap(activity, latitude, longitude);
        }
    }
}
