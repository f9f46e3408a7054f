package com.google.android.gms.compat

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selsalor.notification.lockscreen.wallpaper.helper.SpinView

/**
 * On success the image is shown and the spinner, if any, hidden; load failures change nothing.
 * The list grid passes its holder, the detail pager the page's image and spinner.
 */
class ImageLoadListener(private val imageView: ImageView, private val spinView: SpinView?) :
    RequestListener<Drawable> {

    constructor(holder: ImageListAdapter.ViewHolder) : this(holder.binding.image, null)

    // A failed load leaves the item as it is.
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // The image is made visible only once a drawable is ready; this listener never hides it.
        imageView.visibility = View.VISIBLE
        spinView?.visibility = View.GONE
        return false
    }

}
