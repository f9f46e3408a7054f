/*
 * Feeds a ViewPager with pages that each show one DataRecord's image, which Glide fetches from its
 * secondValue with a 150 ms cross-fade and DiskCacheStrategy.ALL. For each position,
 * instantiateItem inflates item_image_preview and tags it with the position. It attaches an
 * ImageLoadListener holding the page's ImageView and SpinView to the request, and sets an
 * ImageClickListener built from this adapter and the position.
 */
package com.google.android.gms.compat

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.wallpaper.helper.SpinView

class ImagePreviewAdapter(val context: Context, val listener: PreviewTapListener) : PagerAdapter() {

    val transitionOptions = DrawableTransitionOptions().apply { crossFade(150) }

    /**
     * instantiateItem indexes this list directly, so a position past its size throws; after the
     * list is replaced or edited, PagerAdapter.notifyDataSetChanged is what makes the pager
     * re-read it.
     */
    var items = arrayListOf<DataRecord>()

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_image_preview,
                container,
                false
            )
        view.tag = position
        val item = items[position]
        val imageView = view.findViewById<ImageView>(R.id.iip_image)
        val spinView = view.findViewById<SpinView>(R.id.iip_process_bar)
        val imageUrl = item.secondValue
        val glideRequestListener =
            ImageLoadListener(
                imageView,
                spinView
            )
        com.bumptech.glide.Glide.with(context).load(imageUrl)
            .transition(transitionOptions)
            .listener(glideRequestListener)
            .diskCacheStrategy(
                DiskCacheStrategy.ALL
            )
            .into(imageView)
        view.setOnClickListener(
            ImageClickListener(
                this,
                position
            )
        )
        container.addView(view)
        // This exact view is the page key: destroyItem casts it back to View to remove it, and
        // isViewFromObject matches it only by identity.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
        container.removeView(obj as View)

    override fun getCount(): Int =
        items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean =
        view === obj
}
