/*
 * Dialog item handler that saves codePayLayout as a JPEG named <current millis>.jpg under the
 * scancode cache directory. It then notifies the gallery and the media scanner.
 */
package com.briderel.recharge.acitivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.briderel.util.CacheUtil;

import java.io.File;

import imaging.ImageSaver;

/***
 * 把二维码区域保存为图片并通知系统图库
 */
class SaveScannerCodeClickListener implements DialogInterface.OnClickListener {
    final ScannerCodeLongClickListener scannerLongClick;

    SaveScannerCodeClickListener(ScannerCodeLongClickListener scannerLongClick) {
        this.scannerLongClick = scannerLongClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String sno = System.currentTimeMillis() + ".jpg";
        // The drawing cache must be enabled before getDrawingCache is called. A null bitmap skips
        // the save without any message.
        scannerLongClick.activity.codePayLayout.setDrawingCacheEnabled(true);
        Bitmap imageBitmap;
        try {
            imageBitmap = scannerLongClick.activity.codePayLayout.getDrawingCache();
            String dateDir = CacheUtil.getCachePath(scannerLongClick.activity, "/scancode/");
            if (imageBitmap != null) {
                ImageSaver saveTool = new ImageSaver();
                // saveBitmap is given quality 100, and the path it returns is what the gallery
                // notification uses.
                String imagePath = saveTool.saveBitmap(imageBitmap, 100, dateDir, sno);
                saveTool.notifyGallery(scannerLongClick.activity, imagePath);
                // This scan broadcast names the directory rather than the saved file.
                scannerLongClick.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dateDir))));
            }
        } catch (Exception e) {
        }
    }
}
