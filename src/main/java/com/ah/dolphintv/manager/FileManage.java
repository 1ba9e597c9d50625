/*
 * Keeps the app's files under one folder on external storage and offers create, read, write,
 * delete and rename helpers. init builds that folder from the storage root, the package name and
 * "DolphinTv", creates any missing levels and stores it in static fields. Every helper that takes
 * a bare name resolves it against that folder, so init must run before them. Failures are printed
 * and turned into null, false or a File that may not exist, rather than thrown.
 */
package com.ah.dolphintv.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileManage {
    private static String BASE_PATH = "DolphinTv";
    private static File PROJECT_PATH;
    private static File baseFolder;

    private FileManage() {

    }

    public static String getFileBasePath() {
        // Throws a NullPointerException if init has not run, because PROJECT_PATH is only set
        // there.
        return PROJECT_PATH.getAbsolutePath();
    }

    public static void init(Context context) {
        baseFolder = new File(Environment.getExternalStorageDirectory(),
                context.getPackageName());
        if (!baseFolder.exists()) {
            baseFolder.mkdirs();
        }
        PROJECT_PATH = new File(baseFolder, BASE_PATH);
        if (!PROJECT_PATH.exists()) {
            PROJECT_PATH.mkdirs();
        }
    }

    /**
     * Creates an empty file only when none exists, so an existing file keeps its contents. If
     * creation fails, the File is still returned.
     */
    public static File creatSDFile(String fileName) {
        File file = new File(PROJECT_PATH, fileName);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static File creatSDDir(String dirName) {
        File dir = new File(PROJECT_PATH, dirName);

        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isFileExist(String fileName) {
        File file = new File(PROJECT_PATH, fileName);
        return file.exists();
    }

    public static String getAbsolutePath(String fileName) {
        File file = new File(PROJECT_PATH, fileName);
        return file.getAbsolutePath();
    }

    public static File getFile(String fileName) {
        return new File(PROJECT_PATH, fileName);
    }

    public static File getFile(String dirName, String fileName) {
        // Joins the folder and dirName as a string path, so dirName may hold nested segments such
        // as "a/b".
        return new File(PROJECT_PATH + File.separator + dirName, fileName);
    }

    public static String readFile(String fileName) {
        String res = null;
        try {
            File f = new File(PROJECT_PATH, fileName);
            try (FileInputStream fin = new FileInputStream(f)) {
                // For a local file, available() gives the bytes left, so one read fills the
                // buffer. The bytes are decoded with the platform default charset. Any failure,
                // including a missing file, gives null.
                int length = fin.available();
                byte[] buffer = new byte[length];
                fin.read(buffer);
                res = new String(buffer);
                System.out.println("读取成功：" + res);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return res;
    }

    public static boolean writeFile(String fileName, String content) {
        try {
            File f = new File(PROJECT_PATH, fileName);
            if (!f.exists()) {
                f.createNewFile();
            }
            // Opening without append truncates the file, so afterwards it holds only content.
            try (FileOutputStream fout = new FileOutputStream(f)) {
                fout.write(content.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean delete(String fileName) {
        boolean re = false;
        try {
            File file = new File(PROJECT_PATH, fileName);
            re = delete(file);
        } catch (Exception e) {
            e.printStackTrace();
            re = false;
        }
        return re;
    }

    /**
     * Returns false both when the file is missing and when the delete fails.
     */
    public static boolean delete(File file) {
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除整个文件夹
     * @param filePath
     */
    public static void deleteDir(String filePath) {
        // Unlike the other helpers, filePath is used as given and is not resolved against the app
        // folder.
        File file = new File(filePath);
        deleteDirWihtFile(file);
    }

    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Each child is removed first, because File.delete only removes an empty directory.
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete(); // 删除所有文件
            } else if (file.isDirectory()) {
                deleteDirWihtFile(file); // 递规的方式删除文件夹
            }
        }
        dir.delete();// 删除目录本身
    }

    public static boolean rename(File resFile, File newFile) {
        return resFile.renameTo(newFile);
    }
}
