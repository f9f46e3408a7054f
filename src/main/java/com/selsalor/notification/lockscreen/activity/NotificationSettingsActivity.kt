package com.selsalor.notification.lockscreen.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.compat.ActionClickListener
import com.google.android.gms.compat.g80
import com.google.android.gms.compat.h80
import com.google.android.gms.compat.PreferenceHolder
import com.google.android.gms.compat.PreferenceValues
import com.google.android.gms.compat.ls0
import com.google.android.gms.compat.lt
import com.google.android.gms.compat.n7
import com.google.android.gms.compat.r0
import com.google.android.gms.compat.LockScreenUtils
import com.google.android.gms.compat.vo0
import com.google.android.gms.compat.vs
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.customview.SettingsItem4
import com.selsalor.notification.lockscreen.widget.CustomTextView
import com.selsalor.notification.lockscreen.widget.SwitchButton

class NotificationSettingsActivity : LocalizationActivity(), vo0 {


    lateinit var pref: SharedPreferences

    lateinit var binding: r0

    var nativeAd: NativeAd? = null
    var nativeAdLoader: AdLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the root must be a ConstraintLayout, because the binding cast
        // below requires it.
        val view = layoutInflater.inflate(R.layout.activity_notification_settings, null, false)

        // Throws when the inflated layout lacks a required view
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Each lookup fails fast: a missing view throws with its resource name, and a view of
        // another type fails the cast.
        val flAdplaceholder = vs.h(view, R.id.fl_adplaceholder) as CardView?
            ?: missingView(R.id.fl_adplaceholder)
        val hideNotificationContent = vs.h(view, R.id.hide_notification_content) as SettingsItem4?
            ?: missingView(R.id.hide_notification_content)
        val musicDefault = vs.h(view, R.id.music_default) as CustomTextView?
            ?: missingView(R.id.music_default)
        val showHideNotifications = vs.h(view, R.id.show_hide_notifications) as CustomTextView?
            ?: missingView(R.id.show_hide_notifications)
        val showNoncancelNotifications =
            vs.h(view, R.id.show_noncancel_notifications) as SettingsItem4?
                ?: missingView(R.id.show_noncancel_notifications)
        val toolbar: View = vs.h(view, R.id.toolbar) ?: missingView(R.id.toolbar)
        val toolbarBinding = ls0.a(toolbar)
        // The binding is built only after every lookup has passed, so it never holds a missing
        // view.
        binding = r0(
            (view as ConstraintLayout),
            flAdplaceholder,
            hideNotificationContent,
            musicDefault,
            showHideNotifications,
            showNoncancelNotifications,
            toolbarBinding
        )

        setContentView(binding.a)
        pref = PreferenceHolder.prefs

        // Defaults to true when nothing is stored. The key must match the one written in f.
        binding.f.setEnableSwitchButton(
            PreferenceValues.getBoolean(pref, "sb_cancelable_noti", true)
        )
        // Listeners are attached only after pref is assigned. f reads pref, and reading a lateinit
        // before it is set throws.
        binding.f.setOnSwitchBtnEvent(this)

        // Unlike the item above, this one defaults to false.
        binding.c.setEnableSwitchButton(
            PreferenceValues.getBoolean(pref, "sb_hide_notification", false)
        )
        binding.c.setOnSwitchBtnEvent(this)
        binding.e.setOnClickListener(h80(this, 0))
        binding.d.setOnClickListener(ActionClickListener(this, 2))
        // Toolbar setup failures are only logged, so the screen and the ad step below still run.
        try {
            binding.g.d.text = resources.getString(R.string.notification_settings)
            binding.g.b.text = resources.getString(R.string.settings_title)
            binding.g.b.setOnClickListener(g80(this, 0))
            setSupportActionBar(binding.g.a)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // MobileAds is initialised only when this check passes.
        if (lt.b(applicationContext).a()) {
            MobileAds.initialize(this, n7(this, 1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Does nothing when no ad was set. Nulling it stops a second release on a repeated call.
        nativeAd?.destroy()
        nativeAd = null
    }

    companion object {}

    /**
     * Ids other than the two items are ignored. Each branch stores the new state first, then sends
     * its update string.
     */
    override fun f(view: SwitchButton, parentView: View) {
        when (parentView.id) {
            R.id.hide_notification_content -> {
                PreferenceValues.putBoolean(
                    pref,
                    "sb_hide_notification",
                    view.checked
                )
                LockScreenUtils.sendActionBroadcast(
                    "update_hide_content",
                    this
                )
            }

            R.id.show_noncancel_notifications -> {
                PreferenceValues.putBoolean(
                    pref,
                    "sb_cancelable_noti",
                    view.checked
                )
                LockScreenUtils.sendActionBroadcast(
                    "update_cancelable_noti",
                    this
                )
            }
        }
    }
}
