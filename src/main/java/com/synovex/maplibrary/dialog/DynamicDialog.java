/*
 * Subclass of the alocus DynamicDialog that passes context and imgNums straight through and adds
 * nothing.
 */
package com.synovex.maplibrary.dialog;

import android.content.Context;

/**
 * 添加图片/视频：拍摄、从相册选择、取消，就是 alocus 的 DynamicDialog。
 * imgNums 为还能加几张，9 张时拍摄进 BothActivity（拍照或录像），否则进 CameraActivity 拍一张。
 */
public class DynamicDialog extends com.synovex.alocus.dialog.DynamicDialog {

    public DynamicDialog(Context context, int imgNums) {
        super(context, imgNums);
    }
}
