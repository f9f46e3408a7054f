/*
 * Builds a full-width settings row with a next-arrow, an icon, a title and a content line, filled
 * once from XML attributes. Callers can replace the content text or reach the icon view
 * afterwards. Init inflates the layout into this row and resolves the four children into a
 * binding, throwing a NullPointerException that names any missing ID. It then swaps in a ripple
 * background, reads and recycles the attributes, loads the icon through Glide and sets both texts.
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
import com.google.android.gms.compat.SettingItem2Binding
import com.google.android.gms.compat.ViewBindings
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.widget.CustomTextView

class SettingsItem2: ConstraintLayout {

    lateinit var binding: SettingItem2Binding

    var icon: Drawable? = null
    var title: String? = null
    var content: String? = null


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        // A parent that adds this view with its own layout params replaces these.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.setting_item_2, this)
        val btnNext = ViewBindings.findChildViewById(this, R.id.control_setting_item_btn_next) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.control_setting_item_btn_next))
        val imgIcon = ViewBindings.findChildViewById(this, R.id.imgIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.imgIcon))
        val tvContent = ViewBindings.findChildViewById(this, R.id.tv_content) as CustomTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_content))
        val tvTitle = ViewBindings.findChildViewById(this, R.id.tvTitle) as CustomTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        binding = SettingItem2Binding(this, btnNext, imgIcon, tvContent, tvTitle)

        background = ResourcesCompat.getDrawable(resources, R.drawable.ripple_background, null)

        val transition = DrawableTransitionOptions()
        transition.crossFade(100)


        val typedArray = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem2
            )
        }
        if (typedArray != null) {
            // The index order in the SettingsItem2 styleable differs from the field order: 0 is
            // the content, 1 the icon and 2 the title.
            icon = typedArray.getDrawable(1)
            title = typedArray.getString(2)
            content = typedArray.getString(0)
            typedArray.recycle()
        }

        // This runs even when icon is null, which happens whenever attrs is null or the attribute
        // is absent.
        val requestBuilder = Glide.with(context).load(icon).transition(transition)
        requestBuilder.into(binding.imgIcon)

        binding.tvTitle.text = title
        binding.tvContent.text = content
    }

    /**
     * This writes only the view, so the content property keeps the value read from XML.
     */
    fun setItemContent(content: String){
        binding.tvContent.text = content
    }

    /**
     * Returns the bound icon view, the same one Glide loads into during init.
     */
    fun getImgIcon(): ImageView = binding.imgIcon


}
