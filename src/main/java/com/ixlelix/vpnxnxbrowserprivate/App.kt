/*
 * Keeps the running Application in instance, set in onCreate, so the companion's log and toast
 * helpers work from anywhere; toast therefore needs onCreate to have run first.
 */
package com.ixlelix.vpnxnxbrowserprivate

import android.app.Application
import android.util.Log
import android.widget.Toast

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private const val TAG = "App"

        lateinit var instance: App
            private set

        fun log(message: String) {
            Log.d(TAG, message)
        }

        fun toast(message: String) {
            Toast.makeText(instance, message, Toast.LENGTH_SHORT).show()
        }
    }
}
