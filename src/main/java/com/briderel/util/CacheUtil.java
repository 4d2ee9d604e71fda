/*
 * Helpers around the app cache directory: creating sub-directories, saving and reading UTF-8 text
 * files, listing and deleting files, and checks for network and external storage. Reads return ""
 * instead of failing, so callers can't tell a missing file from an empty one. shouldSync keeps a
 * timestamp per caller class in a private preferences file to throttle repeated syncs.
 */
package com.briderel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import toast.ToastUtils;

/**
 * 本地文件缓存目录与同步时间.
 */
public class CacheUtil {

    /**
     * Preferences file holding one last-sync time per context class name.
     */
    private static final String SYNC_FILE = "cacheSync";

    /**
     * @return 应用缓存目录下的子目录（以/结尾），不存在时创建
     */
    public static String getCachePath(Context context, String subDir) {
        // subDir may be nested; mkdirs creates every missing parent.
        File dir = new File(context.getCacheDir(), subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing slash lets callers append a file name directly; subDir "img" gives a path
        // ending in "/img/".
        return dir.getAbsolutePath() + "/";
    }

    public static String getCacheDirPath(Context context, String subDir) {
        return getCachePath(context, subDir);
    }

    /**
     * 有网络时才发请求；showToast为true时无网络给出提示.
     */
    public static boolean checkNetwork(Context context, int type, boolean showToast) {
        boolean available = NetworkUtil.isNetworkAvailable(context);
        if (!available && showToast) {
            ToastUtils.show(context, "网络不可用，请检查网络设置");
        }
        return available;
    }

    public static boolean isSdCardReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储剩余空间是否不少于megabytes兆；showToast为true时不足给出提示.
     */
    public static boolean hasFreeSpace(Context context, int megabytes, boolean showToast) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Multiplied as long so large sizes don't overflow int: 50 gives 52,428,800 bytes.
        boolean enough = stat.getAvailableBytes() >= megabytes * 1024L * 1024L;
        if (!enough && showToast) {
            ToastUtils.show(context, "存储空间不足");
        }
        return enough;
    }

    /**
     * 缓存目录下文件name的文字内容，没有时为"".
     */
    public static String getCacheString(Context context, String name) {
        File file = new File(context.getCacheDir(), name);
        // Directories and missing files both return "".
        if (!file.isFile()) {
            return "";
        }
        try {
            return readText(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 缓存目录下文件name的内容（同getCacheString）. */
    public static String readCache(Context context, String name) {
        return getCacheString(context, name);
    }

    /** 把content存为缓存目录下的文件name. */
    public static void save(Context context, String content, String name) {
        try {
            java.io.OutputStream out = new java.io.FileOutputStream(new File(context.getCacheDir(), name));
            // Replaces any existing file; a null content throws NullPointerException, which this
            // catch doesn't handle.
            out.write(content.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** assets里随包的文件fileName的内容，读不到时为"". */
    public static String readFile(String fileName, Context context) {
        try {
            return readText(context.getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** in的全部内容（UTF-8），读完关闭. */
    private static String readText(InputStream in) throws IOException {
        // Collects the whole stream before decoding, so a multi-byte character split across two
        // 4096-byte reads still decodes correctly.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toString("UTF-8");
    }

    public static String[] listFiles(String path) {
        File dir = new File(path);
        // Returns null rather than an empty array when path isn't a directory, so callers must
        // check.
        return dir.isDirectory() ? dir.list() : null;
    }

    public static String[] listFileNames(String path) {
        return listFiles(path);
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // Directories are left alone; deleteDir handles those.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes files through the whole tree but keeps the directory at path and every
     * sub-directory, since only plain files are deleted.
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * 距上次同步超过hours小时（或force）时返回true，并记下本次同步时间.
     */
    public static boolean shouldSync(Context context, int hours, boolean force) {
        SharedPreferences preferences = context.getSharedPreferences(SYNC_FILE, Context.MODE_PRIVATE);
        // Keyed by the caller's class name, so each screen throttles on its own, and all instances
        // of one class share a single timestamp.
        String key = context.getClass().getName();
        long now = System.currentTimeMillis();
        // A missing entry reads as 0, so the first call always syncs. With hours 2 the window is
        // 7,200,000 ms; hours 0 syncs on every call.
        if (force || now - preferences.getLong(key, 0) >= hours * 3600000L) {
            // commit writes synchronously, so the new time is stored before true is returned.
            preferences.edit().putLong(key, now).commit();
            return true;
        }
        return false;
    }
}
