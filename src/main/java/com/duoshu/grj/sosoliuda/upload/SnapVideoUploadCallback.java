/*
 * Reports a short video upload: the amount sent out of the total, then either the video id and
 * cover URL or an error code and message.
 */
package com.duoshu.grj.sosoliuda.upload;

/**
 * 短视频上传的结果
 */
public interface SnapVideoUploadCallback {

    void onUploadSucceed(String videoId, String coverURL);

    void onUploadFailed(String code, String message);

    void onUploadProgress(long currentSend, long total);
}
