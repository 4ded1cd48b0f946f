/*
 * Turns a string into its MD5 digest in hex, hashing the string's UTF-8 bytes.
 */
package com.selromex.logon.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * 32位小写MD5
     */
    public static String md5(String string) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8))) {
                // %02x prints each byte unsigned and two digits wide, so -1 becomes ff and 10
                // becomes 0a.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to supply MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
