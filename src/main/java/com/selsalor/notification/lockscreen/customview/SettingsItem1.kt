/*
 * Builds a full-width settings row whose inflated layout holds a next-arrow, an icon and a title,
 * then fills the icon and title once from XML attributes. Init runs in a fixed order: it inflates
 * the layout, resolves the children into a binding (throwing if any is missing), sets a ripple
 * background and reads the attributes. Only then does it load the icon through Glide with a 100 ms
 * cross-fade and set the title.
 */
package com.selsalor.notification.lockscreen.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.compat.SettingItem1Binding
import com.google.android.gms.compat.ViewBindings
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.widget.CustomTextView

class SettingsItem1 : ConstraintLayout {

    var icon: Drawable? = null
    var title: String? = null

    lateinit var binding: SettingItem1Binding

    /**
     * With null attrs no attributes are read, so icon and title stay null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The layout is attached to this row, so the child lookups below search under it.
        LayoutInflater.from(context).inflate(R.layout.setting_item_1, this)
        val btnNext = ViewBindings.findChildViewById(this, R.id.control_setting_item_btn_next) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.control_setting_item_btn_next))
        val imgIcon = ViewBindings.findChildViewById(this, R.id.imgIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.imgIcon))
        val tvTitle = ViewBindings.findChildViewById(this, R.id.tvTitle) as CustomTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        binding = SettingItem1Binding(this, btnNext, imgIcon, tvTitle)

        // This is set after super has applied any XML android:background, so it replaces that
        // background.
        background = ResourcesCompat.getDrawable(resources, R.drawable.ripple_background, null)

        val transitionOptions = DrawableTransitionOptions()
        transitionOptions.crossFade(100)


        val typedArray = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem1
            )
        }
        if (typedArray != null) {
            // These are positional indices into the SettingsItem1 styleable: 0 is taken as the
            // icon and 1 as the title.
            icon = typedArray.getDrawable(0)
            title = typedArray.getString(1)
            typedArray.recycle()
        }

        val requestBuilder = Glide.with(context).load(icon).transition(transitionOptions)
        requestBuilder.into(binding.imgIcon)

        // Icon and title are applied only here, so assigning the properties later leaves the views
        // unchanged.
        binding.tvTitle.text = title
    }
}
