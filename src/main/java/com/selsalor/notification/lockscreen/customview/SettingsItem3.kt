/*
 * Builds a full-width settings row with an icon, a title and a switch, filled once from XML
 * attributes. Init inflates the layout, resolves the switch, icon and title into a binding
 * (throwing on any missing ID) and sets a ripple background. It then reads the icon and title from
 * attributes, loads the icon through Glide and sets the title. Last, it registers a state-change
 * listener on the switch that is constructed with this row, once the binding exists.
 */
package com.selsalor.notification.lockscreen.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.gms.compat.SettingsItem3SwitchListener
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.compat.SettingItem3Binding
import com.google.android.gms.compat.SettingsSwitchListener
import com.google.android.gms.compat.ViewBindings
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.widget.CustomTextView
import com.selsalor.notification.lockscreen.widget.SwitchButton

class SettingsItem3: ConstraintLayout {

    /**
     * Exposed as a plain Java field and through setBtnEvent, and null until either is used.
     */
    @JvmField
    var btnEvent: SettingsSwitchListener? = null

    fun setBtnEvent(event: SettingsSwitchListener?) { btnEvent = event }

    var icon: Drawable? = null
    var title: String? = null

    lateinit var binding: SettingItem3Binding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.setting_item_3, this)
        val switchButton = ViewBindings.findChildViewById(this, R.id.btn_switch) as SwitchButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_switch))
        val imgIcon = ViewBindings.findChildViewById(this, R.id.imgIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.imgIcon))
        val tvTitle = ViewBindings.findChildViewById(this, R.id.tvTitle) as CustomTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        binding = SettingItem3Binding(this, switchButton, imgIcon, tvTitle)

        background = ResourcesCompat.getDrawable(resources, R.drawable.ripple_background, null)

        val transition = DrawableTransitionOptions()
        transition.crossFade(100)


        // This reads the SettingsItem1 styleable, not one of its own, so index 0 is the icon and 1
        // is the title, as in that row.
        val typedArray = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem1
            )
        }
        if (typedArray != null) {
            icon = typedArray.getDrawable(0)
            title = typedArray.getString(1)
            typedArray.recycle()
        }

        val requestBuilder = Glide.with(context).load(icon).transition(transition)
        requestBuilder.into(binding.imgIcon)

        binding.tvTitle.text = title

        // The listener is registered after the binding is assigned, and it receives this row
        // rather than the switch.
        binding.btnSwitch.setOnStateChangedListener(SettingsItem3SwitchListener(this))

    }

    /**
     * This changes only the switch state; the title and icon stay as set during init.
     */
    fun setEnable(enabled: Boolean){
        binding.btnSwitch.setOpened(enabled)
    }
}
