/*
 * Orders camera sizes by ascending width, so getOptimalPreviewSize can take the last element as
 * the widest.
 */
package com.renrolix.lib.mycamera.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 此类需要按预览宽的正序排列
 */

public class CameraPreviewSizeComparator  implements Comparator<Camera.Size> {

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        return lhs.width-rhs.width;
    }
}
