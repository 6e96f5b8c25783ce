// Stand-in for the RipplePulseBackground library (com.gauravbhola.ripplepulsebackground), which
// no registry here serves: a layout that pulses while its animation runs.
package com.gauravbhola.ripplepulsebackground

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

class RipplePulseLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val pulse = ScaleAnimation(
        1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 800
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }

    fun startRippleAnimation() {
        startAnimation(pulse)
    }

    fun stopRippleAnimation() {
        clearAnimation()
    }
}
