/*
 * Main screen of a VPN client: it shows the chosen server, starts or stops an OpenVPN tunnel,
 * hosts a sliding drawer menu and loads banner and interstitial ads. A connect request goes from
 * the connect button through toggleVpn and connectVpn, which first gets the system VPN consent, to
 * startVpn, which reads the saved server from PrefsUtils. With no saved server the user is sent to
 * ProxyActivity, and a RESULT_OK from there refreshes the view and connects. Connection state
 * comes back as "connectionState" local broadcasts, received only between onResume and onPause,
 * and setStatus turns them into UI changes. Ads are created only after the AppLovin SDK finishes
 * initializing, and onDestroy releases them along with any pending retry callbacks.
 */
package com.ixlelix.vpnxnxbrowserprivate.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.appodeal.ads.Appodeal
import com.bumptech.glide.Glide
import com.ixlelix.vpnxnxbrowserprivate.App
import com.ixlelix.vpnxnxbrowserprivate.R
import com.ixlelix.vpnxnxbrowserprivate.base.BaseActivity
import com.ixlelix.vpnxnxbrowserprivate.utils.PrefsUtils
import com.ixlelix.xxxvpnprivate.databinding.UtamaactivityBinding
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder

import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNThread
import de.blinkt.openvpn.core.VpnStatus

import java.util.concurrent.TimeUnit

import kotlin.math.min
import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import spencerstudios.com.bungeelib.Bungee

