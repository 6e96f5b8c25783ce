/*
 * onShowCustomView and onHideCustomView swap the two layouts and tell the optional fullscreen
 * callback, with videoViewCallback marking a video as shown between them. Location prompts and
 * file choosers pass straight to the WebViewAdvanced, which keeps their state.
 */
package com.ixlelix.vpnxnxbrowserprivate.webview

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Shows a page's fullscreen video in videoLayout in place of nonVideoLayout, and hands the
 * page's location prompt and file chooser to the WebViewAdvanced.
 */
class WebViewVideoClient(
    private val nonVideoLayout: View,
    private val videoLayout: ViewGroup,
    private val loadingView: View,
    private val webView: WebViewAdvanced
) : WebChromeClient() {

    interface ToggledFullscreenCallback {
        fun toggledFullscreen(fullscreen: Boolean)
    }

    private var toggledFullscreenCallback: ToggledFullscreenCallback? = null
    /**
     * Non-null only while a video is shown.
     */
    private var videoViewCallback: CustomViewCallback? = null

    fun setOnToggledFullscreen(callback: ToggledFullscreenCallback) {
        toggledFullscreenCallback = callback
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        videoViewCallback = callback
        // INVISIBLE, not GONE, keeps the page's layout in place under the video.
        nonVideoLayout.visibility = View.INVISIBLE
        videoLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoLayout.visibility = View.VISIBLE
        toggledFullscreenCallback?.toggledFullscreen(true)
    }

    override fun onHideCustomView() {
        // A hide with no video shown does nothing, so the hide callback is told at most once per
        // show.
        val callback = videoViewCallback ?: return
        // Cleared before the views change, so a hide triggered again from onCustomViewHidden
        // returns early.
        videoViewCallback = null
        videoLayout.removeAllViews()
        videoLayout.visibility = View.GONE
        nonVideoLayout.visibility = View.VISIBLE
        callback.onCustomViewHidden()
        toggledFullscreenCallback?.toggledFullscreen(false)
    }

    /**
     * WebView shows this view while a video loads.
     */
    override fun getVideoLoadingProgressView() = loadingView

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        webView.onGeolocationPrompt(origin, callback)
    }

    override fun onShowFileChooser(
        view: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ) = webView.showFileChooser(filePathCallback, fileChooserParams)
}
