package com.ixlelix.vpnxnxbrowserprivate.webview

import android.content.Context
import android.util.AttributeSet

/**
 * The browser's WebViewAdvanced, whose fullscreen video WebViewVideoClient shows.
 */
class WebViewAdvancedVideo(context: Context, attrs: AttributeSet?) : WebViewAdvanced(context, attrs)
