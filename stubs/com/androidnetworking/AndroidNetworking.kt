// Stand-in for the Fast Android Networking library (com.androidnetworking), which no registry
// here serves: a GET of a URL as a string, handed on to OkHttp, answered on the main thread.
package com.androidnetworking

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object AndroidNetworking {
    internal var client = OkHttpClient()

    /** Sends the requests through the given client from now on. */
    fun initialize(context: Context, okHttpClient: OkHttpClient) {
        client = okHttpClient
    }

    fun get(url: String) = ANRequest.GetRequestBuilder(url)
}

class ANRequest private constructor(private val url: String) {

    class GetRequestBuilder(private val url: String) {
        /** OkHttp runs every request alike, so the priority orders nothing here. */
        fun setPriority(priority: Priority) = this

        fun build() = ANRequest(url)
    }

    fun getAsString(listener: StringRequestListener) {
        val main = Handler(Looper.getMainLooper())
        AndroidNetworking.client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body()?.string() else null }
                main.post {
                    if (body != null) listener.onResponse(body)
                    else listener.onError(ANError())
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                main.post { listener.onError(ANError(e.toString())) }
            }
        })
    }
}
