package com.ixlelix.vpnxnxbrowserprivate.webview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Gives the touched WebView focus, so that a page's fields take typing.
 */
class WebViewOnTouchListener : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && !v.hasFocus()) v.requestFocus()
        return false
    }
}
