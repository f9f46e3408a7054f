/*
 * Builds a full-width settings row with a title, a content line and a next-arrow, filled once from
 * XML attributes, with the content text replaceable later. Init inflates the layout and checks
 * that all three children exist, throwing a NullPointerException that names any missing ID. It
 * builds a binding from the two text views only, sets a ripple background, reads the attributes
 * and sets both texts.
 */
package com.selsalor.notification.lockscreen.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.compat.SettingItem5Binding
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.compat.ViewBindings
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.widget.CustomTextView

class SettingsItem5: ConstraintLayout {

    lateinit var binding: SettingItem5Binding

    var content: String? = null
    var title: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.setting_item_5, this)
        // The arrow is checked for presence only and is not kept in the binding.
        ViewBindings.findChildViewById(this, R.id.control_setting_item_btn_next) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.control_setting_item_btn_next))
        val tvContent = ViewBindings.findChildViewById(this, R.id.tv_content) as CustomTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_content))
        val tvTitle = ViewBindings.findChildViewById(this, R.id.tvTitle) as CustomTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        binding = SettingItem5Binding(tvContent, tvTitle)

        background = ResourcesCompat.getDrawable(resources, R.drawable.ripple_background, null)


        val typedArray = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem5
            )
        }
        if (typedArray != null) {
            // In the SettingsItem5 styleable, index 0 is the content and 1 is the title.
            title = typedArray.getString(1)
            content = typedArray.getString(0)
            typedArray.recycle()
        }

        binding.tvTitle.text = title
        // With null attrs both texts are set to null and show empty.
        binding.tvContent.text = content

    }

    /**
     * This updates the view only, so the content property still holds the XML value.
     */
    fun setItemContent(content: String){
        binding.tvContent.text = content
    }
}
