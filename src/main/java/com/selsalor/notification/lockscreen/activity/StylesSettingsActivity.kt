/*
 * Settings screen that wires its rows to other screens and stores lock screen choices in the
 * preferences from PreferenceHolder. onCreate sets up the toolbar, the theme radio group and the
 * row labels, then loads the launcher apps on the io scheduler; CallbackAdapter and UiTaskRunnable
 * take the result on the main thread. Every saved choice is followed by a broadcast, so the
 * running lock screen can refresh. disposables ties the background load to the activity's life and
 * is disposed in onDestroy.
 */
package com.selsalor.notification.lockscreen.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.compat.AppInfo
import com.google.android.gms.compat.AppPickerView
import com.google.android.gms.compat.CallbackAdapter
import com.google.android.gms.compat.NameComparator
import com.google.android.gms.compat.PreferenceHolder
import com.google.android.gms.compat.StylesSettingsBinding
import com.google.android.gms.compat.UiTaskRunnable
import com.google.android.gms.compat.PreferenceValues
import com.google.android.gms.compat.LockScreenUtils
import com.google.android.gms.compat.IosAlertDialog
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.wallpaper.list.view.WallpaperActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Lock screen styles: opens the time, background and wallpaper screens, picks the lock screen
 * layout (X or 8, rb_theme_x), and the apps of its left and right buttons (LEFT_BUTTON and
 * RIGHT_BUTTON as package&&&name&&&activity; empty keeps the flashlight and the camera).
 */
class StylesSettingsActivity : LocalizationActivity(), View.OnClickListener {

    lateinit var binding: StylesSettingsBinding
    lateinit var pref: SharedPreferences

    /** The launcher apps the two buttons can open, filled by CallbackAdapter (kind 3) once loaded. */
    var appList: ArrayList<AppInfo>? = ArrayList()

    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StylesSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The same preferences object the rest of the app reaches through PreferenceHolder, so
        // values written here are shared.
        pref = PreferenceHolder.prefs

        // A toolbar setup failure is printed and skipped, so the rest of the screen still gets set
        // up.
        try {
            binding.toolbar.toolbarTitle.text = getString(R.string.styles_settings)
            binding.toolbar.toolbarBtnBack.text = getString(R.string.settings_title)
            binding.toolbar.toolbarBtnBack.setOnClickListener(this)
            setSupportActionBar(binding.toolbar.rootView)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.timeStyle.setOnClickListener(this)
        binding.background.setOnClickListener(this)
        binding.wallpaper.setOnClickListener(this)

        // The panel layout: X unless 8 was chosen. MService rebuilds the panel on
        // update_notification_theme.
        binding.themeGroup.check(if (PreferenceValues.getBoolean(pref, "rb_theme_x", true)) R.id.rb_theme_x else R.id.rb_theme_8)
        // The value is saved before the broadcast, so a receiver reads the new value; checking
        // rb_theme_8 stores false.
        binding.themeGroup.setOnCheckedChangeListener { _, checkedId ->
            PreferenceValues.putBoolean(pref, "rb_theme_x", checkedId == R.id.rb_theme_x)
            LockScreenUtils.sendActionBroadcast("update_notification_theme", this)
        }

        // Filled first from preferences alone, so both rows have labels before the app list
        // arrives.
        showButtonApps()
        // The button rows answer taps once the app list is there (UiTaskRunnable kind 3).
        binding.loadingView.visibility = View.VISIBLE
        // loadApps runs on the io scheduler, and its result and completion are handled on the main
        // thread. On failure only the loading view is hidden, and appList keeps its initial empty
        // list.
        disposables.add(
            Single.fromCallable { loadApps() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(CallbackAdapter(this, 3))
                .ignoreElement()
                .subscribe(UiTaskRunnable(this, 3), Consumer { error ->
                    error.printStackTrace()
                    binding.loadingView.visibility = View.GONE
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a load still in flight, so nothing is delivered to the destroyed
        // activity.
        disposables.dispose()
    }

    override fun onClick(view: View) {
        // Other ids are ignored; each button row opens the picker keyed by the preference it
        // writes.
        when (view.id) {
            R.id.time_style -> openScreen(TimeViewActivity::class.java)
            R.id.background_settings -> openScreen(BackgroundSettingsActivity::class.java)
            R.id.wallpaper_settings -> openScreen(WallpaperActivity::class.java)
            R.id.left_button -> pickApp("LEFT_BUTTON", R.string.left_button)
            R.id.right_button -> pickApp("RIGHT_BUTTON", R.string.right_button)
            R.id.toolbar_btn_back -> onBackPressed()
        }
    }

    private fun openScreen(screen: Class<*>) {
        try {
            val intent = Intent(this, screen)
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP, as the other settings rows
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit)
        } catch (e: Exception) {
            // A failed start is only printed and the current screen stays.
            e.printStackTrace()
        }
    }

    /**
     * The app list in a dialog: a tap stores the app for the button at once (AppPickerView), OK
     * closes, and the other button puts the button's own action back (an empty value).
     */
    private fun pickApp(key: String, title: Int) {
        val picker = AppPickerView(this)
        // 360 dp turned into pixels: on a density of 2.0 the list is 720 px tall.
        picker.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (360 * resources.displayMetrics.density).toInt()
        )
        // A null list is shown as empty, so the dialog still opens when no app list has loaded.
        picker.showApps(appList ?: ArrayList(), key)
        val builder = IosAlertDialog.Builder(this)
        builder.title = getString(title)
        builder.contentView = picker
        builder.positiveText = getString(R.string.ios_default_ok_text)
        // OK only refreshes the row labels, which then show what the picker saved.
        builder.positiveListener = DialogInterface.OnClickListener { _, _ -> showButtonApps() }
        builder.negativeText = getString(R.string.default_button_action)
        // An empty string is what buttonApp reads as no app, so the row falls back to its default
        // label; the broadcast name is built from the key, for example ACTION_UPDATE_LEFT_BUTTON.
        builder.negativeListener = DialogInterface.OnClickListener { _, _ ->
            PreferenceValues.putString(pref, key, "")
            LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_$key", this)
            showButtonApps()
        }
        builder.show()
    }

    /** Each button row shows its app's name, or the button's own action when none is stored. */
    private fun showButtonApps() {
        binding.primaryButton.setItemContent(buttonApp("LEFT_BUTTON") ?: getString(R.string.flashlight))
        binding.secondaryButton.setItemContent(buttonApp("RIGHT_BUTTON") ?: getString(R.string.camera))
    }

    /**
     * Splits the stored value on &&& and accepts only a value of exactly three parts, returning
     * the middle one. "pkg&&&Mail&&&pkg.Main" gives Mail; an empty value splits into one empty
     * part and gives null.
     */
    private fun buttonApp(key: String): String? {
        val parts = PreferenceValues.getString(pref, key, "").split("&&&")
        return if (parts.size == 3) parts[1] else null
    }

    /**
     * Its only caller is the Single in onCreate, so it runs on the io scheduler. Every activity
     * matching MAIN with LAUNCHER becomes one entry with its label, package, class name and icon.
     */
    private fun loadApps(): ArrayList<AppInfo> {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val apps = ArrayList<AppInfo>()
        for (info in packageManager.queryIntentActivities(launcher, 0)) {
            apps.add(
                AppInfo(
                    info.loadLabel(packageManager).toString(),
                    info.activityInfo.packageName,
                    info.activityInfo.name,
                    info.loadIcon(packageManager)
                )
            )
        }
        // The list holds one entry per launcher activity, so an app with two launcher activities
        // appears twice.
        apps.sortWith(NameComparator)
        return apps
    }
}
