/*
 * Builds the miscellaneous settings screen: it inflates the layout, throws through missingView
 * when a required child is absent, and wraps the found views in ActivityOtherSettingsBinding. Six
 * switch rows are seeded from PreferenceHolder.prefs with per-key defaults, and a seventh is
 * seeded from the phone-state permission check. All seven report to onSwitchChanged, which writes
 * the switch state under the matching key and then passes an action string to
 * LockScreenUtils.sendActionBroadcast. Two text rows show stored carrier and swipe texts, with
 * string resources as fallbacks. The call-unlock row is tied to READ_PHONE_STATE, and toggling it
 * without permission stores false and requests the permission.
 */
package com.selsalor.notification.lockscreen.activity

import android.Manifest
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.compat.SettingsRowClickListener
import com.google.android.gms.compat.PreferenceHolder
import com.google.android.gms.compat.PreferenceValues
import com.google.android.gms.compat.ToolbarLayoutBinding
import com.google.android.gms.compat.GoogleMobileAdsConsentManager
import com.google.android.gms.compat.MainOrOthersAdsInitListener
import com.google.android.gms.compat.ActivityOtherSettingsBinding
import com.google.android.gms.compat.LockScreenUtils
import com.google.android.gms.compat.SettingsSwitchListener
import com.google.android.gms.compat.ViewBindings
import com.google.android.gms.compat.OthersSettingsClickListener
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.customview.SettingsItem4
import com.selsalor.notification.lockscreen.widget.CustomTextView
import com.selsalor.notification.lockscreen.widget.SwitchButton
import com.gun0912.tedpermission.rx2.TedPermission

/**
 * The activity is its own SettingsSwitchListener, so all seven switch rows route into the single
 * onSwitchChanged below.
 */
class OthersSettingsActivity : LocalizationActivity(), SettingsSwitchListener {

    lateinit var pref: SharedPreferences

