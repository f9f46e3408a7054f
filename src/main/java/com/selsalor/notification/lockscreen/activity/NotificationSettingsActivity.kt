/*
 * Builds the notification settings screen by inflating its layout by hand, checking that each
 * required child view exists, and wrapping those views in ActivityNotificationSettingsBinding. Two
 * switch rows take their state from the preferences in PreferenceHolder.prefs and report changes
 * through onSwitchChanged. That method writes the new value under the same key and then passes an
 * action string to LockScreenUtils.sendActionBroadcast. onCreate must assign binding before
 * setContentView, and pref before any switch listener is attached. Ads are initialized only when
 * the consent manager allows requests, and onDestroy releases any native ad held in nativeAd.
 */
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
import com.google.android.gms.compat.BackAndWallpaperClickListener
import com.google.android.gms.compat.SettingsRowClickListener
import com.google.android.gms.compat.PreferenceHolder
import com.google.android.gms.compat.PreferenceValues
import com.google.android.gms.compat.ToolbarLayoutBinding
import com.google.android.gms.compat.GoogleMobileAdsConsentManager
import com.google.android.gms.compat.BackgroundOrNotificationAdsInitListener
import com.google.android.gms.compat.ActivityNotificationSettingsBinding
import com.google.android.gms.compat.LockScreenUtils
import com.google.android.gms.compat.SettingsSwitchListener
import com.google.android.gms.compat.ViewBindings
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.customview.SettingsItem4
import com.selsalor.notification.lockscreen.widget.CustomTextView
import com.selsalor.notification.lockscreen.widget.SwitchButton

class NotificationSettingsActivity : LocalizationActivity(), SettingsSwitchListener {


    lateinit var pref: SharedPreferences

    lateinit var binding: ActivityNotificationSettingsBinding

    var nativeAd: NativeAd? = null
    var nativeAdLoader: AdLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_notification_settings, null, false)

        // Throws when the inflated layout lacks a required view
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Each lookup casts to a nullable view type. An absent id reaches missingView and throws,
        // while a view of the wrong class fails the cast with a ClassCastException instead.
        val flAdplaceholder = ViewBindings.findChildViewById(view, R.id.fl_adplaceholder) as CardView?
            ?: missingView(R.id.fl_adplaceholder)
        val hideNotificationContent = ViewBindings.findChildViewById(view, R.id.hide_notification_content) as SettingsItem4?
            ?: missingView(R.id.hide_notification_content)
        val musicDefault = ViewBindings.findChildViewById(view, R.id.music_default) as CustomTextView?
            ?: missingView(R.id.music_default)
        val showHideNotifications = ViewBindings.findChildViewById(view, R.id.show_hide_notifications) as CustomTextView?
            ?: missingView(R.id.show_hide_notifications)
        val showNoncancelNotifications =
            ViewBindings.findChildViewById(view, R.id.show_noncancel_notifications) as SettingsItem4?
                ?: missingView(R.id.show_noncancel_notifications)
        // The toolbar is fetched as a plain View and then bound as its own layout, so its title
        // and back button are reached through toolbarBinding.
        val toolbar: View = ViewBindings.findChildViewById(view, R.id.toolbar) ?: missingView(R.id.toolbar)
        val toolbarBinding = ToolbarLayoutBinding.bind(toolbar)
        // The root cast throws if the layout's top element is not a ConstraintLayout. The
        // arguments are positional, so their order must follow the binding's constructor.
        binding = ActivityNotificationSettingsBinding(
            (view as ConstraintLayout),
            flAdplaceholder,
            hideNotificationContent,
            musicDefault,
            showHideNotifications,
            showNoncancelNotifications,
            toolbarBinding
        )

        setContentView(binding.rootView)
        pref = PreferenceHolder.prefs

        // Defaults to true when nothing is stored. The key must match the one written in onSwitchChanged.
        binding.showNoncancelNotifications.setEnableSwitchButton(
            PreferenceValues.getBoolean(pref, "sb_cancelable_noti", true)
        )
        // Listeners are attached only after pref is assigned. onSwitchChanged reads pref, and reading a lateinit
        // before it is set throws.
        binding.showNoncancelNotifications.setOnSwitchBtnEvent(this)

        // Unlike the row above, this one defaults to false when the key is absent; onSwitchChanged
        // writes the same key back.
        binding.hideNotificationContent.setEnableSwitchButton(
            PreferenceValues.getBoolean(pref, "sb_hide_notification", false)
        )
        binding.hideNotificationContent.setOnSwitchBtnEvent(this)
        binding.showHideNotifications.setOnClickListener(SettingsRowClickListener(this, 0))
        binding.musicDefault.setOnClickListener(ActionClickListener(this, 2))
        // An exception in toolbar setup is printed and swallowed. The remaining steps of this
        // block are skipped, but the screen stays open and the ad check below still runs.
        try {
            binding.toolbar.toolbarTitle.text = resources.getString(R.string.notification_settings)
            binding.toolbar.toolbarBtnBack.text = resources.getString(R.string.settings_title)
            binding.toolbar.toolbarBtnBack.setOnClickListener(BackAndWallpaperClickListener(this, 0))
            setSupportActionBar(binding.toolbar.rootView)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When canRequestAds returns false, MobileAds.initialize is not called from this screen.
        if (GoogleMobileAdsConsentManager.getInstance(applicationContext).canRequestAds()) {
            MobileAds.initialize(this, BackgroundOrNotificationAdsInitListener(this, 1))
        }
    }

    /**
     * Destroys any held native ad and nulls the field, so a later call finds nothing to destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        nativeAd?.destroy()
        nativeAd = null
    }

    companion object {}

    /**
     * Dispatches on the id of the row that owns the toggled switch, and any other id is ignored.
     * Each branch writes view.checked first and sends its action second. For example, turning
     * content hiding on stores true under sb_hide_notification and then sends update_hide_content.
     */
    override fun onSwitchChanged(view: SwitchButton, parentView: View) {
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
