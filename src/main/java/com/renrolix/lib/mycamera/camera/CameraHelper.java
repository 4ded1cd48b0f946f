/*
 * Picks preview sizes and turns screen taps into focus rectangles for the android.hardware.Camera
 * API. getOptimalPreviewSize sorts the supported preview sizes with CameraPreviewSizeComparator
 * and returns the widest one. getSize chooses from a given list: first fixed 1080p or 720p sizes,
 * then an exact screen match, then the closest aspect ratio. calculateTapArea maps a touch point
 * into the camera's -1000..1000 area space, and clamp keeps each edge in range. No state is shared
 * between the methods.
 */
package com.renrolix.lib.mycamera.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.Collections;
import java.util.List;

public class CameraHelper {

     /**
      * Returns null when either argument is null; otherwise the result depends only on the
      * supported sizes, so for widths 640, 1280 and 1920 it yields the 1920-wide entry.
      */
     public static Camera.Size getOptimalPreviewSize(Camera.Parameters cameraParameters, Camera.Size widthAndHeight, int rotation) {

        if (cameraParameters == null || widthAndHeight == null){
            return null;
        }
        List<Camera.Size> sizes = cameraParameters.getSupportedPreviewSizes();
        Collections.sort(sizes,new CameraPreviewSizeComparator());
        int w = widthAndHeight.width;
        int h = widthAndHeight.height;


        if (sizes == null) {
            return null;
        }
        int height = widthAndHeight.height;

        // 按宽度升序排列后取最大的预览尺寸
        Camera.Size optimalSize=sizes.get(sizes.size()-1);
        Log.e("CameraHelper", "getOptimalPreviewSize optimalSize : width="+optimalSize.width+" height="+optimalSize.height);
        return optimalSize;
    }



    /**
     * Builds a square of 300*coefficient units centred on the tap, with the axes swapped: view y
     * drives camera x, and view width minus x drives camera y. For a 1080x1920 view tapped at
     * (540, 960) with coefficient 1, the centre is (0, 0) and the rect is (-150, -150, 150, 150).
     */
    public static Rect calculateTapArea(View view, float x, float y, float coefficient) {


        float focusAreaSize = 300;
        int areaSize = (int) (focusAreaSize * coefficient);
        // 将点击坐标映射到相机对焦区域的 [-1000, 1000] 坐标系
        int centerX = (int) (y / view.getHeight() * 2000 - 1000);
        int centerY = (int) ((view.getWidth() - x) / view.getWidth() * 2000 - 1000);
        int leftX = clamp(centerX - areaSize / 2, -1000, 1000);
        // Right and bottom are derived from the already clamped left and top. A tap at the low
        // edge therefore keeps full size (-1000 to -700), while one at the high edge is cut short
        // (850 to 1000).
        int rightX = clamp(leftX + areaSize, -1000, 1000);
        int topY = clamp(centerY - areaSize / 2, -1000, 1000);
        int bottomY = clamp(topY + areaSize, -1000, 1000);
        return new Rect(leftX, topY, rightX, bottomY);
    }

    /**
     * Limits x to the inclusive range from min to max.
     */
    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }


    /**
     * 获取屏幕的宽高
     * @param context
     * @return 宽高
     */
    public static int[] getScreenInfo(Context context) {
        int width=0;
        int height=0;
        int [] info =new int[2];
        // From API 17 the real metrics include system decoration areas; older versions need the
        // context to be an Activity because of the cast.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();

            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getRealMetrics(localDisplayMetrics);
            height = localDisplayMetrics.heightPixels;
            width = localDisplayMetrics.widthPixels;
        }else{
            Display display =((Activity)context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }
        info[0] = width;
        info[1] = height;
        return info;
    }



    /**
     * 获取摄像头的最佳尺寸
     * @param context
     * @param sizes
     * @return
     */
    public static Camera.Size  getSize(Context context ,  List<Camera.Size> sizes){
        int width=0;
        int height=0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();

            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getRealMetrics(localDisplayMetrics);
            height = localDisplayMetrics.heightPixels;
            width = localDisplayMetrics.widthPixels;
        }else{
            Display display =((Activity)context).getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }

        Log.e("TAG", "getSize: -->width-->" + width + "...height-->" + height);

        // The first pass looks only for 1080x1920, 1920x1080, 720x1280 and 1280x720. The earliest
        // match is kept unless a later one has a greater height that differs from the kept width.
        // For example, a kept 1280x720 is replaced by a later 1920x1080, since 1080 > 720 and 1080
        // != 1280.
        int optimalSizeIndex=-1;
        for (int i=0;i<sizes.size();i++){
            if(sizes.get(i).height==1920&&sizes.get(i).width==1080){
                if (optimalSizeIndex<0){
                    optimalSizeIndex=i;
                }else{
                    if (sizes.get(i).height>sizes.get(optimalSizeIndex).height&&sizes.get(i).height!=sizes.get(optimalSizeIndex).width){
                        optimalSizeIndex=i;
                    }
                }
            }

            if(sizes.get(i).width==1920&&sizes.get(i).height==1080){
                if (optimalSizeIndex<0){
                    optimalSizeIndex=i;
                }else{
                    if (sizes.get(i).height>sizes.get(optimalSizeIndex).height&&sizes.get(i).height!=sizes.get(optimalSizeIndex).width){
                        optimalSizeIndex=i;
                    }
                }
            }

            if(sizes.get(i).height==1280&&sizes.get(i).width==720){
                if (optimalSizeIndex<0){
                    optimalSizeIndex=i;
                }else{
                    if (sizes.get(i).height>sizes.get(optimalSizeIndex).height&&sizes.get(i).height!=sizes.get(optimalSizeIndex).width){
                        optimalSizeIndex=i;
                    }
                }
            }

            if(sizes.get(i).width==1280&&sizes.get(i).height==720){
                if (optimalSizeIndex<0){
                    optimalSizeIndex=i;
                }else{
                    if (sizes.get(i).height>sizes.get(optimalSizeIndex).height&&sizes.get(i).height!=sizes.get(optimalSizeIndex).width){
                        optimalSizeIndex=i;
                    }
                }
            }







        }
        // An exact screen-size match is tried only when none of the fixed sizes was found.
        if (optimalSizeIndex>=0){
             return sizes.get(optimalSizeIndex);

        }
        for (Camera.Size s :sizes){
            if(s.width==width&&s.height==height){
                return s;
            }
        }
         // As a last resort, the size with the nearest width/height ratio wins; the strict < keeps
         // the earliest of equal candidates, and an empty list returns null.
         float ratio=(float)width/height;
         Camera.Size optimalSize=null;
         float minDiff=Float.MAX_VALUE;
        //在所有满足的尺寸里面  找到长宽比例最接近屏幕长宽比例的
         for (Camera.Size size :sizes ){
             if (Math.abs(ratio-(float)size.width/(float)size.height)<minDiff){
                 optimalSize=size;
                 minDiff=Math.abs(ratio-(float)size.width/(float)size.height);
             }
         }

        return optimalSize;
    }




}
