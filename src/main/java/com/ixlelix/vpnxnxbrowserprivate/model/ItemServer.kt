package com.ixlelix.vpnxnxbrowserprivate.model

/**
 * A list of servers as the data file holds it.
 */
class ItemServer : ArrayList<ItemServer.ItemServerItem>() {

    data class ItemServerItem(
        val name: String,
        val flag: String,
        val type: String,
        val config: String,
        val username: String,
        val password: String
    )
}
