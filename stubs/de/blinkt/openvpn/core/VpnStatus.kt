// Stand-in for the ics-openvpn engine (de.blinkt.openvpn): the tunnel's state, told to the state
// listeners and broadcast in the app as "connectionState" (extras state, byteIn, byteOut).
package de.blinkt.openvpn.core

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object VpnStatus {
    /** How long the stand-in takes to connect, as a real handshake would. */
    private const val CONNECT_MILLIS = 1000L

    interface StateListener {
        fun updateState(state: String?, logmessage: String?, localizedResId: Int, level: ConnectionStatus?, intent: Intent?)

        fun setConnectedVPN(uuid: String?)
    }

    private val listeners = mutableListOf<StateListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var level = ConnectionStatus.LEVEL_NOTCONNECTED
    private lateinit var context: Context

    fun isVPNActive() = level != ConnectionStatus.LEVEL_NOTCONNECTED

    fun addStateListener(listener: StateListener) {
        listeners.add(listener)
    }

    fun removeStateListener(listener: StateListener) {
        listeners.remove(listener)
    }

    internal fun start(context: Context) {
        this.context = context
        report("CONNECTING", ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET)
        handler.postDelayed({ report("CONNECTED", ConnectionStatus.LEVEL_CONNECTED) }, CONNECT_MILLIS)
    }

    internal fun stop() {
        handler.removeCallbacksAndMessages(null)
        if (isVPNActive()) report("DISCONNECTED", ConnectionStatus.LEVEL_NOTCONNECTED)
    }

    private fun report(state: String, level: ConnectionStatus) {
        this.level = level
        listeners.toList().forEach { it.updateState(state, state, 0, level, null) }
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("connectionState").putExtra("state", state).putExtra("byteIn", "0").putExtra("byteOut", "0")
        )
    }
}
