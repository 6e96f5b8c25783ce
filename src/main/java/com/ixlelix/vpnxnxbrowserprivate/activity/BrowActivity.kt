/*
 * A browser screen that hosts a video-capable WebView and loads the URL handed to it by open().
 * The WebView reports page start, finish and error back to this activity, which shows or hides the
 * swipe-refresh spinner. Ads are set up only after the AppLovin SDK has initialized: a bottom
 * banner, and an interstitial that is kept preloaded and shown only when the back key leaves the
 * screen. Downloads, activity results and geolocation prompts each go through a TedPermission
 * runtime check first. WebView state is saved, restored, paused and resumed with the activity, and
 * onDestroy cancels pending ad retries and destroys both ads.
 */
package com.ixlelix.vpnxnxbrowserprivate.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.ixlelix.vpnxnxbrowserprivate.R
import com.ixlelix.vpnxnxbrowserprivate.base.BaseActivity
import com.ixlelix.vpnxnxbrowserprivate.webview.DownloadUtils
import com.ixlelix.vpnxnxbrowserprivate.webview.WebViewAdvanced
import com.ixlelix.vpnxnxbrowserprivate.webview.WebViewAdvancedVideo
import com.ixlelix.vpnxnxbrowserprivate.webview.WebViewClientCustom
import com.ixlelix.vpnxnxbrowserprivate.webview.WebViewOnTouchListener
import com.ixlelix.vpnxnxbrowserprivate.webview.WebViewVideoClient
import com.ixlelix.xxxvpnprivate.databinding.BrowactivityBinding
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import spencerstudios.com.bungeelib.Bungee

