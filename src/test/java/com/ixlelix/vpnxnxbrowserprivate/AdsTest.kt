/*
 * Robolectric tests of the ad banners and the main screen's buttons, each starting from a fake
 * network where every request fails as offline; tearDown closes every launched screen.
 */
package com.ixlelix.vpnxnxbrowserprivate

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import com.ixlelix.vpnxnxbrowserprivate.activity.BrowActivity
import com.ixlelix.vpnxnxbrowserprivate.activity.ProxyActivity
import com.ixlelix.vpnxnxbrowserprivate.activity.UtamaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Before
    fun setUp() {
        fakeNetwork()
    }

    @After
    fun tearDown() = closeScreens()

    private fun assertBanner(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Picks the MaxAdView added last among the content frame's children, so a screen that adds
        // several is judged by its newest; it throws if there is none.
        val banner = (0 until content.childCount).map { content.getChildAt(it) }.last { it is MaxAdView }
        val params = banner.layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.BOTTOM, params.gravity)
        // The banner must sit at the bottom with exactly the banner_height dimension in pixels.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.banner_height), params.height)
    }

    @Test
    fun eachScreenShowsItsBannerAtTheBottom() {
        val main = launch(UtamaActivity::class.java)
        main.ShowMaxBannerAd()
        assertBanner(main)
        val proxy = launch(ProxyActivity::class.java)
        proxy.ShowMaxBannerAd()
        assertBanner(proxy)
        // The browser screen gets its page in the DATA extra.
        val browser = launch(BrowActivity::class.java, Intent().putExtra("DATA", "https://example.com/"))
        browser.ShowMaxBannerAd()
        assertBanner(browser)
    }

    @Test
    fun browserAndServerButtonsWorkBeforeAnyInterstitialLoads() {
        // Not made visible, so the main looper has not run the SDK's init callback yet.
        val screen = Robolectric.buildActivity(UtamaActivity::class.java).create().start().resume()
        val main = screen.get()

        // Each button must start its screen straight away, with no ad loaded yet.
        main.binding.buttonBrowser.performClick()
        assertEquals(BrowActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.binding.buttonServer.performClick()
        assertEquals(ProxyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Built without launch, so closeScreens does not know it and it is closed here.
        screen.pause().stop().destroy()
    }
}
