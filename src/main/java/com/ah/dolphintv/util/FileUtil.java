package com.ah.dolphintv.util;

import android.os.Environment;
import android.util.Log;

import com.ah.dolphintv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Files of the chat screens: the image cache (named by image uuid) in the app's cache folder,
 * saved copies in a public folder, and temporary camera files.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    public enum FileType {
        IMG
    }

    public static String getCacheFilePath(String fileName) {
        return App.getContext().getCacheDir().getAbsolutePath() + File.separator + fileName;
    }

    public static boolean isCacheFileExist(String fileName) {
        return new File(getCacheFilePath(fileName)).exists();
    }

    /**
     * Writes bytes to the cache file fileName; returns it, or null when writing fails.
     */
    public static File createFile(byte[] bytes, String fileName) {
        return writeFile(bytes, new File(getCacheFilePath(fileName)));
    }

    /**
     * Writes bytes to fileName in the public folder of the given type, e.g.
     * Environment.DIRECTORY_DOWNLOADS; returns it, or null when writing fails.
     */
    public static File createFile(byte[] bytes, String fileName, String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return writeFile(bytes, new File(dir, fileName));
    }

    public static boolean isFileExist(String fileName, String type) {
        return new File(Environment.getExternalStoragePublicDirectory(type), fileName).exists();
    }

    /**
     * A new empty file for the camera to write a photo into, or null.
     */
    public static File getTempFile(FileType type) {
        File dir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = App.getContext().getCacheDir();
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        try {
            return File.createTempFile("IMG_" + stamp, ".jpg", dir);
        } catch (IOException e) {
            Log.e(TAG, "getTempFile failed: " + e);
            return null;
        }
    }

    private static File writeFile(byte[] bytes, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return file;
        } catch (IOException e) {
            Log.e(TAG, "createFile failed: " + e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
