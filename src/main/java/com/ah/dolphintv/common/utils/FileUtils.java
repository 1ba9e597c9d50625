package com.ah.dolphintv.common.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file or folder at path with all it contains; a missing path is left alone.
     */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        delete(new File(path));
    }

    private static void delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }
}
