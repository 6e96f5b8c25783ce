// Stand-in for the ics-openvpn engine (de.blinkt.openvpn), a device-level VPN service that is not
// rebuilt here: no tunnel is made; a start and a stop only report the states a tunnel goes through.
package de.blinkt.openvpn

import android.content.Context
import android.os.RemoteException
import de.blinkt.openvpn.core.VpnStatus

object OpenVpnApi {

    /** Rejects a config that names no server to connect to, as the engine's config parser does. */
    fun startVpn(context: Context, config: String, name: String, username: String, password: String) {
        if (config.lines().none { it.trim().startsWith("remote ") }) {
            throw RemoteException("The config of $name has no remote")
        }
        VpnStatus.start(context.applicationContext)
    }
}
