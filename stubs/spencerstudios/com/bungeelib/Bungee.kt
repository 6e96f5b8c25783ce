// Stand-in for the Bungee transition library (spencerstudios.com.bungeelib), which no registry
// here serves: its slide transitions, played with overridePendingTransition.
package spencerstudios.com.bungeelib

import android.app.Activity
import android.content.Context

object Bungee {

    /** The new screen comes in from the right, the old one leaves to the left. */
    fun slideLeft(context: Context) {
        (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** The new screen comes in from the left, the old one leaves to the right. */
    fun slideRight(context: Context) {
        (context as Activity).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }
}
