/*
 * Item animator for adds and removes. An added item slides down from one full height above while
 * fading in. A removed item slides back up by its height while fading out. Unlike the fade
 * variant, it takes its lengths from the addDuration and removeDuration properties.
 */
package com.google.android.gms.compat

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

/**
 * An ItemAnimator providing a slide in/out and fade out/in animation.
 */
class SlideItemAnimator(interpolator: Interpolator) : BaseItemAnimator() {
    init {
        this.interpolator = interpolator
    }

    override fun preAnimateAddImpl(holder: ViewHolder) {
        // This is the starting state for the add animation, which animateAddImpl moves back to
        // translation 0 and alpha 1.
        holder.itemView.translationY = -holder.itemView.height.toFloat()
        holder.itemView.alpha = 0f
    }

    override fun animateAddImpl(holder: ViewHolder) {
        val animator = holder.itemView.animate()
        animator.translationY(0f)
        animator.alpha(1f)
        animator.setDuration(addDuration)
        animator.setInterpolator(this.interpolator)
        animator.setListener(DefaultAddAnimatorListener(holder))
        animator.setStartDelay(getAddDelay(holder))
        animator.start()
    }

    override fun animateRemoveImpl(holder: ViewHolder) {
        val animator = holder.itemView.animate()
        // The item moves up, the same direction that added items come from, so items leave where
        // new ones enter.
        animator.translationY(-holder.itemView.height.toFloat())
        animator.alpha(0f)
        animator.setDuration(removeDuration)
        animator.setInterpolator(this.interpolator)
        animator.setListener(DefaultRemoveAnimatorListener(holder))
        // Remove delay is a quarter of removeDuration per unit of holder.oldPosition, made
        // non-negative: oldPosition = -2 with 120 ms gives 60 ms.
        animator.setStartDelay((holder.oldPosition * removeDuration / 4).let { if (it < 0) -it else it })
        animator.start()
    }
}
