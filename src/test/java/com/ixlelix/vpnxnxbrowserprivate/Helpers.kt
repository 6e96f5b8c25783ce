package com.ixlelix.vpnxnxbrowserprivate

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.androidnetworking.AndroidNetworking
import java.io.IOException
import java.time.Duration
import java.util.Collections
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Answers the app's HTTP requests on this machine: the n-th request (from 1) gets answer(n) as
 * its body, or fails as with no network where that is null, or with HTTP 500 where it is empty.
 * Returns the URLs asked for.
 */
fun fakeNetwork(answer: (Int) -> String? = { null }): List<String> {
    val urls = Collections.synchronizedList(mutableListOf<String>())
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        urls.add(chain.request().url().toString())
        val body = answer(urls.size) ?: throw IOException("offline")
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (body.isEmpty()) 500 else 200).message("OK")
            .body(ResponseBody.create(MediaType.get("text/plain"), body)).build()
    }.build()
    AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), client)
    return urls
}

fun idleFor(millis: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** Runs the main looper until the condition holds, for work that other threads hand back to it. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

private val screens = mutableListOf<ActivityController<*>>()

fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
    Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()

/** Closes the screens launched, so that their receivers leave the app-wide broadcast manager. */
fun closeScreens() {
    screens.forEach { it.pause().stop().destroy() }
    screens.clear()
}
