/*
 * Writes a bitmap into a directory as JPEG, then publishes an image to the gallery. saveBitmap
 * returns the absolute path or null, and that path can be passed to notifyGallery. notifyGallery
 * copies the file into the shared Pictures folder when external storage is mounted, then
 * broadcasts a media scan for the copy, or for the original if copying is not possible. Every
 * stream is closed through close, which ignores errors raised while closing.
 */
package imaging;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 保存图片：saveBitmap 把图片按 JPEG 写进指定目录；notifyGallery 把它复制到外部存储的 Pictures 目录，
 * 并通知媒体库扫描，使图片出现在系统相册里.
 */
public class ImageSaver {

    /**
     * @param quality JPEG 质量 0-100
     * @return 保存后的文件路径，失败时为 null
     */
    public String saveBitmap(Bitmap bitmap, int quality, String dirPath, String fileName) {
        if (bitmap == null || TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File dir = new File(dirPath);
        // An existing directory is reused; if a missing one cannot be created, the method returns
        // null before any file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A false return from compress gives null, the same result as an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the early return after a failed compress, so the
            // stream is always closed.
            close(out);
        }
    }

    /**
     * 把 imagePath 复制到外部存储的 Pictures 目录并广播媒体扫描；外部存储不可用时只扫描原文件.
     */
    public void notifyGallery(Activity activity, String imagePath) {
        if (activity == null || TextUtils.isEmpty(imagePath)) {
            return;
        }
        File source = new File(imagePath);
        if (!source.exists()) {
            return;
        }
        File target = source;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (pictures != null && (pictures.exists() || pictures.mkdirs())) {
                // The copy keeps the source file name, and FileOutputStream truncates by default,
                // so an existing picture with that name is overwritten.
                File copy = new File(pictures, source.getName());
                if (copy(source, copy)) {
                    target = copy;
                }
            }
        }
        // target is still the source file when storage is not mounted, when Pictures cannot be
        // created, or when the copy fails.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
    }

    private static boolean copy(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            // Bytes move in 8 KB chunks, and only count bytes of each read are written, so a short
            // final read adds no padding.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
