/*
 * Stores Serializable objects with Java serialization: writeObject creates the directory and
 * writes one object per file, readObject reads it back. Both catch every failure, returning null
 * or false, and close their streams in finally. A file can be read only while the stored class
 * stays serialization-compatible.
 */
package com.briderel.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 把可序列化对象写入文件、从文件读回（应用私有目录下的 serialization 缓存）.
 */
public class FileUtil {

    /**
     * 读取 filePath 中序列化的对象；文件不存在或读取失败时返回 null.
     */
    public static Object readObject(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Returns Object, so the caller must cast; a file holding another type fails only at
            // that cast.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把 object 写入 dirPath 目录下的 fileName（目录不存在时先创建），覆盖旧文件.
     *
     * @return 写入成功返回 true
     */
    public static boolean writeObject(Serializable object, String dirPath, String fileName) {
        ObjectOutputStream out = null;
        try {
            File dir = new File(dirPath);
            // mkdirs is tried only when the directory is missing, and if it fails the method
            // returns false before any file is opened.
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            out = new ObjectOutputStream(new FileOutputStream(new File(dir, fileName)));
            out.writeObject(object);
            // Flushed before returning true, so a write error shows up as false instead of only
            // being logged by close.
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
