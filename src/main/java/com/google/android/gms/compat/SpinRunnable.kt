/*
 * Advances a SpinView's rotation by 30 degrees on each run and reschedules itself after
 * animationDelay while the view is attached.
 */
package com.google.android.gms.compat

import com.selsalor.notification.lockscreen.wallpaper.helper.SpinView

class SpinRunnable(@JvmField val view: SpinView) : Runnable {
    override fun run() {
        with(view) {
            rotation += 30f
            // Wraps at a full turn: 330 plus 30 gives 360, which becomes 0.
            rotation = if (rotation < 360f) rotation else (rotation - 360).toFloat()
            invalidate()
            if (attached) {
                postDelayed(this@SpinRunnable, animationDelay.toLong())
            }
        }
    }
}
