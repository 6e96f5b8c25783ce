// Stand-in for the Appodeal ad SDK (com.appodeal.ads), which no registry here serves: an ad
// service is not rebuilt, so no ad is ever loaded and none is shown.
package com.appodeal.ads

import android.app.Activity

object Appodeal {
    const val INTERSTITIAL = 3

    /** Returns whether an ad was shown: never, as none is loaded. */
    fun show(activity: Activity, adTypes: Int) = false
}
