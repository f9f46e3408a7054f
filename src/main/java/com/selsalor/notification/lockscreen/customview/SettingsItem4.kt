/*
 * Builds a full-width settings row with only a title and a switch, and lets callers read or set
 * the switch state. Init inflates the layout, resolves the switch and title into a binding
 * (throwing if either ID is missing) and sets a ripple background. It then reads the title from
 * attributes and registers on the switch a state-change listener constructed with this row.
 */
package com.selsalor.notification.lockscreen.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.compat.SettingsItem4SwitchListener
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.compat.SettingItem4Binding
import com.google.android.gms.compat.SettingsSwitchListener
import com.google.android.gms.compat.ViewBindings
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.widget.CustomTextView
import com.selsalor.notification.lockscreen.widget.SwitchButton

class SettingsItem4: ConstraintLayout {

    lateinit var binding: SettingItem4Binding

    /**
     * Null until assigned through the field or setOnSwitchBtnEvent.
     */
    @JvmField
    var onSwitchBtnEvent: SettingsSwitchListener? = null

    fun setOnSwitchBtnEvent(event: SettingsSwitchListener?) { onSwitchBtnEvent = event }

    var title: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.setting_item_4, this)
        val switchButton = ViewBindings.findChildViewById(this, R.id.btn_switch_4) as SwitchButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_switch_4))
        val tvTitle = ViewBindings.findChildViewById(this, R.id.tvTitle) as CustomTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        binding = SettingItem4Binding(this, switchButton, tvTitle)

        background = ResourcesCompat.getDrawable(resources, R.drawable.ripple_background, null)


        val typedArray = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem4
            )
        }
        if (typedArray != null) {
            // Index 0 of the SettingsItem4 styleable is taken as the title; with null attrs the
            // title stays null.
            title = typedArray.getString(0)
            typedArray.recycle()
        }

        binding.tvTitle.text = title

        binding.btnSwitch4.setOnStateChangedListener(SettingsItem4SwitchListener(this))
    }

    /**
     * Reports the switch's current checked flag, read live rather than cached here.
     */
    fun getStatus(): Boolean {
        return binding.btnSwitch4.checked
    }

    /**
     * Drives the same switch that getStatus reads.
     */
    fun setEnableSwitchButton(enabled: Boolean){
        binding.btnSwitch4.setOpened(enabled)
    }
}