    /**
     * Null unless assigned elsewhere. onDestroy destroys it and clears the reference.
     */
    var nativeAd: NativeAd? = null
    var nativeAdLoader: AdLoader? = null
    lateinit var binding: ActivityOtherSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_other_settings, null, false)

        // Throws when the inflated layout lacks a required view
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Each lookup casts to a nullable view type. An absent id reaches missingView and throws,
        // while a view of the wrong class fails the cast with a ClassCastException instead.
        val batteryPercent = ViewBindings.findChildViewById(view, R.id.battery_percent) as SettingsItem4?
            ?: missingView(R.id.battery_percent)
        // These ids are only checked for presence and thrown on if absent. The views found are not
        // kept and are not passed to the binding.
        if ((ViewBindings.findChildViewById(view, R.id.btnNext) as ImageView?) == null) {
            missingView(R.id.btnNext)
        }
        if ((ViewBindings.findChildViewById(view, R.id.control_setting_item_btn_next) as ImageView?) == null) {
            missingView(R.id.control_setting_item_btn_next)
        }
        val editCarrier = ViewBindings.findChildViewById(view, R.id.edit_carrier) as ConstraintLayout?
            ?: missingView(R.id.edit_carrier)
        val editSwipeToOpen = ViewBindings.findChildViewById(view, R.id.edit_swipe_to_open) as ConstraintLayout?
            ?: missingView(R.id.edit_swipe_to_open)
        val flAdplaceholder = ViewBindings.findChildViewById(view, R.id.fl_adplaceholder) as CardView?
            ?: missingView(R.id.fl_adplaceholder)
        val notchSupport = ViewBindings.findChildViewById(view, R.id.notch_support) as SettingsItem4?
            ?: missingView(R.id.notch_support)
        val swipeAllToUnlock = ViewBindings.findChildViewById(view, R.id.swipe_all_to_unlock) as SettingsItem4?
            ?: missingView(R.id.swipe_all_to_unlock)
        val timeFormat = ViewBindings.findChildViewById(view, R.id.time_format) as SettingsItem4?
            ?: missingView(R.id.time_format)
        // The toolbar is fetched as a plain View and bound separately, so its title and back
        // button are reached through toolbarBinding.
        val toolbar: View = ViewBindings.findChildViewById(view, R.id.toolbar) ?: missingView(R.id.toolbar)
        val toolbarBinding = ToolbarLayoutBinding.bind(toolbar)
        val tvContent = ViewBindings.findChildViewById(view, R.id.tv_content) as CustomTextView?
            ?: missingView(R.id.tv_content)
        val tvContentOpen = ViewBindings.findChildViewById(view, R.id.tvContentOpen) as CustomTextView?
            ?: missingView(R.id.tvContentOpen)
        if ((ViewBindings.findChildViewById(view, R.id.tvTitle) as CustomTextView?) == null) {
            missingView(R.id.tvTitle)
        }
        if ((ViewBindings.findChildViewById(view, R.id.tvTitleOpen) as CustomTextView?) == null) {
            missingView(R.id.tvTitleOpen)
        }
        val unlockSound = ViewBindings.findChildViewById(view, R.id.unlock_sound) as SettingsItem4?
            ?: missingView(R.id.unlock_sound)
        val unlockWhenCall = ViewBindings.findChildViewById(view, R.id.unlock_when_call) as SettingsItem4?
            ?: missingView(R.id.unlock_when_call)
        val vibrateSettings = ViewBindings.findChildViewById(view, R.id.vibrate_settings) as SettingsItem4?
            ?: missingView(R.id.vibrate_settings)
        // The root cast throws unless the top element is a ConstraintLayout. The fourteen
        // arguments are positional and must follow the binding's constructor order.
        binding = ActivityOtherSettingsBinding(
            (view as ConstraintLayout),
            batteryPercent,
            editCarrier,
            editSwipeToOpen,
            flAdplaceholder,
            notchSupport,
            swipeAllToUnlock,
            timeFormat,
            toolbarBinding,
            tvContent,
            tvContentOpen,
            unlockSound,
            unlockWhenCall,
            vibrateSettings
        )
        setContentView(binding.rootView)
        pref = PreferenceHolder.prefs
        // Defaults when nothing is stored: vibration false, sound true, battery percentage true,
        // notch true, time format true, swipe-all false. Each key read here must match the one
        // written in onSwitchChanged, or a toggle would not survive reopening the screen.
        binding.vibrateSettings.setEnableSwitchButton(
            PreferenceValues.getBoolean(
                pref,
                "sb_vibration",
                false
            )
        )
        binding.unlockSound.setEnableSwitchButton(
            PreferenceValues.getBoolean(pref, "sb_sound", true)
        )
        binding.batteryPercent.setEnableSwitchButton(
            PreferenceValues.getBoolean(pref, "sb_battery_percentage", true)
        )
        binding.notchSupport.setEnableSwitchButton(
            PreferenceValues.getBoolean(pref, "support_notch", true)
        )
        binding.timeFormat.setEnableSwitchButton(
            PreferenceValues.getBoolean(pref, "sb_time_format", true)
        )
        binding.swipeAllToUnlock.setEnableSwitchButton(
            PreferenceValues.getBoolean(pref, "sb_swipe_all", false)
        )

        // Listeners come after pref is assigned. onSwitchChanged reads pref, and as a lateinit it would throw if
        // read earlier.
        binding.unlockWhenCall.setOnSwitchBtnEvent(this)
        binding.vibrateSettings.setOnSwitchBtnEvent(this)
        binding.unlockSound.setOnSwitchBtnEvent(this)
        binding.batteryPercent.setOnSwitchBtnEvent(this)
        binding.notchSupport.setOnSwitchBtnEvent(this)
        binding.timeFormat.setOnSwitchBtnEvent(this)
        binding.swipeAllToUnlock.setOnSwitchBtnEvent(this)
        // The same listener class is used again for the toolbar back button, with 1 instead of 0.
        binding.editCarrier.setOnClickListener(OthersSettingsClickListener(this, 0))
        binding.editSwipeToOpen.setOnClickListener(SettingsRowClickListener(this, 1))
        // Shows the stored carrier name, or the setting_edit_carrier_edt string when nothing is
        // stored under db_edit_carrier_name.
        binding.tvContent.text = PreferenceValues.getString(
            pref,
            "db_edit_carrier_name",
            getString(R.string.setting_edit_carrier_edt)
        )
        // Same pattern for the swipe text, falling back to swipe_up_to_open when
        // db_edit_slide_theme_x is absent.
        binding.tvContentOpen.text = PreferenceValues.getString(
            pref,
            "db_edit_slide_theme_x",
            getString(R.string.swipe_up_to_open)
        )
        // When LockScreenUtils.hasPhoneStatePermission fails, the stored call setting is forced to false so it cannot stay on.
        // Otherwise it defaults to true.
        if (!LockScreenUtils.hasPhoneStatePermission(this@OthersSettingsActivity)) {
            PreferenceValues.putBoolean(pref, "sb_call_state", false)
            binding.unlockWhenCall.setEnableSwitchButton(false)
        } else {
            // Only an absent key gives true here. Take a false that was forced earlier while the
            // permission was missing: it stays off after the permission is granted, until the user
            // switches it on.
            binding.unlockWhenCall.setEnableSwitchButton(
                PreferenceValues.getBoolean(
                    pref,
                    "sb_call_state",
                    true
                )
            )
        }
        // An exception here is printed and swallowed, so the rest of the toolbar setup is skipped
        // but onCreate continues to the ad check.
        try {
            binding.toolbar.toolbarTitle.text = resources.getString(R.string.settings_others)
            binding.toolbar.toolbarBtnBack.text = resources.getString(R.string.settings_title)
            binding.toolbar.toolbarBtnBack.setOnClickListener(OthersSettingsClickListener(this, 1))
            setSupportActionBar(binding.toolbar.rootView)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When canRequestAds returns false, MobileAds.initialize is not called from this screen.
        if (GoogleMobileAdsConsentManager.getInstance(applicationContext).canRequestAds()) {
            MobileAds.initialize(this, MainOrOthersAdsInitListener(this, 1))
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
     * Apart from the call row, each branch writes view.checked under its key first and then sends
     * its action. For example, turning the sound off stores false under sb_sound and then sends
     * update_sound_enable.
     */
    override fun onSwitchChanged(view: SwitchButton, parentView: View) {
        when (parentView.id) {
            R.id.battery_percent -> {
                PreferenceValues.putBoolean(
                    pref,
                    "sb_battery_percentage",
                    view.checked
                )
                LockScreenUtils.sendActionBroadcast(
                    "update_show_hide_bat",
                    this
                )
            }

            // This is the only branch that also shows a long toast, and it appears after the
            // action is sent.
            R.id.notch_support -> {
                PreferenceValues.putBoolean(pref, "support_notch", view.checked)
                LockScreenUtils.sendActionBroadcast(
                    "update_notification_theme",
                    this
                )
                Toast.makeText(this, R.string.please_wait, Toast.LENGTH_LONG).show()
            }

            R.id.swipe_all_to_unlock -> {
                PreferenceValues.putBoolean(pref, "sb_swipe_all", view.checked)
                LockScreenUtils.sendActionBroadcast(
                    "action_update_swipe_all",
                    this
                )
            }

            R.id.time_format -> {
                PreferenceValues.putBoolean(pref, "sb_time_format", view.checked)
                LockScreenUtils.sendActionBroadcast(
                    "update_date_time_format",
                    this
                )
            }

            R.id.unlock_sound -> {
                PreferenceValues.putBoolean(pref, "sb_sound", view.checked)
                LockScreenUtils.sendActionBroadcast(
                    "update_sound_enable",
                    this
                )
            }

            R.id.unlock_when_call -> {
                // LockScreenUtils.hasPhoneStatePermission is rechecked on every toggle rather than relying on the result from
                // onCreate.
                if (LockScreenUtils.hasPhoneStatePermission(this@OthersSettingsActivity)) {
                    PreferenceValues.putBoolean(pref, "sb_call_state", view.checked)
                    LockScreenUtils.sendActionBroadcast(
                        "update_call_state_enable",
                        this
                    )
                } else {
                    // Without the permission, both the stored value and the visible switch are
                    // reset to false before the request. The row therefore does not stay on while
                    // the permission is missing, whatever state the user tapped.
                    PreferenceValues.putBoolean(pref, "sb_call_state", false)
                    view.setCheckedState(false)
                    // A TedPermission request for READ_PHONE_STATE, with a rationale dialog shown
                    // before it and a denied message after it.
                    val permissionDialog = TedPermission.create()
                    permissionDialog.setRationaleTitle(R.string.request_call_permission)
                    permissionDialog.setRationaleMessage(R.string.request_call_permission_content)
                    permissionDialog.setPermissions(Manifest.permission.READ_PHONE_STATE)
                    permissionDialog.setDeniedMessage(R.string.request_permission)
                    // subscribe() is called with no handlers, so the result of the request is not
                    // acted on here. After a grant the switch stays off until the user toggles it
                    // again, and that toggle then takes the granted branch above.
                    permissionDialog.request().subscribe()
                }
            }

            // Writes sb_vibration, whose default when onCreate reads it is false, then sends
            // update_vibrate_enable.
            R.id.vibrate_settings -> {
                PreferenceValues.putBoolean(
                    pref,
                    "sb_vibration",
                    view.checked
                )
                LockScreenUtils.sendActionBroadcast(
                    "update_vibrate_enable",
                    this
                )
            }
        }
    }
}
