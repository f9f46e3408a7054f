package com.google.android.gms.compat

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of layout image_list_item: the root and its thumbnail ili_image.
 */
class ItemImageBinding(val root: ConstraintLayout, val image: ImageView)
