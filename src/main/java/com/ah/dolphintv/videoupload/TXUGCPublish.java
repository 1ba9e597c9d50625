/*
 * Runs a publish as a chain of asynchronous steps. publishVideo checks the parameters and uploads
 * the video, and the Step it hands to upload starts the cover upload, whose own Step completes the
 * publish. The session counter is the shared state: each publish captures its own number and
 * callbacks compare it with the current value, so a newer publish or a cancel silences the older
 * one. Every outcome passes through complete, the one place that reaches the listener.
 */
package com.ah.dolphintv.videoupload;

import android.content.Context;
import android.text.TextUtils;

import com.ah.dolphintv.util.AppConstant;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;

/**
 * Publishes a short video: uploads the video file and then its cover to cloud storage under a new
 * video id, signed with the app server's upload signature, and reports progress and the outcome
 * (id and URLs, or the error) to its listener. One publish runs at a time.
 */
public class TXUGCPublish {

    private static final String BUCKET = "ugcvideo";

    private final Context context;
    private final String customKey;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    /** Incremented by every publish and cancel, so callbacks of an older publish are dropped. */
    private int session;

    public TXUGCPublish(Context context, String customKey) {
        this.context = context.getApplicationContext();
        this.customKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Stops reporting the running publish; its outcome is never delivered.
     */
    public void canclePublish() {
        session++;
    }

    public void publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // Pre-increment: the first publish gets 1, and the captured value stays fixed while
        // session moves on.
        final int current = ++session;
        // Invalid input fails synchronously, so the listener hears it before publishVideo returns.
        if (param == null || TextUtils.isEmpty(param.signature)) {
            fail(current, TXUGCPublishTypeDef.PUBLISH_RESULT_INVALID_PARAM, "signature is empty");
            return;
        }
        if (TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).isFile()) {
            fail(current, TXUGCPublishTypeDef.PUBLISH_RESULT_INVALID_PARAM, "video file not found: " + param.videoPath);
            return;
        }
        final File video = new File(param.videoPath);
        final File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
        // Total bytes for progress: an 8,000,000-byte video with a 200,000-byte cover gives
        // 8,200,000, and a missing cover adds nothing.
        final long total = video.length() + (cover != null && cover.isFile() ? cover.length() : 0);
        // Two publishes with the same key in the same millisecond get the same id.
        final String videoId = customKey + "_" + System.currentTimeMillis();
        // A fileName of "clip" with video "a.mp4" gives "clip.mp4"; a video name without a dot
        // gives plain "clip".
        String name = TextUtils.isEmpty(param.fileName) ? video.getName() : param.fileName + extension(video.getName());
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.videoId = videoId;

        upload(current, param.signature, video, videoId + "/" + name, 0, total, new Step() {
            @Override
            public void done(PutObjectResult videoResult) {
                result.videoURL = videoResult.source_url;
                // The cover is checked again after the video has finished, so a cover that is gone
                // by now just leaves coverURL null.
                if (cover == null || !cover.isFile()) {
                    complete(current, result);
                    return;
                }
                // Starting from video.length() makes cover progress continue where the video's
                // ended instead of restarting at zero.
                upload(current, param.signature, cover, videoId + "/" + cover.getName(), video.length(), total, new Step() {
                    @Override
                    public void done(PutObjectResult coverResult) {
                        result.coverURL = coverResult.source_url;
                        complete(current, result);
                    }
                });
            }
        });
    }

    private interface Step {
        void done(PutObjectResult result);
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Keeps the dot: "a.b.mp4" gives ".mp4".
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /**
     * Builds a new client for each file and starts an asynchronous put. before is the byte count
     * already uploaded by earlier steps of the same publish.
     */
    private void upload(final int current, String signature, File file, String cosPath, final long before, final long total, final Step next) {
        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        COSClient client = new COSClient(context, AppConstant.TencentCloud.APPID, config, AppConstant.TencentCloud.PERSISTENCEID);
        PutObjectRequest request = new PutObjectRequest();
        request.setBucket(BUCKET);
        request.setCosPath(cosPath);
        request.setSrcPath(file.getAbsolutePath());
        request.setSign(signature);
        request.setInsertOnly("0");
        request.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                // A stale session drops the result here, so after a cancel the chain stops and the
                // cover upload is never started.
                if (current == session) {
                    next.done((PutObjectResult) cosResult);
                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                fail(current, TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED, cosResult.msg);
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                fail(current, TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED, "upload cancelled");
            }

            @Override
            public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
                // A cover halfway through its 200,000 bytes after an 8,000,000-byte video reports
                // 8,100,000 of 8,200,000.
                if (current == session && listener != null) {
                    listener.onPublishProgress(before + currentSize, total);
                }
            }
        });
        client.putObjectAsyn(request);
    }

    private void fail(int current, int code, String msg) {
        // A fresh result, so a failure carries no video id or URLs even when the video itself had
        // already uploaded.
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = msg == null ? "" : msg;
        complete(current, result);
    }

    private void complete(int current, TXUGCPublishTypeDef.TXPublishResult result) {
        // On success retCode was never set, so it keeps the int default 0, which equals
        // PUBLISH_RESULT_OK.
        if (current == session && listener != null) {
            if (result.descMsg == null) {
                result.descMsg = "";
            }
            listener.onPublishComplete(result);
        }
    }
}
