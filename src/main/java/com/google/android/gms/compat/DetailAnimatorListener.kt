/*
 * Animator listener for the image detail screen that flips the activity's controls-visible flag
 * each time an animation ends. Start, repeat and cancel events are ignored.
 */
package com.google.android.gms.compat

import android.animation.Animator
import android.view.View
import com.selsalor.notification.lockscreen.wallpaper.detail.view.ImageDetailActivity

class DetailAnimatorListener(val activity: ImageDetailActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Views are hidden only on the way to invisible; the else branch sets the flag and changes
        // no view.
        if (activity.controlsVisible) {
            activity.binding.previewCaption.visibility = View.GONE
            activity.binding.applyButton.visibility = View.GONE
            activity.controlsVisible = false
        } else {
            activity.controlsVisible = true
        }
    }
}
