// Stand-in for the ics-openvpn engine (de.blinkt.openvpn): the level of a tunnel's state.
package de.blinkt.openvpn.core

enum class ConnectionStatus { LEVEL_CONNECTING_NO_SERVER_REPLY_YET, LEVEL_CONNECTED, LEVEL_NOTCONNECTED }
