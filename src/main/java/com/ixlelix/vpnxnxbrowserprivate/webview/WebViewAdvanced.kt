/*
 * Holds the state behind the browser's WebView: setListener stores the activity and listener, the
 * chrome client passes location prompts and file choosers in, and the picked file returns through
 * onActivityResult. At most one page file callback waits at a time, from showFileChooser until it
 * is answered.
 */
package com.ixlelix.vpnxnxbrowserprivate.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.GeolocationPermissions
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A WebView that tells its Listener of page loads, downloads, external links and location
 * prompts, and hands a page's file chooser to its activity.
 */
open class WebViewAdvanced(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    interface Listener {
        fun onPageStarted(url: String?, favicon: Bitmap?)

        fun onPageFinished(url: String?)

        fun onPageError(errorCode: Int, description: String?, failingUrl: String?)

        fun onDownloadRequested(
            url: String,
            suggestedFilename: String,
            mimeType: String,
            contentLength: Long,
            contentDisposition: String,
            userAgent: String?
        )

        fun onExternalPageRequest(url: String?)

        fun onGeolocationPermissionsShowPrompt()
    }

    /**
     * Null until setListener; WebViewClientCustom reads it through the binding.
     */
    internal var listener: Listener? = null
    private var activity: Activity? = null
    private var geolocationEnabled = false
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Must run before any file chooser, since showFileChooser starts its picker from this
     * activity; the download listener it installs reports each download with a guessed file name.
     */
    fun setListener(activity: Activity, listener: Listener) {
        this.activity = activity
        this.listener = listener
        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
            listener.onDownloadRequested(url, fileName, mimeType, contentLength, contentDisposition, userAgent)
        }
    }

    fun setGeolocationEnabled(enabled: Boolean) {
        settings.setGeolocationEnabled(enabled)
        geolocationEnabled = enabled
    }

    internal fun onGeolocationPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        if (geolocationEnabled) listener?.onGeolocationPermissionsShowPrompt()
        // The answer follows the current setting and is not retained, so the WebView prompts again
        // next time.
        callback.invoke(origin, geolocationEnabled, false)
    }

    /**
     * Starts the chooser on the activity; its result comes back through onActivityResult. A
     * chooser that is still open gets no files.
     */
    internal fun showFileChooser(callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams): Boolean {
        // Closes the earlier request before its callback is dropped, so each callback gets one
        // answer.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        return try {
            activity!!.startActivityForResult(params.createIntent(), REQUEST_CODE_FILE_PICKER)
            true
        } catch (e: ActivityNotFoundException) {
            // Returning false tells WebView this callback will not be answered.
            filePathCallback = null
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_FILE_PICKER) return
        val uri = data?.data
        // On RESULT_OK a single URI from the result's data is passed; a cancelled pick or one
        // without data answers null.
        filePathCallback?.onReceiveValue(if (resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
        filePathCallback = null
    }

    companion object {
        const val REQUEST_CODE_FILE_PICKER = 51426
    }
}
