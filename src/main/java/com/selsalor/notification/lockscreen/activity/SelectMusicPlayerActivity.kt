package com.selsalor.notification.lockscreen.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.compat.ActivityClickListener
import com.google.android.gms.compat.dg0
import com.google.android.gms.compat.g1
import com.google.android.gms.compat.BackAndWallpaperClickListener
import com.google.android.gms.compat.PreferenceHolder
import com.google.android.gms.compat.PlayerListLoadedHandler
import com.google.android.gms.compat.ShowErrorToast
import com.google.android.gms.compat.ViewClickHandler
import com.google.android.gms.compat.lh
import com.google.android.gms.compat.lk0
import com.google.android.gms.compat.ToolbarLayoutBinding
import com.google.android.gms.compat.uv0
import com.google.android.gms.compat.SettingsSwitchListener
import com.google.android.gms.compat.ViewBindings
import com.google.android.gms.compat.w1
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
 * and colour events arrive through onSwitchChanged and o.
 */
class SelectMusicPlayerActivity : LocalizationActivity(), SettingsSwitchListener, ColorPickerDialogListener {
    lateinit var prefs: SharedPreferences
    val disposables = CompositeDisposable()
    lateinit var binding: g1
    lateinit var actionHelper: w1


    companion object {
        const val NONE = 0
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated without a parent. The root is later cast to RelativeLayout.
        val inflate = layoutInflater.inflate(R.layout.activity_select_music_player, null, false)
        // i always holds the ID being looked up. If a lookup fails, the exception names the first
        // view that was not found, in this check order.
        var i = R.id.always_run_default
        val always_run_default = ViewBindings.findChildViewById(inflate, R.id.always_run_default) as SettingsItem4?
        if (always_run_default!= null) {
            i = R.id.blur_enable
            val blur_enable =
                ViewBindings.findChildViewById(inflate, R.id.blur_enable) as SettingsItem4?
            if (blur_enable != null) {
                i = R.id.color_bg
                val color_bg =
                    ViewBindings.findChildViewById(inflate, R.id.color_bg) as SettingsItem6?
                if (color_bg != null) {
                    i = R.id.music_control_enable
                    val music_control_enable =
                        ViewBindings.findChildViewById(inflate, R.id.music_control_enable) as SettingsItem4?
                    if (music_control_enable!= null) {
                        i = R.id.rv_choose_app
                        val list = ViewBindings.findChildViewById(inflate, R.id.rv_choose_app) as RecyclerView?
                        if (list!= null) {
                            i = R.id.toolbar
                            val bv: View? = ViewBindings.findChildViewById(inflate, R.id.toolbar)
                            if (bv != null) {
                                val vi = ToolbarLayoutBinding.bind(bv)
                                val root = inflate as RelativeLayout

                                // Argument order fixes the fields: a always_run_default, b
                                // blur_enable, c color_bg, d music_control_enable, e the list, f
                                // the toolbar wrapper. The code below relies on this order.
                                binding = g1(

                                    root,always_run_default, blur_enable, color_bg, music_control_enable,
                                    list,vi
                                )

                                setContentView(root)

                                // Must be assigned before the lh reads below.
                                prefs = PreferenceHolder.prefs
                                // Span count 1 gives a single vertical column.
                                binding.e.layoutManager =
                                    GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
                                val playerList = ArrayList<Any>()

                                // Defaults when a key is absent: FORCE_PLAY_DEFAULT_NW false,
                                // sb_music_control true, sb_music_blur true.
                                binding.a.setEnableSwitchButton(
                                    lh.a(
                                        prefs,
                                        "FORCE_PLAY_DEFAULT_NW",
                                        false
                                    )
                                )
                                binding.d.setEnableSwitchButton(
                                    lh.a(
                                        prefs,
                                        "sb_music_control",
                                        true
                                    )
                                )
                                binding.b.setEnableSwitchButton(
                                    lh.a(
                                        prefs,
                                        "sb_music_blur",
                                        true
                                    )
                                )

                                // Load the player list asynchronously and hand the result back to this activity
                                val source = SingleFromCallable(lk0(this, 0))
                                val single = SingleObserveOn(source, AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                val observer = ConsumerSingleObserver(dg0(PlayerListLoadedHandler(this), 2), dg0(ShowErrorToast(this), 0))
                                single.subscribe(observer)
                                // Disposed in onDestroy through disposables.d().
                                disposables.add(observer)


                                // A failure in the toolbar setup is only logged. The switch and
                                // colour listeners below are still attached.
                                try {

                                    //setActionBar
                                    binding.f.toolbarTitle.text =
                                        resources.getString(R.string.control_setting_music)
                                    binding.f.toolbarBtnBack.text = resources.getString(R.string.activity_settings)
                                    binding.f.toolbarBtnRight.visibility = View.VISIBLE
                                    binding.f.toolbarBtnBack.setOnClickListener(View.OnClickListener { finish() })

                                    binding.f.toolbarBtnRight.setOnClickListener(ViewClickHandler(this, 2))
                                    setSupportActionBar(binding.f.rootView)
                                    if (supportActionBar != null) {
                                        supportActionBar!!.setDisplayShowTitleEnabled(false)
                                    }
                                } catch (exception : Exception) {
                                    exception.printStackTrace()
                                }

                                binding.a.setOnSwitchBtnEvent(this)
                                binding.b.setOnSwitchBtnEvent(this)
                                binding.d.setOnSwitchBtnEvent(this)
                                binding.c.setOnClickListener(
                                    ActivityClickListener(this, 1)
                                )
                                // Falls back to 1895825408 when BG_COLOR_MUSIC has never been
                                // stored.
                                binding.c.setColor(
                                    lh.c(
                                        prefs,
                                        "BG_COLOR_MUSIC",
                                        1895825408
                                    )
                                )
                                // Leaving here means every view was found. Only a missing view
                                // reaches the throw.
                                return
                            }
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(i)}")
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }


    /**
     * Intentionally does nothing.
     */
    override fun onDialogDismissed(dialogId: Int) {

    }

    /**
     * Only color_bg is handled. The position argument is stored and applied as the colour value,
     * and it is written before uv0.s is called.
     */
    override fun onColorSelected(id: Int, position: Int) {
        if (id == R.id.color_bg) {
            lh.f(prefs, "BG_COLOR_MUSIC", position)
            binding.c.setColor(position)
            uv0.s("ACTION_UPDATE_BG_MUSIC_COLOR", this)
        }
    }


    /**
     * Dispatches on the SettingsItem that holds the switch, not on the switch itself.
     */
    override fun onSwitchChanged(view: SwitchButton, parentView: View) {
        when (parentView.id) {
            R.id.always_run_default -> {
                lh.d(prefs, "FORCE_PLAY_DEFAULT_NW", view.isOpened)
                uv0.s(
                    "ACTION_UPDATE_FORCE_PLAY",
                    this
                )
            }
            R.id.music_control_enable -> {

                // With uv0.k true, the switch state is saved. Otherwise sb_music_control is stored
                // as true, the switch is turned back with toggleSwitch(false), and uv0.r is
                // called, the same pair the notification switch in RequestActivity uses.
                if (uv0.k(
                        this
                    )
                ) {
                    lh.d(prefs, "sb_music_control", view.isOpened)
                    uv0.s("update_music_view_enable", this)
                } else {
                    lh.d(prefs, "sb_music_control", true)
                    view.toggleSwitch(false)
                    uv0.r(
                        this
                    )
                }
            }
            R.id.blur_enable -> {
                lh.d(prefs, "sb_music_blur", view.isOpened)
                uv0.s("ACTION_UPDATE_BLUR_EFFECT", this)
            }
        }
    }
}
