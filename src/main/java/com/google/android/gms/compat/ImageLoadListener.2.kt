package com.google.android.gms.compat

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException
import com.selsalor.notification.lockscreen.wallpaper.helper.SpinView

/**
 * On success the image is shown and the spinner hidden; load failures change nothing.
 */
class ImageLoadListener(private val imageView: ImageView, private val spinView: SpinView) :
    ng0<Drawable> {
    
    override fun j(
        e: GlideException?,
        model: Any,
        target: kp0<Drawable>,
    ) {
        // Load failures are ignored.
    }
    
    override fun c(
        resource: Drawable?,
        model: Any,
        target: kp0<Drawable>,
        dataSource: jh,
    ) {
        imageView.visibility = View.VISIBLE
        spinView.visibility = View.GONE
    }
    
}
