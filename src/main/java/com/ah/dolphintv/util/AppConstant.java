package com.ah.dolphintv.util;

public class AppConstant {

    /**
     * The "type" sent to the collect and play-count endpoints.
     */
    public static class PlayType {
        public static final String TYPE_LIVE = "1";
        public static final String TYPE_VOD = "2";
    }

    public static class RequestCode {
        public static final int CODE_CAMERA = 101;
        public static final int CODE_GALLERY = 102;
        public static final int CODE_NICKNAME = 103;
        public static final int CODE_SIGN = 104;
        public static final int CODE_TAG = 105;
        public static final int LIVE_GET_LOCATION = 106;
    }

    /**
     * The profile's gender values.
     */
    public static class SexType {
        public static final String UNKNOW = "0";
        public static final String MAN = "1";
        public static final String WOMAN = "2";
    }

    /**
     * Ids of the cloud storage account the images are uploaded to (placeholders for the stand-in).
     */
    public static class TencentCloud {
        public static final String APPID = "1000000000";
        public static final String PERSISTENCEID = "persistence_id";
    }
}
