/*
 * Builds the music player settings screen by looking up each required view in the inflated layout,
 * throwing if one is missing, and only then wrapping them in ActivitySelectMusicPlayerBinding and
 * setting the content view. It then reads three switch flags and a background colour from
 * PreferenceHolder.prefs, starts loading the player list on an io thread with the result delivered
 * on the main thread, and registers this activity as the switch and click target. Later changes
 * return through onSwitchChanged and onColorSelected, which write the same preference keys and
 * send a named broadcast through LockScreenUtils.sendActionBroadcast. onDestroy disposes the
 * pending load.
 */
package com.selsalor.notification.lockscreen.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.compat.ActivityClickListener
import com.google.android.gms.compat.FunctionConsumer
import com.google.android.gms.compat.ActivitySelectMusicPlayerBinding
import com.google.android.gms.compat.BackAndWallpaperClickListener
import com.google.android.gms.compat.PreferenceHolder
import com.google.android.gms.compat.PlayerListLoadedHandler
import com.google.android.gms.compat.ShowErrorToast
import com.google.android.gms.compat.ViewClickHandler
import com.google.android.gms.compat.PreferenceValues
import com.google.android.gms.compat.MusicPlayerListLoader
import com.google.android.gms.compat.ToolbarLayoutBinding
import com.google.android.gms.compat.LockScreenUtils
import com.google.android.gms.compat.SettingsSwitchListener
import com.google.android.gms.compat.ViewBindings
import com.google.android.gms.compat.MusicPlayerAdapter
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.customview.SettingsItem4
import com.selsalor.notification.lockscreen.customview.SettingsItem6
import com.selsalor.notification.lockscreen.widget.SwitchButton

/**
 * Music control settings: three switches, a background colour item and a one-column list. Switch
 * and colour events arrive through onSwitchChanged and onColorSelected.
 */
class SelectMusicPlayerActivity : LocalizationActivity(), SettingsSwitchListener, ColorPickerDialogListener {
    /**
     * Assigned partway through onCreate. onSwitchChanged and onColorSelected read it, so they rely
     * on onCreate having finished successfully.
     */
    lateinit var prefs: SharedPreferences
    /**
     * onDestroy calls dispose() on it. Any observer added afterwards would be disposed at once.
     */
    val disposables = CompositeDisposable()
    lateinit var binding: ActivitySelectMusicPlayerBinding
    lateinit var adapter: MusicPlayerAdapter


