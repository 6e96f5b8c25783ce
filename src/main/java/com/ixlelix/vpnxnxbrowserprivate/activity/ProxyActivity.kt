/*
 * Lists the free servers from PrefsUtils and, once the ad SDK finishes initializing, adds a banner
 * ad at the bottom of the window. onCreate binds the list first, then sets the mediation provider
 * and starts SDK initialization, whose completion block calls ShowMaxBannerAd. The banner is added
 * directly into the window's content root, outside the binding's layout. The activity is its own
 * banner listener, and onDestroy releases the banner.
 */
package com.ixlelix.vpnxnxbrowserprivate.activity

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.ixlelix.vpnxnxbrowserprivate.R
import com.ixlelix.vpnxnxbrowserprivate.adapter.AdapterServer
import com.ixlelix.vpnxnxbrowserprivate.base.BaseActivity
import com.ixlelix.vpnxnxbrowserprivate.utils.PrefsUtils
import com.ixlelix.xxxvpnprivate.databinding.ProxyactivityBinding

import spencerstudios.com.bungeelib.Bungee

class ProxyActivity : BaseActivity<ProxyactivityBinding>(), MaxAdViewAdListener {

    /**
     * Stays null until the SDK completion block creates the banner, so the safe call in onDestroy
     * does nothing if the activity closes before then.
     */
    private var adView: MaxAdView? = null
    private var adapterPremium = AdapterServer()
    private var adapterFree = AdapterServer()
    private var booleanConsent = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupRecyclerView()

        // Set ahead of initializeSdk, which then calls ShowMaxBannerAd from its completion block.
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        AppLovinSdk.initializeSdk(this) {
            ShowMaxBannerAd()
        }

    }


    fun ShowMaxBannerAd() {
        adView = MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", this)
        adView!!.setListener(this)

        // Full width, with height from the banner_height dimension; bottom gravity pins it to the
        // bottom of the content root.
        adView!!.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.banner_height),
            Gravity.BOTTOM
        )

        val rootView = findViewById<ViewGroup>(android.R.id.content)
        rootView.addView(adView!!)

        // Results of the load come back through the listener callbacks below, all of which are
        // empty.
        adView!!.loadAd()


    }

    override fun onAdLoaded(ad: MaxAd) {

    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

    }

    override fun onAdDisplayed(ad: MaxAd) {

    }

    override fun onAdClicked(ad: MaxAd) {

    }

    override fun onAdHidden(ad: MaxAd) {

    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

    }

    override fun onAdExpanded(ad: MaxAd) {

    }

    override fun onAdCollapsed(ad: MaxAd) {

    }

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy runs.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so the slide-right transition applies to the activity as
        // it closes.
        Bungee.slideRight(this)
    }


    /**
     * Only the free list gets a layout manager, an adapter and data.
     */
    private fun setupRecyclerView() {
        binding.recyclerViewFree.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewFree.adapter = adapterFree
        adapterFree.setupData(PrefsUtils.freeServers)
    }
}
