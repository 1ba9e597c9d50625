package com.ah.dolphintv.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screenless step that takes a photo with the camera (TAKE_TYPE 1) or picks one from the gallery
 * (TAKE_TYPE 2) and returns its file path as the "path" extra with RESULT_OK. Photos are kept
 * under the haituntemp folder.
 */
public class CameraActivity extends BaseActivity {

    /** Set by the caller right before starting: 1 camera, 2 gallery. */
    public static int TAKE_TYPE = 1;

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final String AUTHORITY = "org.dolphin.tv.ahntv.cn.fileprovider";

    private File photoFile;

    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void initData() {
        try {
            if (TAKE_TYPE == 1) {
                photoFile = newPhotoFile();
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(this, AUTHORITY, photoFile) : Uri.fromFile(photoFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(this, TAKE_TYPE == 1 ? "无法打开相机" : "无法打开相册");
            finish();
        }
    }

    private static File newPhotoFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "haituntemp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && photoFile != null && photoFile.length() > 0) {
                path = photoFile.getAbsolutePath();
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                path = pickedPath(this, data.getData());
            }
        }
        if (TextUtils.isEmpty(path)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("path", path));
        }
        finish();
    }

    /**
     * The file behind a picked image: its media-store path when readable, otherwise a copy in
     * haituntemp. Null when the image cannot be read.
     */
    public static String pickedPath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        File copy = newPhotoFile();
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
