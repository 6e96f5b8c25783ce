package com.ixlelix.vpnxnxbrowserprivate.utils

object Constants {
    /**
     * Whether the user has bought VIP, which premium servers need. No purchase is made in the
     * app, so nothing here sets it.
     */
    var IS_VIP = false
}
