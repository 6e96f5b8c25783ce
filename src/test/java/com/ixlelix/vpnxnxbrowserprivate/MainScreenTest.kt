/*
 * Robolectric tests of the main screen and the server list: picking, saving and showing a server,
 * connecting and disconnecting through the OpenVPN library, VIP-only servers and the IP check's
 * retries. Each test fakes the network itself, and VPN consent counts as given unless a test says
 * otherwise.
 */
package com.ixlelix.vpnxnxbrowserprivate

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlelix.vpnxnxbrowserprivate.activity.ProxyActivity
import com.ixlelix.vpnxnxbrowserprivate.activity.UtamaActivity
import com.ixlelix.vpnxnxbrowserprivate.adapter.AdapterServer
import com.ixlelix.vpnxnxbrowserprivate.base.BaseViewHolder
import com.ixlelix.vpnxnxbrowserprivate.model.ItemServer
import com.ixlelix.vpnxnxbrowserprivate.utils.Constants
import com.ixlelix.vpnxnxbrowserprivate.utils.PrefsUtils
import com.ixlelix.xxxvpnprivate.databinding.ItemProxyBinding
import de.blinkt.openvpn.core.OpenVPNThread
import de.blinkt.openvpn.core.VpnStatus
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun consentGiven() {
        // A null prepare result means no consent screen is needed, so connecting goes straight
        // ahead.
        ShadowVpnService.setPrepareResult(null)
    }

    @After
    fun tearDown() {
        closeScreens()
        // The VPN thread and the VIP flag outlive a test, so both are reset here.
        OpenVPNThread.stop()
        Constants.IS_VIP = false
    }

    private fun mainScreen() = launch(UtamaActivity::class.java)

    private fun proxyScreen(intent: Intent? = null): ProxyActivity =
        launch(ProxyActivity::class.java, intent).also { idleFor(100) }

    private fun row(proxy: ProxyActivity, position: Int): View {
        val list = proxy.binding.recyclerViewFree
        // Measured and laid out by hand at 1080 by 1920, so holders exist before one is looked up
        // by position.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun status(main: UtamaActivity) = main.binding.textStatusTop.text.toString()

    @Test
    fun savedServerIsShown() {
        fakeNetwork()
        // Entry 1 of the data file is the United States server, as the next assertion shows.
        PrefsUtils.saveServers(PrefsUtils.freeServers[1])

        val main = mainScreen()

        assertEquals("United States", main.binding.name.text.toString())
        // The flag image is handed back from other work, so waitUntil runs the looper until it is
        // drawn.
        waitUntil { main.binding.flag.drawable != null }
    }

    @Test
    fun pickedServerIsSavedShownAndConnected() {
        fakeNetwork()
        val main = mainScreen()
        main.binding.buttonServer.performClick()
        // The server button starts ProxyActivity for a result, and the same intent launches it.
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ProxyActivity::class.java.name, pick.component!!.className)

        val proxy = proxyScreen(pick)
        assertEquals(3, proxy.binding.recyclerViewFree.adapter!!.itemCount)
        row(proxy, 1).performClick()

        // Clicking a row saves that server, sets RESULT_OK and finishes with a slide-in-left
        // transition.
        assertEquals(PrefsUtils.freeServers[1], PrefsUtils.getServers())
        assertEquals(Activity.RESULT_OK, shadowOf(proxy).resultCode)
        assertTrue(proxy.isFinishing)
        assertEquals(android.R.anim.slide_in_left, shadowOf(proxy).pendingTransitionEnterAnimationResourceId)

        // The result handed back makes the main screen show the saved server and connect.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null)
        assertEquals("United States", main.binding.name.text.toString())
        idleFor(1500)
        assertTrue(VpnStatus.isVPNActive())
        assertEquals(main.getString(R.string.you_are_connected), status(main))

        // The saved server's row is highlighted the next time the list opens, and only that row.
        val again = proxyScreen()
        // The saved row's background is a GradientDrawable with this fill colour; a plain row's is
        // no GradientDrawable at all.
        assertEquals(0xFFC8E6C9.toInt(), ((row(again, 1).findViewById<View>(R.id.backgroundLayout).background) as GradientDrawable).color!!.defaultColor)
        assertFalse(row(again, 0).findViewById<View>(R.id.backgroundLayout).background is GradientDrawable)
        // and a highlighted row that the list reuses for another server loses the highlight.
        @Suppress("UNCHECKED_CAST")
        val highlighted = again.binding.recyclerViewFree.findViewHolderForAdapterPosition(1) as BaseViewHolder<ItemProxyBinding>
        (again.binding.recyclerViewFree.adapter as AdapterServer).bindViewHolder(highlighted, 0)
        assertFalse(highlighted.binding.backgroundLayout.background is GradientDrawable)
    }

    @Test
    fun connectButtonConnectsThenDisconnects() {
        fakeNetwork()
        PrefsUtils.saveServers(PrefsUtils.freeServers[0])
        val main = mainScreen()

        // While connecting the button runs its ripple and the on indicator stays hidden.
        main.binding.buttonConnect.performClick()
        idleFor(100)
        assertNotNull("the ripple runs while connecting", main.binding.buttonConnect.animation)
        assertEquals(View.GONE, main.binding.on.visibility)

        // Once connected the status text changes, the indicator shows and the ripple stops.
        idleFor(1500)
        assertEquals(main.getString(R.string.you_are_connected), status(main))
        assertEquals(View.VISIBLE, main.binding.on.visibility)
        assertNull(main.binding.buttonConnect.animation)

        main.binding.buttonConnect.performClick()
        idleFor(100)
        assertFalse(VpnStatus.isVPNActive())
        assertEquals(main.getString(R.string.you_are_disconnected), status(main))
        assertEquals(View.GONE, main.binding.on.visibility)
    }

    @Test
    fun connectWithoutSavedServerOpensPicker() {
        fakeNetwork()
        val main = mainScreen()

        // With no saved server the button opens the server list instead of connecting.
        main.binding.buttonConnect.performClick()

        assertEquals(ProxyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertFalse(VpnStatus.isVPNActive())
    }

    @Test
    fun refusedVpnConsentShowsToast() {
        fakeNetwork()
        // A non-null prepare result makes the app ask for VPN consent, which the test refuses.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        PrefsUtils.saveServers(PrefsUtils.freeServers[0])
        val main = mainScreen()

        main.binding.buttonConnect.performClick()
        val consent = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(consent, Activity.RESULT_CANCELED, null)
        idleFor(1500)

        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast())
        assertFalse(VpnStatus.isVPNActive())
    }

    @Test
    fun premiumServerNeedsVip() {
        // A hand-made server of type premium, which setupData puts in place of the file's servers.
        val premium = ItemServer.ItemServerItem("Premium", "", "premium", "remote p.example.com 1194", "u", "p")
        val proxy = proxyScreen()
        (proxy.binding.recyclerViewFree.adapter as AdapterServer).setupData(listOf(premium))
        idleFor(100)

        // Without VIP the click neither saves nor closes the list.
        row(proxy, 0).performClick()
        assertFalse(PrefsUtils.containServers())
        assertFalse(proxy.isFinishing)

        Constants.IS_VIP = true
        row(proxy, 0).performClick()
        assertEquals(premium, PrefsUtils.getServers())
        assertTrue(proxy.isFinishing)
    }

    @Test
    fun ipCheckRetriesOnErrorAndAsksAgainUntilTheAddressChanges() {
        // By request number: 1 fails offline, 2 gets HTTP 500 from the empty body, 3 and 4 return
        // the same address and 5 a new one; getOrNull makes any later request fail offline.
        val answers = listOf(null, "", "198.51.100.7", "198.51.100.7", "203.0.113.9")
        val urls = fakeNetwork { answers.getOrNull(it - 1) }
        PrefsUtils.saveServers(PrefsUtils.freeServers[0])
        val main = mainScreen()

        // a network error, then an HTTP error, whose ANError carries no message
        waitUntil { urls.size == 3 }
        // The offline failure is logged under App's tag with its message.
        assertTrue(ShadowLog.getLogsForTag("App").any { it.msg.contains("offline") })

        // After connecting the check asks again: request 4 returns the unchanged address, so
        // request 5 follows and gets the new one.
        main.binding.buttonConnect.performClick()
        idleFor(1500)
        waitUntil { urls.size == 5 }
        // The extra wait shows that no request follows once the address has changed.
        Thread.sleep(200)
        idleFor(100)
        assertEquals(5, urls.size)
        assertEquals("https://checkip.amazonaws.com/", urls.last())
    }
}
