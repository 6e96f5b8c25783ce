// Stand-in for the SlidingRootNav library (com.yarolegovich.slidingrootnav), which no registry
// here serves: builds the side menu and puts it behind the activity's content.
package com.yarolegovich.slidingrootnav

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

class SlidingRootNavBuilder(private val activity: Activity) {
    private var dragDistance = 180
    private var rootViewScale = 0.65f
    private var rootViewElevation = 8
    private var menuLayout = 0

    /** In dp: how far the content slides aside when the menu opens. */
    fun withDragDistance(dp: Int) = apply { dragDistance = dp }

    fun withRootViewScale(scale: Float) = apply { rootViewScale = scale }

    /** In dp: how far the content is raised above the menu while it is open. */
    fun withRootViewElevation(dp: Int) = apply { rootViewElevation = dp }

    fun withMenuLayout(layout: Int) = apply { menuLayout = layout }

    /** Nothing is kept across recreation here: the menu always starts closed. */
    fun withSavedState(state: Bundle?) = this

    fun inject(): SlidingRootNav {
        val parent = activity.findViewById<ViewGroup>(android.R.id.content)
        val content = parent.getChildAt(0)
        parent.removeView(content)
        val layout = FrameLayout(activity)
        LayoutInflater.from(activity).inflate(menuLayout, layout, true)
        layout.addView(content)
        parent.addView(layout)
        val density = activity.resources.displayMetrics.density
        return SlidingRootNav(layout, content, dragDistance * density, rootViewScale, rootViewElevation * density)
    }
}
