/*
 * Two static file helpers: a byte-by-byte copy from one path to another, and saving a Bitmap as a
 * JPEG file.
 */
package com.velrorel.utils;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * A missing source does nothing, and any exception is printed and swallowed, so callers get no
     * sign of failure.
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            int bytesSum = 0;
            int byteRead = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                // Copies in 1444-byte chunks and prints the running total after each chunk; the
                // destination is created or overwritten.
                while ((byteRead = inStream.read(buffer)) != -1) {
                    bytesSum += byteRead; //字节数 文件大小
                    System.out.println(bytesSum);
                    fs.write(buffer, 0, byteRead);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存图片到文件
     *
     * @param bitmap
     */
    public static File saveBitmapFile(Bitmap bitmap, String filePath) {
        // The File is returned even if writing failed, so it may be absent or partial.
        File file = new File(filePath);//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 gives the least lossy JPEG; the image is recompressed whatever its
            // source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

}