class UtamaActivity : BaseActivity<UtamaactivityBinding>(), VpnStatus.StateListener,MaxAdViewAdListener {
    /**
     * Last public IP text returned by the lookup request; empty until the first response arrives.
     * getIpAddressConnected compares new responses against it.
     */
    private var currentIp = ""
    private lateinit var interstitialAd: MaxInterstitialAd
    private lateinit var interstitialAdServers: MaxInterstitialAd
    private lateinit var adView: MaxAdView
    private var booleanConsent : Boolean = true
    /**
     * Count of consecutive interstitial load failures, used as the exponent of the retry delay.
     * Both interstitial listeners share it, so a successful load of either resets it to 0.
     */
    private var retryAttempt = 0
    /**
     * Created during construction on the main thread, so it is bound to the main Looper and posted
     * retries run there. onDestroy clears everything pending on it.
     */
    private val handler = Handler()
    /**
     * True only when the user started the connection, from the connect button or a server pick.
     * setStatus shows an Appodeal interstitial on the next CONNECTED only while this is true, then
     * clears it, so state changes the user did not start show no ad.
     */
    private var isButtonClicked = false
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. RESULT_OK from the server picker means a server was saved:
     * mark the connect as user-started, show the new name and flag, then connect. Any other result
     * is ignored.
     */
    private val serverLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            isButtonClicked = true
            setupView()
            connectVpn()
        }
    }
    /**
     * Result of the system VPN consent dialog launched by connectVpn; only consent leads to
     * startVpn.
     */
    private val vpnResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startVpn()
        } else {
            App.toast("Permission Deny !! ")
        }
    }

    /**
     * Receives "connectionState" broadcasts and passes the "state" extra to setStatus. If the
     * extra is missing, the !! throws, the exception is printed and the UI stays unchanged.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                setStatus(intent.getStringExtra("state")!!)
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return
                }
            }
            try {
                intent.getStringExtra("byteIn")
                intent.getStringExtra("byteOut")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private lateinit var   slidingNavigation: SlidingRootNav
    /**
     * setupMenu runs first so slidingNavigation is set before any listener can use it.
     * getIpAddress records the starting public IP.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupMenu(savedInstanceState)
        setupView()
        setupButton()
        getIpAddress()

        // The mediation provider is set before initialization. Ads are loaded only inside the init
        // callback, so no load call reaches an uninitialized SDK.
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        AppLovinSdk.initializeSdk(this) { configuration: AppLovinSdkConfiguration? ->
            // AppLovin SDK is initialized, start loading ads

            // Load Max Ads
            ShowMaxBannerAd()
            LoadMaxInterstitialAdBrowser()
            LoadMaxInterstitialAdServers()
        }



    }


    /**
     * Creates the banner view with this activity as its listener and attaches it to the content
     * FrameLayout, where Gravity.BOTTOM in FrameLayout.LayoutParams pins it to the bottom edge.
     * The listener callbacks at the end of this class do nothing.
     */
    fun ShowMaxBannerAd() {
        // Initialize the MaxAdView
        adView = MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", this).apply {
            setListener(this@UtamaActivity)

            // Set the banner ad layout parameters
            val heightPx = resources.getDimensionPixelSize(R.dimen.banner_height)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                heightPx,
                Gravity.BOTTOM
            )

        }

        // Add the banner to the content view
        findViewById<ViewGroup>(android.R.id.content).addView(adView)

        // Load the banner ad
        adView.loadAd()
    }


    /**
     * Creates and loads the browser interstitial. After the ad is hidden or fails to display it
     * loads again, so one is ready for the next show. A failed load is retried after 2^min(6,
     * retryAttempt) seconds: 2 s after the first failure, 8 s after the third, and a cap of 64 s
     * from the sixth onward.
     */
    fun LoadMaxInterstitialAdBrowser() {
        interstitialAd = MaxInterstitialAd("YOUR_MAX_BROWSER_INTERSTITIAL_AD_UNIT_ID", this)
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                retryAttempt = 0
            }
            override fun onAdDisplayed(ad: MaxAd) {
            }

            override fun onAdHidden(ad: MaxAd) {
                interstitialAd.loadAd()
            }

            override fun onAdDisplayFailed(ad: MaxAd, maxError: MaxError) {
                interstitialAd.loadAd()
            }

            override fun onAdClicked(ad: MaxAd) {
            }

            override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
                retryAttempt++
                val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryAttempt)).toLong())
                handler.postDelayed({ interstitialAd.loadAd() }, delayMillis)
            }
        })
        interstitialAd.loadAd()
    }


    /**
     * The lateinit check is needed because the ad exists only after the SDK init callback. If the
     * ad is missing or not loaded, nothing is shown and the caller carries on.
     */
    fun ShowMaxInterstitialAdBrowser() {
        if (::interstitialAd.isInitialized && interstitialAd.isReady) {
            interstitialAd.showAd()
        }
    }

    /**
     * Same load, reload and backoff cycle as the browser interstitial, but for the ad shown when
     * opening the server list.
     */
    fun LoadMaxInterstitialAdServers() {
        interstitialAdServers = MaxInterstitialAd("YOUR_MAX_SERVERS_INTERSTITIAL_AD_UNIT_ID", this)
        interstitialAdServers.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                retryAttempt = 0
            }
            override fun onAdDisplayed(ad: MaxAd) {
            }

            override fun onAdHidden(ad: MaxAd) {
                interstitialAdServers.loadAd()
            }

            override fun onAdDisplayFailed(ad: MaxAd, maxError: MaxError) {
                interstitialAdServers.loadAd()
            }

            override fun onAdClicked(ad: MaxAd) {
            }

            override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
                retryAttempt++
                val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryAttempt)).toLong())
                handler.postDelayed({ interstitialAdServers.loadAd() }, delayMillis)
            }
        })
        interstitialAdServers.loadAd()
    }

    /**
     * Shows the server-list interstitial only if it has been created and has finished loading;
     * otherwise does nothing.
     */
    fun ShowMaxInterstitialAdServer() {
                            if (::interstitialAdServers.isInitialized && interstitialAdServers.isReady) {
                                interstitialAdServers.showAd()
                            }
    }





    /**
     * Injects the drawer layout around the activity's root view. Passing savedInstanceState lets
     * the drawer restore its open or closed state. Each menu item runs its action and then closes
     * the drawer; menuHome only closes it.
     */
    private fun setupMenu(savedInstanceState: Bundle?) {
        slidingNavigation = SlidingRootNavBuilder(this)
            .withDragDistance(300)
            .withRootViewScale(1f)
            .withRootViewElevation(10)
            .withMenuLayout(R.layout.draweractivity)
            .withSavedState(savedInstanceState)
            .inject()
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.menuHome).setOnClickListener {
            slidingNavigation.closeMenu(true)
        }
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.email).setOnClickListener {
            email()
            slidingNavigation.closeMenu(true)
        }
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.menuShare).setOnClickListener {
            shareApp()
            slidingNavigation.closeMenu(true)
        }
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.menuRate).setOnClickListener {
            rate()
            slidingNavigation.closeMenu(true)
        }
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.menuMore).setOnClickListener {
            more()
            slidingNavigation.closeMenu(true)
        }
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.menuPrivacy).setOnClickListener {
            val privacyPolicyUrl = getString(R.string.privacy_policy)
            openUrl(privacyPolicyUrl)
            slidingNavigation.closeMenu(true)
        }
    }

    /**
     * Opens the URL in the in-app BrowActivity; any exception is swallowed, so a failure shows
     * nothing.
     */
    private fun openUrl(url: String) {
        try {
            BrowActivity.open(this, url)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Shares the share_text string followed by the store listing URL for this package, through a
     * chooser. Any failure is ignored.
     */
    private fun shareApp() {
        try {
            val shareText = "${resources.getString(R.string.share_text)} https://play.google.com/store/apps/details?id=${application.packageName}".trimIndent()
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
            intent.putExtra(Intent.EXTRA_TEXT, shareText)
            startActivity(Intent.createChooser(intent, "Choose"))
        } catch (ignored: Exception) {
        }
    }


    /**
     * ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. Address, subject
     * and body come from string resources. A missing mail app gives a toast instead of a crash.
     */
    private fun email() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.developer_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.help_to_improve_us_email_subject))
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.help_to_improve_us_body))
        try {
            startActivity(Intent.createChooser(intent, "send mail"))
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(this, "No mail app found!!!", Toast.LENGTH_SHORT).show()
        } catch (ignored: Exception) {
            Toast.makeText(this, "Unexpected Error!!!", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * The connect button stops an active tunnel. Otherwise it marks the connect as user-started
     * and either connects to the saved server or opens the server picker first. The server button
     * opens the picker and tries to show its interstitial.
     */
    private fun setupButton(){
        binding.btnMenu.setOnClickListener { slidingNavigation.openMenu(true) }
        binding.buttonServer.setOnClickListener {
            openServer()
            ShowMaxInterstitialAdServer()
        }
        binding.buttonConnect.setOnClickListener {
            if (VpnStatus.isVPNActive()) {
                OpenVPNThread.stop()
            } else {
                isButtonClicked = true
                if (PrefsUtils.containServers()) {
                    toggleVpn()
                } else {
                    openServer()
                }
            }
        }
        // The interstitial is shown, if ready, before the browser opens on the start page.
        binding.buttonBrowser.setOnClickListener {
            ShowMaxInterstitialAdBrowser()
            BrowActivity.open(this, "https://google.com/")
        }
    }

    /**
     * Opens the app's store page, falling back to the web page.
     */
    private fun rate() {
        val uri = Uri.parse("market://details?id=" + application.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NEW_DOCUMENT with MULTIPLE_TASK opens the store in its own task, and NO_HISTORY drops
        // that screen once the user leaves it.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // Reached only when no app handles the market scheme; opens the same listing as a web
            // page.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + application.packageName)
                )
            )
        }
    }

    /**
     * Opens the URL stored in the developer string resource with any app that handles ACTION_VIEW.
     */
    private fun more() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(resources.getString(R.string.developer))
            )
        )
    }

    /**
     * Uses serverLauncher so the picker's result returns to this activity, and applies a
     * slide-left transition.
     */
    private fun openServer(){
        serverLauncher.launch(Intent(this@UtamaActivity, ProxyActivity::class.java))
        Bungee.slideLeft(this)
    }

    /**
     * Without a saved server the name and flag views keep their layout defaults. The flag is
     * loaded as a bitmap by Glide.
     */
    private fun setupView(){
        if (PrefsUtils.containServers()){
        val servers = PrefsUtils.getServers()
        binding.name.text = servers.name
        Glide.with(this)
            .asBitmap()
            .load(servers.flag)
            .into(binding.flag)
        }
    }

    /**
     * If checking the VPN state throws, it falls back to connecting.
     */
    private fun toggleVpn() {
        try {
            if (VpnStatus.isVPNActive()) {
                OpenVPNThread.stop()
            } else {
                connectVpn()
            }
        } catch (e: Exception) {
            connectVpn()
        }
    }



    /**
     * VpnService.prepare returns null when consent is already granted; otherwise it returns the
     * consent dialog intent, and after consent vpnResultLauncher calls startVpn. With consent but
     * no saved server, the user is sent to the picker.
     */
    private fun connectVpn() {
        val vpnIntent = VpnService.prepare(this)
        if (vpnIntent != null) {
            vpnResultLauncher.launch(vpnIntent)
        } else if (PrefsUtils.containServers()) {
            startVpn()
        } else {
            openServer()
        }
    }

    /**
     * Starts OpenVPN with the saved server's config and name. Spaces are stripped from the
     * username and password first, so " user 1" is sent as "user1".
     */
    private fun startVpn() {
        val servers = PrefsUtils.getServers()
        OpenVpnApi.startVpn(
            this, servers.config, servers.name,
            servers.username.replace(" ", ""),
            servers.password.replace(" ", "")
        )
    }

    override fun updateState(
        state: String?,
        logmessage: String?,
        localizedResId: Int,
        level: ConnectionStatus?,
        intent: Intent?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
        }
    }

    /**
     * Registration here pairs with removal in onPause, so state broadcasts and listener calls
     * arrive only while the screen is in the foreground.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter("connectionState"))
        VpnStatus.addStateListener(this)
        super.onResume()
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(broadcastReceiver)
        VpnStatus.removeStateListener(this)
        super.onPause()
    }

    /**
     * Removing all handler callbacks drops pending ad retries so they never call loadAd on
     * destroyed ads. The isInitialized checks cover the case where the SDK callback never ran.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        if (::adView.isInitialized) adView.destroy()
        if (::interstitialAd.isInitialized) interstitialAd.destroy()
        if (::interstitialAdServers.isInitialized) interstitialAdServers.destroy()
        super.onDestroy()
    }

  /**
   * DISCONNECTED refreshes the stored IP and hides the "on" indicator. CONNECTED shows it, shows
   * one Appodeal interstitial if the user started the connect, and fetches the new IP. Any other
   * state starts the ripple animation on the connect button.
   */
  private fun setStatus(connectionState: String) {
        when (connectionState) {
            "DISCONNECTED" -> {
                getIpAddress()
                binding.layoutNetwork.visibility = View.VISIBLE
                binding.textStatusTop.text = getString(R.string.you_are_disconnected)
                binding.circleBlur.visibility = View.VISIBLE
                binding.buttonConnect.stopRippleAnimation()
                binding.on.visibility = View.GONE
            }
            "CONNECTED" -> {
                binding.layoutNetwork.visibility = View.VISIBLE
                binding.textStatusTop.text= getString(R.string.you_are_connected)
                binding.circleBlur.visibility = View.VISIBLE
                binding.buttonConnect.stopRippleAnimation()
                binding.on.visibility = View.VISIBLE
                if (isButtonClicked) {
                    Appodeal.show(this, Appodeal.INTERSTITIAL)
                    isButtonClicked = false
                }

                getIpAddressConnected()
            }
            else -> {
                binding.buttonConnect.startRippleAnimation()

            }
        }
    }

    /**
     * Fetches the public IP after connecting. If the response equals currentIp, it requests again
     * until a different address comes back, then stores it. Errors are logged and the request is
     * repeated at once, with no delay.
     */
    private fun getIpAddressConnected() {
        AndroidNetworking.get("https://checkip.amazonaws.com/")
            .setPriority(Priority.HIGH)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    if (currentIp != response) {
                        currentIp = response!!
                    } else {
                        getIpAddressConnected()
                    }
                }

                override fun onError(anError: ANError?) {
                    App.log(anError.toString())
                    getIpAddressConnected()
                }
            })

    }

    /**
     * Fetches and stores the public IP. On error it logs and repeats the request at once, with no
     * delay or limit.
     */
    private fun getIpAddress() {
        AndroidNetworking.get("https://checkip.amazonaws.com/")
            .setPriority(Priority.HIGH)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    currentIp = response!!
                }

                override fun onError(anError: ANError?) {
                    App.log(anError.toString())
                    getIpAddress()
                }
            })
    }

    override fun setConnectedVPN(uuid: String?) {
    }

    /**
     * Banner ad listener callbacks, all with no action.
     */
    override fun onAdLoaded(maxAd: MaxAd?) {
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
    }

    override fun onAdDisplayed(maxAd: MaxAd?) {
    }

    override fun onAdHidden(maxAd: MaxAd?) {
    }

    override fun onAdClicked(maxAd: MaxAd?) {
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
    }

    override fun onAdExpanded(maxAd: MaxAd?) {
    }

    override fun onAdCollapsed(maxAd: MaxAd?) {
    }



}
