/*
 * Static entry points that launch this module's screens: a recorder opened for a result, a
 * full-screen player given a video id and an optional cover URL, and a duration lookup that
 * delegates to VideoUtils. Data reaches the screens only through Intent extras, so the receiving
 * activities must read the same keys used here.
 */
package com.velrorel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velrorel.media.VideoRecordActivity;
import com.velrorel.palying.VideoFullPalyActivity;
import com.velrorel.utils.VideoUtils;

/**
 * video调用接口
 */
public class VideoPlayUtils {

    /**
     * Request code handed to startActivityForResult; the caller's onActivityResult compares
     * against it. Both codes are mutable statics, so reassigning one changes every later launch.
     */
    public static int VIDEO_RECORD_REQUEST_CODE =1001;
    public static int VIDEO_RECORD_RESULT_CODE =1002;

    /**
     * @param activity
     * @param time 录像时间
     */
    @SuppressLint("WrongConstant")
    public static void toVideoRecord(Activity activity,int time){
        Intent intent=new Intent(activity, VideoRecordActivity.class);
        Bundle bundle=new Bundle();
        // The "time" key must match the key VideoRecordActivity reads.
        bundle.putInt("time",time);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,VIDEO_RECORD_REQUEST_CODE);
    }
    /**
     * @param activity
     * @param vid 视频id
     */
    @SuppressLint("WrongConstant")
    public static void toVelroRelFull(Activity activity,String vid){
        Bundle bundle=new Bundle();
        bundle.putString("vid",vid);
        // Only "vid" is set here; the three-argument overload adds "imgUrl" to the same kind of
        // bundle.
        Intent intent=new Intent(activity, VideoFullPalyActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * @param activity
     * @param vid 视频id
     * @param imgUrl 视频封面
     */
    @SuppressLint("WrongConstant")
    public static void toVelroRelFull(Activity activity,String vid,String imgUrl){
        Bundle bundle=new Bundle();
        bundle.putString("vid",vid);
        bundle.putString("imgUrl",imgUrl);
        Intent intent=new Intent(activity, VideoFullPalyActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 视频时长
     * @param file 视频文件
     */
    public static int getVideoDuration(String file){
        return VideoUtils.getVideoDuration(file);
    }
}
