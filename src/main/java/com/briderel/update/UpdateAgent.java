/*
 * Keeps the latest update result in one static field and shows a dialog for it. setUpdateResponse
 * must run before update or silentUpdate, or neither shows anything. Both entry points lead to
 * showUpdateDialog, which builds the title and message from the stored response. Its positive
 * button hands the download address to DownloadClickListener, which opens that address in an
 * external viewer.
 */
package com.briderel.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 新版本提示：保存服务器返回的更新信息，弹框让用户去下载安装包.
 */
public class UpdateAgent {

    /**
     * Shared by every caller and read only when a dialog is built, so a later setUpdateResponse
     * changes what the next dialog shows; null means no result yet.
     */
    private static UpdateResponse updateResponse;

    public static void setUpdateResponse(UpdateResponse response) {
        updateResponse = response;
    }

    /**
     * 用户在设置页主动检查更新时调用.
     */
    public static void update(Context context) {
        // Unlike silentUpdate, this shows the dialog even when the download address is empty; the
        // button then does nothing.
        showUpdateDialog(context);
    }

    /**
     * 启动时的后台检查：与 update 相同，但没有下载地址时不打扰用户.
     */
    public static void silentUpdate(Context context) {
        if (updateResponse == null || TextUtils.isEmpty(updateResponse.getDownloadUrl())) {
            return;
        }
        showUpdateDialog(context);
    }

    private static void showUpdateDialog(final Context context) {
        // Copied to a local so the dialog and its listener stay bound to this response, even if
        // the field is replaced meanwhile.
        final UpdateResponse response = updateResponse;
        if (response == null) {
            return;
        }
        // For version 2.1 the title gets " v2.1" appended; a null or empty version leaves the bare
        // title.
        String title = TextUtils.isEmpty(response.getVersion()) ? "发现新版本" : "发现新版本 v" + response.getVersion();
        String message = TextUtils.isEmpty(response.getUpdateLog()) ? "是否立即更新？" : response.getUpdateLog();
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("立即更新", new DownloadClickListener(context, response.getDownloadUrl()))
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * “立即更新”：用浏览器打开安装包地址下载.
     */
    static class DownloadClickListener implements DialogInterface.OnClickListener {
        final Context context;
        final String url;

        DownloadClickListener(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // If no app can handle the address, startActivity throws; the failure is only logged
            // and the dialog closes normally.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Needed because context may not be an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
