/*
 * Reads the listener through the binding's webView on each call instead of keeping it, so it
 * always sees what setListener last stored, and each callback does nothing while none is set.
 */
package com.ixlelix.vpnxnxbrowserprivate.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixlelix.xxxvpnprivate.databinding.BrowactivityBinding

/**
 * Tells the browser's listener of page loads, and opens links that are not web pages in the app
 * that handles them.
 */
class WebViewClientCustom(private val activity: Activity, private val binding: BrowactivityBinding) : WebViewClient() {

    private val listener get() = binding.webView.listener

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        listener?.onPageStarted(url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        listener?.onPageFinished(url)
    }

    @Deprecated("Still called for the main frame's errors")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        listener?.onPageError(errorCode, description, failingUrl)
    }

    @Deprecated("Still called for every link")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning false lets the WebView load http and https links itself.
        if (URLUtil.isNetworkUrl(url)) return false
        listener?.onExternalPageRequest(url)
        // Any other scheme is reported, then offered to another app; with none to take it the link
        // is dropped, and returning true keeps the WebView from loading it either way.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
        return true
    }
}