class BrowActivity : BaseActivity<BrowactivityBinding>(), SwipeRefreshLayout.OnRefreshListener,
    WebViewAdvanced.Listener, MaxAdViewAdListener {

    /**
     * Counts consecutive interstitial load failures to set the backoff delay; a successful load
     * resets it to 0.
     */
    private var retryAttempt = 0

    private var booleanConsent = true

    /**
     * Assigned in setupWebView during onCreate; the lifecycle overrides, onRefresh and
     * onBackPressed all read it and expect it to be set by then.
     */
    private lateinit var webViewVideo: WebViewAdvancedVideo

    /**
     * Stays null until the SDK init callback creates it, which is why onDestroy uses safe calls on
     * both ad fields.
     */
    private var adView: MaxAdView? = null

    private var interstitialAd: MaxInterstitialAd? = null

    /**
     * Carries the delayed interstitial retries so that onDestroy can cancel every pending one in a
     * single call.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWebView()
        setupButton()

        // Initialize the AppLovin SDK
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        // Ad creation waits for this callback, so neither ad object exists until SDK
        // initialization has completed.
        AppLovinSdk.initializeSdk(this) {
            ShowMaxBannerAd()
            LoadMaxInterstitialAdBack()
        }
    }

    /**
     * The banner is added straight to the content root rather than to the layout, and the
     * Gravity.BOTTOM layout params pin it to the bottom edge over the page. This activity is its
     * own listener, and its banner callbacks below do nothing, so a failed banner load is not
     * retried.
     */
    fun ShowMaxBannerAd() {

        //Banner AdView
        adView = MaxAdView("YOUR_BANNER_AD_UNIT_ID", this)
        adView!!.setListener(this)

        // Stretch to the width of the screen
        val width = ViewGroup.LayoutParams.MATCH_PARENT

        // The width fills the parent, and the height comes from the banner_height dimension
        // resource.
        adView!!.layoutParams = FrameLayout.LayoutParams(width, resources.getDimensionPixelSize(R.dimen.banner_height), Gravity.BOTTOM)

        findViewById<ViewGroup>(android.R.id.content).addView(adView)

        // Load the ad
        adView!!.loadAd()
    }

    /**
     * Keeps one interstitial warm: after it is hidden or fails to display, the next ad is
     * requested at once, so a ready ad is usually waiting for the next back exit.
     */
    fun LoadMaxInterstitialAdBack() {
        interstitialAd = MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this)
        val listener: MaxAdListener = object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return ‘true’
                retryAttempt = 0
            }

            override fun onAdDisplayed(maxAd: MaxAd) {}

            override fun onAdHidden(maxAd: MaxAd) {
                // Interstitial ad is hidden. Pre-load the next ad
                interstitialAd!!.loadAd()
            }

            override fun onAdClicked(maxAd: MaxAd) {}

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Retry with exponential backoff, capped at 2^6 seconds
                retryAttempt++
                val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryAttempt)).toLong())
                // The delay is 2^min(6, retryAttempt) seconds, so the first failure waits 2 s, the
                // third 8 s, and the sixth or any later one 64 s.
                handler.postDelayed({ interstitialAd!!.loadAd() }, delayMillis)
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                // Interstitial ad failed to display. Load the next ad.
                interstitialAd!!.loadAd()
            }
        }

        // Load the first ad
        interstitialAd!!.setListener(listener)
        interstitialAd!!.loadAd()
    }

    /**
     * When no loaded ad is ready this does nothing, so leaving the screen is never held up waiting
     * for an ad.
     */
    fun ShowMaxInterstitialAdBrowser() {
        if (interstitialAd?.isReady == true) {
            interstitialAd!!.showAd()
        }
    }

    override fun onAdLoaded(maxAd: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdDisplayed(maxAd: MaxAd) {}

    override fun onAdClicked(maxAd: MaxAd) {}

    override fun onAdHidden(maxAd: MaxAd) {}

    override fun onAdExpanded(maxAd: MaxAd) {}

    override fun onAdCollapsed(maxAd: MaxAd) {}

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}

    /**
     * Swiping down calls onRefresh, and the home button loads a fixed search page in the same
     * WebView.
     */
    private fun setupButton() {

        binding.apply {
            swipeRefresh.setOnRefreshListener(this@BrowActivity)

            btnHome.setOnClickListener {
                webViewVideo.loadUrl("https://google.com/")
            }
        }
    }

    /**
     * Turns on JavaScript, DOM storage, databases, app cache and geolocation. Zoom support is
     * enabled, but the built-in zoom controls are off.
     */
    private fun setupWebView() {
        webViewVideo = binding.webView

        webViewVideo.settings.javaScriptEnabled = true
        webViewVideo.settings.setGeolocationDatabasePath(filesDir.path)
        webViewVideo.settings.setAppCacheEnabled(true)
        webViewVideo.settings.setAppCachePath(cacheDir.absolutePath)
        webViewVideo.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webViewVideo.settings.domStorageEnabled = true
        webViewVideo.settings.databaseEnabled = true
        webViewVideo.settings.setGeolocationEnabled(true)
        webViewVideo.settings.setSupportZoom(true)
        webViewVideo.settings.builtInZoomControls = false

        if (!TextUtils.isEmpty("")) {
            webViewVideo.settings.userAgentString = ""
        }

        // Registers this activity as the WebViewAdvanced.Listener that receives the page, download
        // and geolocation callbacks below.
        webViewVideo.setListener(this, this)

        // Geolocation
        webViewVideo.setGeolocationEnabled(true)

        webViewVideo.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        webViewVideo.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // This view is inflated without a parent and passed to WebViewVideoClient along with the
        // normal and fullscreen video layouts; the client then reports fullscreen changes through
        // MyToggledFullscreenCallback.
        val progressVideoView = layoutInflater.inflate(R.layout.dialog_progress, null)

        val nonVideoLayout = binding.nonVideoLayout
        val videoLayout = binding.videoLayout
        val webViewVideoClient = WebViewVideoClient(
            nonVideoLayout,
            videoLayout,
            progressVideoView,
            webViewVideo
        )

        // fullscreen video support
        webViewVideoClient.setOnToggledFullscreen(MyToggledFullscreenCallback())
        webViewVideo.setWebChromeClient(webViewVideoClient)

        // The custom WebViewClient is given the binding, so it can reach the same views this
        // activity uses.
        webViewVideo.setWebViewClient(WebViewClientCustom(this, binding))
        webViewVideo.requestFocus(View.FOCUS_DOWN)
        webViewVideo.setOnTouchListener(WebViewOnTouchListener())

        // Load initial page
        webViewVideo.loadUrl(intent.getStringExtra(DATA).toString())
    }

    /**
     * WebView history is kept in the same Bundle as the activity state and read back from it on
     * restore.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webViewVideo.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webViewVideo.saveState(outState)
    }

    /**
     * Forwarded so the WebView resumes and pauses along with the activity.
     */
    override fun onResume() {
        super.onResume()
        webViewVideo.onResume()
    }

    override fun onPause() {
        super.onPause()
        webViewVideo.onPause()
    }

    /**
     * The pending retries are removed before the interstitial is destroyed, so a posted loadAd
     * cannot run against a destroyed ad.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        adView?.destroy()
        interstitialAd?.destroy()
        super.onDestroy()
    }

    /**
     * The spinner started by the swipe is cleared later, when onPageFinished or onPageError calls
     * showProgress(false).
     */
    override fun onRefresh() {
        webViewVideo.reload()
    }

    /**
     * The refresh spinner doubles as the page-load indicator, so it shows for every navigation and
     * not only after a pull.
     */
    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        showProgress(true)
    }

    override fun onPageFinished(url: String?) {
        showProgress(false)
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        showProgress(false)
    }

    /**
     * The download starts only once WRITE_EXTERNAL_STORAGE is granted; if it is denied the request
     * is dropped. contentLength and contentDisposition are not passed on to DownloadUtils.
     */
    override fun onDownloadRequested(
        url: String,
        suggestedFilename: String,
        mimeType: String,
        contentLength: Long,
        contentDisposition: String,
        userAgent: String?
    ) {
        TedPermission.create().setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() {
                DownloadUtils.downloadFile(
                    this@BrowActivity,
                    url,
                    suggestedFilename,
                    mimeType,
                    userAgent)
            }

            override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                //Do Nothing
            }
        }).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check()
    }

    override fun onExternalPageRequest(url: String?) {}

    /**
     * Every activity result goes through a READ_EXTERNAL_STORAGE and CAMERA check, and it reaches
     * the WebView only if both are granted; otherwise the result is discarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        TedPermission.create().setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() {
                webViewVideo.onActivityResult(requestCode, resultCode, data)
            }

            override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                //Do Nothing
            }
        }).setPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA).check()
    }

    /**
     * This only asks for the runtime location permissions, and neither outcome calls back into the
     * WebView.
     */
    override fun onGeolocationPermissionsShowPrompt() {
        TedPermission.create().setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() {
                //Do Nothing
            }

            override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                //Do Nothing
            }
        }).setPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION).check()
    }

    private fun showProgress(show: Boolean) {
        binding.apply {
            swipeRefresh.isRefreshing = show
        }
    }

    /**
     * Entering fullscreen ORs in the fullscreen and keep-screen-on flags and dims the system bars.
     * Leaving ANDs with the inverses, which clears only those two bits and keeps any other window
     * flags. The attributes are assigned back to the window so that the changes take effect.
     */
    inner class MyToggledFullscreenCallback : WebViewVideoClient.ToggledFullscreenCallback {
        override fun toggledFullscreen(fullscreen: Boolean) {
            if (fullscreen) {
                val attrs = window.attributes
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                this@BrowActivity.window.attributes = attrs
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            } else {
                val attrs = window.attributes
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                this@BrowActivity.window.attributes = attrs
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    companion object {
        private const val DATA = "DATA"
        /**
         * The URL travels as the DATA extra that setupWebView reads, and a slide-left transition
         * is applied right after the start.
         */
        fun open(c: Context, url: String) {
            val i = Intent(c, BrowActivity::class.java)
            i.putExtra(DATA, url)
            c.startActivity(i)

            Bungee.slideLeft(c)
        }
    }

    /**
     * Back first walks the WebView history. Only when there is none left does the activity finish,
     * with a slide-right transition, and then show an interstitial if one is ready.
     */
    override fun onBackPressed() {
        if (webViewVideo.canGoBack()) {
            webViewVideo.goBack()
        } else {
            super.onBackPressed()

            Bungee.slideRight(this)

            ShowMaxInterstitialAdBrowser()
        }
    }
}
