package com.synovex.maplibrary.dialog;

import com.velrorel.utils.UpDataDialog1;

/**
 * 上传进度对话框，即 velrorel 的 UpDataDialog1
 */
public class UpDataDialog extends UpDataDialog1 {
}
