/*
 * A ViewModel that only holds the Retrofit instance it is given.
 */
package com.ixlelix.vpnxnxbrowserprivate.network

import androidx.lifecycle.ViewModel
import retrofit2.Retrofit

class MainViewModel(val retrofit: Retrofit) : ViewModel()