    companion object {
        const val NONE = 0
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated without a parent so that every required child can be checked before the view
        // becomes the content view.
        val rootView = layoutInflater.inflate(R.layout.activity_select_music_player, null, false)
        // missingId always holds the ID being looked up. If a lookup fails, the exception names the
        // first view that was not found, in this check order.
        var missingId = R.id.always_run_default
        // The nullable cast turns a missing ID into null, while a view of a different class would
        // throw ClassCastException instead.
        val alwaysRunDefault = ViewBindings.findChildViewById(rootView, R.id.always_run_default) as SettingsItem4?
        if (alwaysRunDefault!= null) {
            missingId = R.id.blur_enable
            val blurEnable =
                ViewBindings.findChildViewById(rootView, R.id.blur_enable) as SettingsItem4?
            if (blurEnable != null) {
                missingId = R.id.color_bg
                val colorBg =
                    ViewBindings.findChildViewById(rootView, R.id.color_bg) as SettingsItem6?
                if (colorBg != null) {
                    missingId = R.id.music_control_enable
                    val musicControlEnable =
                        ViewBindings.findChildViewById(rootView, R.id.music_control_enable) as SettingsItem4?
                    if (musicControlEnable!= null) {
                        missingId = R.id.rv_choose_app
                        val list = ViewBindings.findChildViewById(rootView, R.id.rv_choose_app) as RecyclerView?
                        if (list!= null) {
                            missingId = R.id.toolbar
                            // Found as a plain View and wrapped by ToolbarLayoutBinding.bind.
                            // binding.toolbar reads its children later.
                            val toolbarView: View? = ViewBindings.findChildViewById(rootView, R.id.toolbar)
                            if (toolbarView != null) {
                                val toolbarBinding = ToolbarLayoutBinding.bind(toolbarView)
                                // The root must be a RelativeLayout, or this cast throws before
                                // any content is set.
                                val root = rootView as RelativeLayout

                                // Argument order fixes the fields: always_run_default,
                                // blur_enable, color_bg, music_control_enable, the list, the
                                // toolbar wrapper. The code below relies on this order.
                                binding = ActivitySelectMusicPlayerBinding(

                                    root,alwaysRunDefault, blurEnable, colorBg, musicControlEnable,
                                    list,toolbarBinding
                                )

                                setContentView(root)

                                // Must be assigned before the PreferenceValues reads below.
                                prefs = PreferenceHolder.prefs
                                // A single-column vertical grid, which lays the players out as a
                                // plain vertical list.
                                binding.playerList.layoutManager =
                                    GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
                                val playerList = ArrayList<Any>()

                                // When nothing has been stored, always_run_default starts off,
                                // while music control and blur start on. onSwitchChanged writes
                                // these same keys.
                                binding.alwaysRunDefault.setEnableSwitchButton(
                                    PreferenceValues.getBoolean(
                                        prefs,
                                        "FORCE_PLAY_DEFAULT_NW",
                                        false
                                    )
                                )
                                binding.musicControlEnable.setEnableSwitchButton(
                                    PreferenceValues.getBoolean(
                                        prefs,
                                        "sb_music_control",
                                        true
                                    )
                                )
                                binding.blurEnable.setEnableSwitchButton(
                                    PreferenceValues.getBoolean(
                                        prefs,
                                        "sb_music_blur",
                                        true
                                    )
                                )

                                // Load the player list asynchronously and hand the result back to this activity
                                val source = SingleFromCallable(MusicPlayerListLoader(this, 0))
                                // subscribeOn(Schedulers.io()) runs the MusicPlayerListLoader
                                // callable on an io thread, and the observeOn wrapper moves its
                                // result to the main thread before either consumer runs.
                                val single = SingleObserveOn(source, AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                // A successful result goes to PlayerListLoadedHandler(this) and an
                                // error to ShowErrorToast(this), each wrapped in FunctionConsumer.
                                val observer = ConsumerSingleObserver(FunctionConsumer(PlayerListLoadedHandler(this), 2), FunctionConsumer(ShowErrorToast(this), 0))
                                single.subscribe(observer)
                                // Disposed in onDestroy through disposables.dispose().
                                disposables.add(observer)


                                // A failure in the toolbar setup is only printed. The switch and
                                // colour wiring after the catch still runs.
                                try {

                                    //setActionBar
                                    binding.toolbar.toolbarTitle.text =
                                        resources.getString(R.string.control_setting_music)
                                    binding.toolbar.toolbarBtnBack.text = resources.getString(R.string.activity_settings)
                                    binding.toolbar.toolbarBtnRight.visibility = View.VISIBLE
                                    // Back closes this screen and returns to the previous one.
                                    binding.toolbar.toolbarBtnBack.setOnClickListener(View.OnClickListener { finish() })

                                    binding.toolbar.toolbarBtnRight.setOnClickListener(ViewClickHandler(this, 2))
                                    setSupportActionBar(binding.toolbar.rootView)
                                    if (supportActionBar != null) {
                                        supportActionBar!!.setDisplayShowTitleEnabled(false)
                                    }
                                } catch (exception : Exception) {
                                    exception.printStackTrace()
                                }

                                // All three items report to the same onSwitchChanged, which tells
                                // them apart by the parent view's ID.
                                binding.alwaysRunDefault.setOnSwitchBtnEvent(this)
                                binding.blurEnable.setOnSwitchBtnEvent(this)
                                binding.musicControlEnable.setOnSwitchBtnEvent(this)
                                binding.colorBackground.setOnClickListener(
                                    ActivityClickListener(this, 1)
                                )
                                // The default int is used only while BG_COLOR_MUSIC has never been
                                // written. onColorSelected is where it gets written.
                                binding.colorBackground.setColor(
                                    PreferenceValues.getInt(
                                        prefs,
                                        "BG_COLOR_MUSIC",
                                        1895825408
                                    )
                                )
                                // Only this fully resolved path returns. A null at any lookup
                                // above falls through to the throw.
                                return
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the package:type/name form. For example, if rv_choose_app is
        // absent, missingId was last set to it, so the message names that ID.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the player list load if it is still running, so the handlers are not called after
        // the activity is destroyed.
        disposables.dispose()
    }


    /**
     * Dismissing the dialog changes nothing, and the stored colour keeps its last value.
     */
    override fun onDialogDismissed(dialogId: Int) {

    }

    /**
     * Only color_bg is handled. The chosen colour is stored and applied to the item, and it is
     * written before LockScreenUtils.sendActionBroadcast is called.
     */
    override fun onColorSelected(dialogId: Int, color: Int) {
        // Results from any other dialog ID are ignored.
        if (dialogId == R.id.color_bg) {
            PreferenceValues.putInt(prefs, "BG_COLOR_MUSIC", color)
            binding.colorBackground.setColor(color)
            LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_BG_MUSIC_COLOR", this)
        }
    }


    /**
     * Each branch stores view.isOpened under the key that onCreate reads for the initial state,
     * then sends that setting's broadcast. An unmatched ID does nothing.
     */
    override fun onSwitchChanged(view: SwitchButton, parentView: View) {
        when (parentView.id) {
            R.id.always_run_default -> {
                PreferenceValues.putBoolean(prefs, "FORCE_PLAY_DEFAULT_NW", view.isOpened)
                LockScreenUtils.sendActionBroadcast(
                    "ACTION_UPDATE_FORCE_PLAY",
                    this
                )
            }
            R.id.music_control_enable -> {

                // With LockScreenUtils.isNotificationListenerEnabled true, the switch state is saved. Otherwise sb_music_control is stored
                // as true, the switch is turned back with toggleSwitch(false), and LockScreenUtils.startNotificationPermissionRequest is
                // called, the same pair the notification switch in RequestActivity uses.
                if (LockScreenUtils.isNotificationListenerEnabled(
                        this
                    )
                ) {
                    // This branch is reached only with the listener enabled, so the stored flag
                    // and the update_music_view_enable broadcast always follow the switch.
                    PreferenceValues.putBoolean(prefs, "sb_music_control", view.isOpened)
                    LockScreenUtils.sendActionBroadcast("update_music_view_enable", this)
                } else {
                    // No broadcast is sent on this path.
                    PreferenceValues.putBoolean(prefs, "sb_music_control", true)
                    view.toggleSwitch(false)
                    LockScreenUtils.startNotificationPermissionRequest(
                        this
                    )
                }
            }
            R.id.blur_enable -> {
                // The sb_music_blur key is also read in onCreate with a default of true.
                PreferenceValues.putBoolean(prefs, "sb_music_blur", view.isOpened)
                LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_BLUR_EFFECT", this)
            }
        }
    }
}
