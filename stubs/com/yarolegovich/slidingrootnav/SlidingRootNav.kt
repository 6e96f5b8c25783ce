// Stand-in for the SlidingRootNav library (com.yarolegovich.slidingrootnav), which no registry
// here serves: a side menu laid behind the activity's content, which slides aside to show it.
package com.yarolegovich.slidingrootnav

import android.view.View
import android.widget.FrameLayout

class SlidingRootNav internal constructor(
    /** Holds the menu behind the content, so the menu's views are found through it. */
    val layout: FrameLayout,
    private val content: View,
    private val dragDistance: Float,
    private val rootViewScale: Float,
    private val rootViewElevation: Float
) {

    fun openMenu(animated: Boolean) {
        moveContent(dragDistance, rootViewScale, rootViewElevation, animated)
    }

    fun closeMenu(animated: Boolean) {
        moveContent(0f, 1f, 0f, animated)
    }

    private fun moveContent(x: Float, scale: Float, elevation: Float, animated: Boolean) {
        if (animated) {
            content.animate().translationX(x).scaleX(scale).scaleY(scale).translationZ(elevation)
        } else {
            content.translationX = x
            content.scaleX = scale
            content.scaleY = scale
            content.translationZ = elevation
        }
    }
}
