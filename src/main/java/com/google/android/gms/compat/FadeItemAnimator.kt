/*
 * RecyclerView item animator for adds and removes. An added item starts half its height above its
 * slot, fully transparent, and drops into place while fading in. A removed item fades out while
 * moving down by 40% of its height. The pre-animate hooks set the starting state that the animate
 * hooks then run from.
 */
package com.google.android.gms.compat

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

/**
 * An ItemAnimator fading items in and out of view while shifting them vertically.
 */
class FadeItemAnimator(interpolator: Interpolator) : BaseItemAnimator() {
    init {
        this.interpolator = interpolator
    }

    override fun preAnimateAddImpl(holder: ViewHolder) {
        // The division is done on integers before conversion, so a height of 101 px gives -50, not
        // -50.5.
        holder.itemView.translationY = (-holder.itemView.height / 2).toFloat()
        holder.itemView.alpha = 0f
    }

    override fun preAnimateRemoveImpl(holder: ViewHolder) {
        holder.itemView.alpha = 1f
    }

    override fun animateAddImpl(holder: ViewHolder) {
        val animator = holder.itemView.animate()
        animator.translationY(0f)
        animator.alpha(1f)
        // This uses the fixed 150 ms constant rather than the addDuration property, so changing
        // addDuration does not change the add length.
        animator.setDuration(DEFAULT_ADD_DURATION)
        animator.setInterpolator(this.interpolator)
        animator.setListener(DefaultAddAnimatorListener(holder))
        animator.setStartDelay(getAddDelay(holder))
        animator.start()
    }

    override fun animateRemoveImpl(holder: ViewHolder) {
        val animator = holder.itemView.animate()
        animator.translationY(holder.itemView.height * 0.4f)
        animator.alpha(0f)
        // The length is fixed at 150 ms, but the start delay below still scales with the
        // removeDuration property.
        animator.setDuration(DEFAULT_REMOVE_DURATION)
        animator.setInterpolator(this.interpolator)
        animator.setListener(DefaultRemoveAnimatorListener(holder))
        // Removals are staggered by a quarter of removeDuration for each old position, made
        // non-negative. For example, oldPosition 4 with 120 ms gives a 120 ms delay.
        animator.setStartDelay((holder.oldPosition * removeDuration / 4).let { if (it < 0) -it else it })
        animator.start()
    }

    companion object {
        private const val DEFAULT_ADD_DURATION = 150L
        private const val DEFAULT_REMOVE_DURATION = 150L
    }
}
