/*
 * Checks that the manifest's launcher is AwalActivity, and that once it is set up it starts
 * UtamaActivity and finishes itself.
 */
package com.ixlelix.vpnxnxbrowserprivate

import com.ixlelix.vpnxnxbrowserprivate.activity.AwalActivity
import com.ixlelix.vpnxnxbrowserprivate.activity.UtamaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensMainScreen() {
        fakeNetwork()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(AwalActivity::class.java.name, launch.component!!.className)

        // setup runs through resume, so a start made anywhere up to onResume shows up as the next
        // started activity.
        val start = Robolectric.buildActivity(AwalActivity::class.java, launch).setup().get()

        assertEquals(UtamaActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
        assertTrue(start.isFinishing)
    }
}
