/*
 * Robolectric tests of the main screen's side menu. Each test opens the menu with its button, taps
 * one item, checks that the content slid back, and reads the intent the activity started next.
 * setUp builds a fresh UtamaActivity before every test and tearDown closes the screens, so each
 * tap starts from a closed menu. Mail and share arrive wrapped in a chooser, which chosen unwraps.
 */
package com.ixlelix.vpnxnxbrowserprivate

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.ixlelix.vpnxnxbrowserprivate.activity.BrowActivity
import com.ixlelix.vpnxnxbrowserprivate.activity.UtamaActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private lateinit var main: UtamaActivity

    @Before
    fun setUp() {
        fakeNetwork()
        main = launch(UtamaActivity::class.java)
    }

    @After
    fun tearDown() = closeScreens()

    /** Opens the menu, taps the item and returns what it started; the menu is closed again. */
    private fun tap(item: Int): Intent? {
        val content = main.binding.root
        main.binding.btnMenu.performClick()
        // The slide is animated, so translationX is read only after the looper has idled past it.
        idleFor(1000)
        // The open menu moves the content 300 dp, converted to pixels: at density 2.0 that is 600,
        // allowed to differ by 0.1.
        assertEquals(300 * main.resources.displayMetrics.density, content.translationX, 0.1f)
        main.findViewById<android.view.View>(item).performClick()
        idleFor(1000)
        assertEquals(0f, content.translationX, 0.1f)
        // nextStartedActivity removes the intent it returns, so each tap sees only what its own
        // item started, and null when nothing started, as for menuHome.
        return shadowOf(main).nextStartedActivity
    }

    private fun chosen(chooser: Intent?): Intent {
        // Fails here when the item started nothing or started something other than a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The untyped getParcelableExtra is deprecated from API 33.
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun eachMenuItemSendsItsIntentAndClosesTheMenu() {
        // Both the share text and the rate link end with this store path for the app's own
        // package.
        val store = "details?id=${main.packageName}"
        assertEquals(null, tap(R.id.menuHome))

        val mail = chosen(tap(R.id.email))
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertArrayEquals(arrayOf(main.getString(R.string.developer_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(main.getString(R.string.help_to_improve_us_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))

        val share = chosen(tap(R.id.menuShare))
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(main.getString(R.string.share_text)) && text.endsWith(store))

        // Robolectric does not check whether an activity resolves by default, so the market link
        // is started as it is.
        assertEquals("market://$store", tap(R.id.menuRate)!!.dataString)
        assertEquals(main.getString(R.string.developer), tap(R.id.menuMore)!!.dataString)

        val privacy = tap(R.id.menuPrivacy)!!
        // The privacy policy opens inside the app, with its address passed in the "DATA" extra.
        assertEquals(BrowActivity::class.java.name, privacy.component!!.className)
        assertEquals(main.getString(R.string.privacy_policy), privacy.getStringExtra("DATA"))
    }

    @Test
    fun rateFallsBackToTheWebPageWithoutAStore() {
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${main.packageName}"))
        // A made-up browser entry, so the web page has an activity that resolves it.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(main.packageManager).addResolveInfoForIntent(web, browser)
        // With checking on, only the http page resolves, so the started intent must be the web
        // one.
        shadowOf(main.application).checkActivities(true)

        assertEquals(web.dataString, tap(R.id.menuRate)!!.dataString)
    }
}
