/*
 * Orders camera sizes by descending width, so sorting with it puts the widest size first.
 */
package com.renrolix.lib.mycamera.camera;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraPictureSizeComparator  implements Comparator<Camera.Size> {

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        return rhs.width-lhs.width;
    }
}
