/*
 * Forwards the device's orientation azimuth to one listener, but only once it has turned more than
 * one degree from the last forwarded value. start() registers this object at UI rate,
 * onSensorChanged filters the readings, and stop() unregisters it.
 */
package com.synovex.maplibrary.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器：手机转动时回调方向角
 */
public class MyOrientationListener implements SensorEventListener {
    private SensorManager mSensorManager;
    private OnOrientationListener mOnOrientationListener;
    private float lastX;

    public MyOrientationListener(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        // getDefaultSensor returns null on a device without this sensor, and then start()
        // registers nothing and no callback ever arrives.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[SensorManager.DATA_X];
        // 比上次回调的方向变化超过1度才回调
        if (Math.abs(x - lastX) > 1.0 && mOnOrientationListener != null) {
            mOnOrientationListener.onOrientationChanged(x);
            // lastX moves only when a value is forwarded, so small drifts add up: from 10.0, a
            // reading of 10.6 is dropped and 11.2 is forwarded. With no listener set, lastX stays
            // at its starting 0.
            lastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        mOnOrientationListener = listener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
