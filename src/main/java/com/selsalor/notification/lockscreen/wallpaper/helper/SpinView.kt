/*
 * Displays the spinner drawable rotated about the view's centre by the rotation field; attaching
 * sets the attached flag and posts the spin runnable, and detaching clears the flag.
 */
package com.selsalor.notification.lockscreen.wallpaper.helper

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.compat.SpinRunnable
import com.selsalor.notification.lockscreen.R

class SpinView(context: Context, attributeSet: AttributeSet?) :
    AppCompatImageView(context, attributeSet) {

    // Current rotation angle in degrees, advanced by the spin runnable
    @JvmField
    var rotation: Float = 0f

    @JvmField
    var attached: Boolean = false

    @JvmField
    var animationDelay = 100 / 100 * 46

    @JvmField
    var spinRunnable: SpinRunnable = SpinRunnable(this)

    init {
        this.setImageResource(R.drawable.custom_spinner)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        post(spinRunnable)
    }

    public override fun onDetachedFromWindow() {
        attached = false
        super.onDetachedFromWindow()
    }

    public override fun onDraw(canvas: Canvas) {
        // Rotating the canvas before super.onDraw makes the drawable itself appear turned.
        canvas.rotate(rotation, (width / 2).toFloat(), (height / 2).toFloat())
        super.onDraw(canvas)
    }

    fun setAnimationSpeed(speed: Float) {
        // Truncates 46 / speed, e.g. speed 3f gives 15.
        this.animationDelay = (46.toFloat() / speed).toInt()
    }
}
