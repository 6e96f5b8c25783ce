package com.ixlelix.vpnxnxbrowserprivate.utils

import android.content.Context
import com.google.gson.Gson
import com.ixlelix.vpnxnxbrowserprivate.App
import com.ixlelix.vpnxnxbrowserprivate.model.ItemServer

object PrefsUtils {
    private const val PREFS = "prefs"
    private const val KEY_SERVER = "server"

    private val gson = Gson()

    private val prefs get() = App.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * The servers offered for free, from the data file in the assets.
     */
    val freeServers: ItemServer
        get() = App.instance.assets.open("servers.json").reader().use {
            gson.fromJson(it, ItemServer::class.java)
        }

    fun containServers() = prefs.contains(KEY_SERVER)

    /**
     * The saved server; only call it when containServers() is true.
     */
    fun getServers(): ItemServer.ItemServerItem =
        gson.fromJson(prefs.getString(KEY_SERVER, null), ItemServer.ItemServerItem::class.java)

    fun saveServers(server: ItemServer.ItemServerItem) {
        prefs.edit().putString(KEY_SERVER, gson.toJson(server)).apply()
    }
}
