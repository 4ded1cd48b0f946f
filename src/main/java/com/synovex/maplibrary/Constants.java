/*
 * Holds shared constants: string keys under Local, web and image addresses under UserInfo, and two
 * numeric map values at the top level.
 */
package com.synovex.maplibrary;

public class Constants {
    public static final String TTS = "tts";
    /**
     * Private, so other classes reach this base only through the addresses built from it in
     * UserInfo.
     */
    private static final String BASE_WEB_URL = "http://track.example";

    /**
     * Declared as an inner class, but every member is a static constant, so callers read them as
     * Constants.Local.userId without creating any instance.
     */
    public class Local {
        public static final String newuserId = "";
        public static final String userId = "userId";
        public static final String userName = "userImage";
        public static final String userImage = "userImage";
        public static final String traverId = "traverId";
        public static final String localCoordinatesList = "localCoordinatesList";
        public static final String localPointsList = "localPointsList";
        public static final String localkeyListSelect = "localkeyListSelect";
        public static final String localkeyList = "localCoordinatesList";
        public static final String localTime = "localTime";
        public static final String localDistance = "localDistance";
        public static final String localStartTime = "localStartTime";
        public static final String localEndTime = "localEndTime";
        public static final String isTTS = "isTTS";
    }

    public class UserInfo {
        /**
         * Built by appending a fragment-style path to BASE_WEB_URL; both parts are constants, so
         * the joined string is a compile-time constant.
         */
        public final static String place_detail = BASE_WEB_URL + "/track_soso/#/positiondetails";
        public static final String DEFAULT_AVATAR = "https://media.example/s/63390/g/12587-1432886-150x150.png";
    }


    public static final int width = 13;
    public static final float zoom = 19f;
}
