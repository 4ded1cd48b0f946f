package com.synovex.alocus.utils;

import android.support.v4.content.FileProvider;

/**
 * 安装包的 FileProvider（authority com.synovex.alocus.FileProvider，路径见 res/xml/file_paths）
 */
public class CustomProvider extends FileProvider {
}
