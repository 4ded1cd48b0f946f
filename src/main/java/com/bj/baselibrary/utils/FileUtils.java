/*
 * Writes base64 text out as a binary file and reports success as a boolean.
 */
package com.bj.baselibrary.utils;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 把 base64 字符串解码后写到 path，成功返回 true
     */
    public static boolean decoderBase64File(String base64Code, String savePath) {
        if (base64Code == null || savePath == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Decoding comes before the file is opened, so invalid base64 throws
            // IllegalArgumentException and returns false without creating or truncating the target
            // file.
            byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
            out = new FileOutputStream(savePath);
            out.write(buffer);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
