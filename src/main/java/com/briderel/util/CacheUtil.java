package com.briderel.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * 本地文件缓存目录与同步时间.
 */
public class CacheUtil {

    private static final String SYNC_FILE = "cacheSync";

    /**
     * @return 应用缓存目录下的子目录（以/结尾），不存在时创建
     */
    public static String getCachePath(Context context, String subDir) {
        File dir = new File(context.getCacheDir(), subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static String[] listFiles(String path) {
        File dir = new File(path);
        return dir.isDirectory() ? dir.list() : null;
    }

    public static String[] listFileNames(String path) {
        return listFiles(path);
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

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
        String key = context.getClass().getName();
        long now = System.currentTimeMillis();
        if (force || now - preferences.getLong(key, 0) >= hours * 3600000L) {
            preferences.edit().putLong(key, now).commit();
            return true;
        }
        return false;
    }
}
