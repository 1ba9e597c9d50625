// Stand-in for the old Tencent IM SDK (not served): one size of a sent image, read back from the stored file.
package com.tencent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String path;

    TIMImage(TIMImageType type, String uuid, String path) {
        this.type = type;
        this.uuid = uuid;
        this.path = path;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Reads the sender's local file here instead of downloading from the server as the SDK does.
     */
    public void getImage(final TIMValueCallBack<byte[]> cb) {
        TIMManager.post(() -> {
            try {
                cb.onSuccess(Files.readAllBytes(new File(path).toPath()));
            } catch (Exception e) {
                cb.onError(TIMManager.ERR_FILE, String.valueOf(e));
            }
        });
    }

    public void getImage(final String dest, final TIMCallBack cb) {
        TIMManager.post(() -> {
            try {
                Files.copy(new File(path).toPath(), new File(dest).toPath(), StandardCopyOption.REPLACE_EXISTING);
                cb.onSuccess();
            } catch (Exception e) {
                cb.onError(TIMManager.ERR_FILE, String.valueOf(e));
            }
        });
    }
}
