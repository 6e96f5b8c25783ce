/*
 * Builds a new Retrofit client on each call, on the fixed base URL, with Gson converting bodies.
 */
package com.ixlelix.vpnxnxbrowserprivate.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {
    private const val BASE_URL = "https://example.com/"

    fun build(): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
