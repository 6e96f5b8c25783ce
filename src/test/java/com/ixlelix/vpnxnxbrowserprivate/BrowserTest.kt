/*
 * Robolectric tests of the browser screen, opened as the app opens it: setUp starts the main
 * screen, calls BrowActivity.open with a page and launches the intent it started. Page events are
 * faked by calling the WebView's clients and download listener directly, while its Robolectric
 * shadow records loads, reloads and back steps. Permission requests finish once
 * permissionsAskedFor launches their screen.
 */
package com.ixlelix.vpnxnxbrowserprivate

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.ixlelix.vpnxnxbrowserprivate.activity.BrowActivity
import com.ixlelix.vpnxnxbrowserprivate.activity.UtamaActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    private val page = "https://example.com/page"
    private lateinit var browser: BrowActivity

    @Before
    fun setUp() {
        fakeNetwork()
        // Registers the TedPermission provider under the app's authority so permission requests
        // can run in this test.
        Robolectric.setupContentProvider(TedPermissionProvider::class.java, "com.ixlelix.vpnxnxbrowserprivate.tedpermissionprovider")
        val main = launch(UtamaActivity::class.java)
        BrowActivity.open(main, page)
        // Launched from the exact intent open started, so its extras are the ones open sets.
        browser = launch(BrowActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    @After
    fun tearDown() = closeScreens()

    private val web get() = shadowOf(browser.binding.webView)

    private fun grant(vararg permissions: String) = shadowOf(browser.application).grantPermissions(*permissions)

    /** Opens the permission screen that the browser asked for, and returns the permissions it asks. */
    private fun permissionsAskedFor(): List<String> {
        val ask = shadowOf(browser).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, ask.component!!.className)
        launch(TedPermissionActivity::class.java, ask)
        // Gathers every String array among the extras, which holds the permissions asked without
        // naming the key.
        return ask.extras!!.keySet().mapNotNull { ask.extras!!.getStringArray(it) }.flatMap { it.toList() }
    }

    @Test
    fun browsesHomeRefreshesAndGoesBack() {
        assertEquals(page, web.lastLoadedUrl)
        browser.binding.btnHome.performClick()
        assertEquals("https://google.com/", web.lastLoadedUrl)

        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection to refresh as a pull would.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(browser.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(1, web.reloadInvocations)

        val client = web.webViewClient
        // Starting a load shows the refresh spinner and finishing it hides it.
        client.onPageStarted(browser.binding.webView, page, null)
        assertTrue(browser.binding.swipeRefresh.isRefreshing)
        client.onPageFinished(browser.binding.webView, page)
        assertFalse(browser.binding.swipeRefresh.isRefreshing)
        client.onPageStarted(browser.binding.webView, page, null)
        // An error during a load must stop the spinner too.
        @Suppress("DEPRECATION")
        client.onReceivedError(browser.binding.webView, -2, "offline", page)
        assertFalse(browser.binding.swipeRefresh.isRefreshing)

        // A web link stays in the WebView, while a mailto link is taken over and opened through an
        // intent carrying the same URI.
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(browser.binding.webView, "https://example.com/next"))
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(browser.binding.webView, "mailto:someone@example.com"))
        assertEquals("mailto:someone@example.com", shadowOf(browser).nextStartedActivity.dataString)

        // With history, back steps back in the WebView and the screen stays; with none, back
        // finishes it with a slide-in-left transition.
        web.setCanGoBack(true)
        browser.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(browser.isFinishing)
        web.setCanGoBack(false)
        browser.onBackPressed()
        assertTrue(browser.isFinishing)
        assertEquals(android.R.anim.slide_in_left, shadowOf(browser).pendingTransitionEnterAnimationResourceId)
    }

    @Test
    fun downloadIsEnqueuedOnlyWithStoragePermission() {
        val downloads = shadowOf(browser.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val file = "https://example.com/files/report.pdf"

        // Without storage permission nothing is enqueued and the permission screen asks for
        // WRITE_EXTERNAL_STORAGE.
        web.downloadListener.onDownloadStart(file, "Agent/1", "", "application/pdf", 1234)
        assertEquals(0, downloads.requestCount)
        assertTrue(permissionsAskedFor().contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        web.downloadListener.onDownloadStart(file, "Agent/1", "", "application/pdf", 1234)
        // The permission screen still opens once granted, and the request is enqueued after it is
        // launched.
        permissionsAskedFor()
        assertEquals(1, downloads.requestCount)
        // The request carries the URL, MIME type, the guessed name report.pdf as title and in the
        // Downloads destination, and the page's User-Agent.
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(Uri.parse(file), request.uri)
        assertEquals("application/pdf", request.mimeType)
        assertEquals("report.pdf", request.title)
        assertTrue(request.destination.toString().endsWith("/${Environment.DIRECTORY_DOWNLOADS}/report.pdf"))
        assertTrue(request.requestHeaders.any { it.first == "User-Agent" && it.second == "Agent/1" })
    }

    @Test
    fun chosenFileReachesThePage() {
        var chosen: Array<Uri>? = null
        // A minimal FileChooserParams whose intent asks for any image.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        assertTrue(web.webChromeClient.onShowFileChooser(browser.binding.webView, ValueCallback { chosen = it }, params))
        val chooser = shadowOf(browser).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)

        // With storage and camera granted, the picked photo is returned to the browser screen, and
        // the permission screen it then starts is launched before the file is checked.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val photo = Uri.parse("content://media/photo/1")
        shadowOf(browser).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(photo))
        permissionsAskedFor()

        assertArrayEquals(arrayOf(photo), chosen)
    }

    @Test
    fun locationPromptAsksForLocationPermissions() {
        var allowed: Boolean? = null
        web.webChromeClient.onGeolocationPermissionsShowPrompt("https://maps.example.com",
            GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })

        // allowed is true only because the browser enables geolocation, and the prompt also asks
        // for both location permissions.
        assertEquals(true, allowed)
        assertTrue(permissionsAskedFor().containsAll(listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)))
    }

    @Test
    fun fullscreenVideoTogglesLayoutsAndWindowFlags() {
        val video = View(browser)
        var hidden = false
        val flags = WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

        // The lambda is the CustomViewCallback, which sets hidden when the client calls
        // onCustomViewHidden.
        web.webChromeClient.onShowCustomView(video) { hidden = true }
        assertEquals(View.VISIBLE, browser.binding.videoLayout.visibility)
        assertEquals(video, browser.binding.videoLayout.getChildAt(0))
        // Only not visible is required, as the client makes it INVISIBLE rather than GONE.
        assertNotEquals(View.VISIBLE, browser.binding.nonVideoLayout.visibility)
        // Showing the video sets fullscreen and keep-screen-on; hiding clears both.
        assertEquals(flags, browser.window.attributes.flags and flags)

        web.webChromeClient.onHideCustomView()
        assertTrue(hidden)
        assertEquals(View.GONE, browser.binding.videoLayout.visibility)
        assertEquals(0, browser.binding.videoLayout.childCount)
        assertEquals(View.VISIBLE, browser.binding.nonVideoLayout.visibility)
        assertEquals(0, browser.window.attributes.flags and flags)
    }

    @Test
    fun pageHistorySurvivesRecreation() {
        // Built apart from launch because recreate needs the controller; it is destroyed by hand
        // at the end.
        val controller = Robolectric.buildActivity(BrowActivity::class.java, browser.intent).setup()
        // History is pushed through the shadow in place of real page loads.
        shadowOf(controller.get().binding.webView).pushEntryToHistory(page)
        shadowOf(controller.get().binding.webView).pushEntryToHistory("https://example.com/second")

        val after = controller.recreate().get()

        // The second page stays current and both entries survive, so the WebView's history is
        // saved and restored.
        assertEquals("https://example.com/second", after.binding.webView.url)
        assertEquals(2, after.binding.webView.copyBackForwardList().size)
        controller.pause().stop().destroy()
    }
}
