/*
 * Binds a list of records to rounded image rows and reports taps to the listener.
 * onCreateViewHolder inflates the row and wraps its image in a binding. onBindViewHolder then
 * loads each record's thirdValue through Glide into that image, and ImageLoadListener makes the
 * image visible once it is ready. items is a public var, read on each bind and count.
 */
package com.google.android.gms.compat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.core.view.ViewCompat
import com.selsalor.notification.lockscreen.R

class ImageListAdapter(
    var context: Context,
    var listener: OnItemClickListener
) : RecyclerView.Adapter<ImageListAdapter.ViewHolder>() {

    /**
     * Fades each newly loaded image in over 150 ms.
     */
    val transitionOptions = DrawableTransitionOptions().apply { crossFade(150) }
    var items = ArrayList<DataRecord>()
    /**
     * Corner radius of 10 pixels, applied after the center crop.
     */
    val roundedCorners = RoundedCorners(10)

    class ViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_list_item, parent, false)
        // The layout must contain ili_image; if it does not, creation fails with that resource's
        // name in the message.
        val image = ViewBindings.findChildViewById(view, R.id.ili_image) as ImageView?
        if (image == null) {
            val resourceName = view.resources.getResourceName(R.id.ili_image)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ViewHolder(ItemImageBinding(view as ConstraintLayout, image))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item =  items[position]
        val clickListener = listener
        holder.binding.run {
            Glide.with(context).load(item.thirdValue)
                .listener(ImageLoadListener(holder))
                .transform(CenterCrop(), roundedCorners)
                .transition(transitionOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image)
            // Gives each row a distinct transition name, for example small_img3 for position 3, so
            // a shared-element transition can match it.
            ViewCompat.setTransitionName(image, "small_img$position")
            root.setOnClickListener {
                // Reads the holder's position at click time rather than the bound position, which
                // can be out of date after items move.
                clickListener.onItemClick(holder.adapterPosition, image)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
