/*
 * Builds a full-width settings row with a title and a color swatch view, and lets callers recolor
 * the swatch. Init inflates the layout, resolves both children into a binding and sets a ripple
 * background. It takes the title from the SettingsItem4 styleable, whose index 0 is read as the
 * title.
 */
package com.selsalor.notification.lockscreen.customview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.compat.SettingItem6Binding
import com.google.android.gms.compat.ViewBindings
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.widget.CustomTextView

class SettingsItem6: ConstraintLayout {


    lateinit var binding: SettingItem6Binding

    var title: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        // A parent that adds this view with its own layout params replaces these.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.setting_item_6, this)
        val colorView = ViewBindings.findChildViewById(this, R.id.control_setting_item_color) as View?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.control_setting_item_color))
        val tvTitle = ViewBindings.findChildViewById(this, R.id.tvTitle) as CustomTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        binding = SettingItem6Binding(this, colorView, tvTitle)

        background = ResourcesCompat.getDrawable(resources, R.drawable.ripple_background, null)


        val typedArray = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem4
            )
        }
        if (typedArray != null) {
            title = typedArray.getString(0)
            typedArray.recycle()
        }
        binding.tvTitle.text = title
    }

    /**
     * This works only when the swatch's background is a GradientDrawable. Any other type, or a
     * null background, throws inside the try; the stack trace is printed and the color is left
     * unchanged.
     */
    fun setColor(color: Int){
        try {
            val drawable = binding.controlSettingItemColor.background as GradientDrawable
            // Mutating first gives this drawable its own state, so other views sharing the same
            // drawable resource keep their color.
            drawable.mutate()
            drawable.setColor(color)
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }
}
