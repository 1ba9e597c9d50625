// Stand-in for the COS Android SDK v4 (not served): upload request.
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

public class PutObjectRequest extends COSRequest {
    private String srcPath;
    private String sha;
    private String insertOnly = "1";
    private boolean sliceFlag;
    private int sliceSize = 1024 * 1024;
    private IUploadTaskListener listener;

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getSrcPath() {
        return srcPath;
    }

    /**
     * The sha is stored but never read in this stub; the SDK sends it with the upload.
     */
    public void setSha(String sha) {
        this.sha = sha;
    }

    public void setInsertOnly(String insertOnly) {
        this.insertOnly = insertOnly;
    }

    public String getInsertOnly() {
        return insertOnly;
    }

    public void setSliceFlag(boolean sliceFlag) {
        this.sliceFlag = sliceFlag;
    }

    public boolean isSliceFlag() {
        return sliceFlag;
    }

    public void setSlice_size(int sliceSize) {
        this.sliceSize = sliceSize;
    }

    public int getSlice_size() {
        return sliceSize;
    }

    public void setListener(IUploadTaskListener listener) {
        this.listener = listener;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }
}
