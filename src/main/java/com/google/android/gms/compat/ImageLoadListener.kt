package com.google.android.gms.compat

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.engine.GlideException

class ImageLoadListener(
    val holder: ImageListAdapter.ViewHolder
) : RequestListener<Drawable> {

    // A failed load leaves the item as it is.
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
    ) {
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
    ) {
        // The image is made visible only once a drawable is ready; this listener never hides it.
        holder.binding.image.visibility = View.VISIBLE
    }

}
