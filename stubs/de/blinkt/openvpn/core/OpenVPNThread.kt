// Stand-in for the ics-openvpn engine (de.blinkt.openvpn): the thread that runs the tunnel.
package de.blinkt.openvpn.core

object OpenVPNThread {

    fun stop() {
        VpnStatus.stop()
    }
}
