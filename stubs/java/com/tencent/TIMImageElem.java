// Stand-in for the old Tencent IM SDK (not served): image element; on send its file becomes the thumb and original images.
package com.tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;
    private final List<TIMImage> images = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<TIMImage> getImageList() {
        return images;
    }

    boolean upload(long msgId) {
        if (path == null || !new File(path).isFile()) return false;
        images.clear();
        images.add(new TIMImage(TIMImageType.Thumb, msgId + "_thumb", path));
        images.add(new TIMImage(TIMImageType.Original, msgId + "_" + level, path));
        return true;
    }
}
