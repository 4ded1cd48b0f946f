// Stand-in for PictureSelector (com.luck.picture.lib, the fork the app uses), written from the app's callers.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code the app's gallery calls use. */
    public static final int CHOOSE_REQUEST = 188;
}
