/*
 * Listens to one item's add animation. On start it reports the add to the animator. On end it
 * removes its own listener and resets alpha and translation. It then reports the add as finished,
 * drops the holder from the running add animations, and lets the animator signal completion when
 * none remain.
 */
package com.google.android.gms.compat

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator

class ItemAnimatorListener(
    @JvmField val mAnimator: BaseItemAnimator,
    @JvmField val mHolder: BaseItemAnimator.ItemHolderInfo,
    @JvmField val mViewAnimator: ViewPropertyAnimator,
    @JvmField val mView: View
) : BaseItemAnimator.ListenerAdapter() {

    override fun onAnimationStart(animator: Animator) {
        mAnimator.dispatchAddStarting(mHolder.viewHolder)
    }

    override fun onAnimationEnd(animator: Animator) {
        mViewAnimator.setListener(null)
        mView.alpha = 1f
        mView.translationX = 0f
        mView.translationY = 0f
        mAnimator.dispatchAddFinished(mHolder.viewHolder)
        val holder = mHolder.viewHolder
        if (holder != null) {
            mAnimator.mAddAnimations.remove(holder)
        }
        BaseItemAnimator.dispatchFinishedWhenDone(mAnimator)
    }
}
