package com.ixlelix.vpnxnxbrowserprivate.webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

object DownloadUtils {

    /**
     * Hands the file to Android's DownloadManager, which saves it under the public Downloads
     * folder and notifies the user.
     */
    fun downloadFile(context: Context, url: String, fileName: String, mimeType: String, userAgent: String?) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        if (userAgent != null) request.addRequestHeader("User-Agent", userAgent)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
