// Stand-in for the COS Android SDK v4 (not served): the storage service, in-process.
// An upload copies the file, off the main thread, to <cos.dir>/<bucket>/<cosPath> (system property cos.dir, default
// <java.io.tmpdir>/cos) and reports a file:// URL; listener calls come on the main thread.
package com.tencent.cos;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class COSClient {
    private final String appid;

    /**
     * Context, config and persistenceId are ignored in this stub, whereas the SDK takes the
     * storage region from the config's endpoint.
     */
    public COSClient(Context context, String appid, COSClientConfig config, String persistenceId) {
        this.appid = appid;
    }

    public void putObjectAsyn(final PutObjectRequest request) {
        new Thread(() -> put(request), "cos-upload").start();
    }

    private void put(final PutObjectRequest request) {
        final IUploadTaskListener l = request.getListener();
        File src = request.getSrcPath() == null ? null : new File(request.getSrcPath());
        File dest = new File(new File(System.getProperty("cos.dir", System.getProperty("java.io.tmpdir") + "/cos"),
                String.valueOf(request.getBucket())), String.valueOf(request.getCosPath()));
        String error = null;
        // Only an empty sign is rejected here, where the COS service would refuse an invalid
        // signature.
        if (src == null || !src.isFile()) error = "source file not found: " + request.getSrcPath();
        else if (TextUtils.isEmpty(request.getSign())) error = "sign is empty";
        else if ("1".equals(request.getInsertOnly()) && dest.exists()) error = "file already exists";
        if (error == null) {
            final long total = src.length();
            int slice = request.isSliceFlag() && request.getSlice_size() > 0 ? request.getSlice_size() : 64 * 1024;
            dest.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[slice];
                long done = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    final long current = done += n;
                    post(() -> l.onProgress(request, current, total));
                }
            } catch (Exception e) {
                error = String.valueOf(e);
            }
        }
        if (error != null) {
            final COSResult r = new COSResult();
            r.code = -1;
            r.msg = error;
            post(() -> l.onFailed(request, r));
            return;
        }
        final PutObjectResult r = new PutObjectResult();
        r.code = 0;
        r.msg = "SUCCESS";
        r.access_url = r.source_url = r.url = "file://" + dest.getAbsolutePath();
        r.resource_path = "/" + appid + "/" + request.getBucket() + "/" + request.getCosPath();
        post(() -> l.onSuccess(request, r));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
