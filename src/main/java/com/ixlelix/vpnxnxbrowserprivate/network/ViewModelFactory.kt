/*
 * Answers every ViewModel request with a MainViewModel on the given Retrofit, cast to the
 * requested type.
 */
package com.ixlelix.vpnxnxbrowserprivate.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import retrofit2.Retrofit

class ViewModelFactory(private val retrofit: Retrofit) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(retrofit) as T
}
