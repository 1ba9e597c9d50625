package com.ah.dolphintv.videoupload;

/**
 * Types of a video publish: what to upload, the outcome, and the listener that hears progress and
 * outcome.
 */
public class TXUGCPublishTypeDef {

    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_INVALID_PARAM = 1001;
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1002;

    public static class TXPublishParam {
        /** Upload signature from the app server. */
        public String signature;
        public String videoPath;
        public String coverPath;
        /** Name given to the uploaded video; the local file name when empty. */
        public String fileName;
    }

    public static class TXPublishResult {
        /** PUBLISH_RESULT_OK, or the failure code. */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
