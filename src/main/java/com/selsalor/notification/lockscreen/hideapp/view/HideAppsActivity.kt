/*
 * Shows a searchable list of apps with a toggle for each, plus a switch stored under
 * sb_show_hide_noti, and acts as the view for HideAppsPresenter. onCreate binds the layout, wires
 * the listeners, creates the presenter, calls loadApps and builds the adapter from the presenter's
 * items. The presenter then drives the screen through setVisible, setEnabled, showMessage,
 * onFinish and reset. A switch change goes to shared preferences, to the adapter's showChecked and
 * out as a broadcast. onDestroy reads the lateinit presenter, so it relies on onCreate having
 * reached the presenter assignment.
 */
package com.selsalor.notification.lockscreen.hideapp.view

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.gms.compat.ActionClickListener
import com.google.android.gms.compat.ActivityClickListener
import com.google.android.gms.compat.HiddenAppsAdapter
import com.google.android.gms.compat.ToggleListener
import com.google.android.gms.compat.HideAppsPresenter
import com.google.android.gms.compat.PreferenceHolder
import com.google.android.gms.compat.PreferenceValues
import com.google.android.gms.compat.ToolbarLayoutBinding
import com.google.android.gms.compat.ActivityHideAppsBinding
import com.google.android.gms.compat.LockScreenUtils
import com.google.android.gms.compat.SettingsSwitchListener
import com.google.android.gms.compat.ViewBindings
import com.google.android.gms.compat.HiddenAppToggleCallback
import com.google.android.gms.compat.HideAppsSearchWatcher
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.customview.SettingsItem4
import com.selsalor.notification.lockscreen.widget.SwitchButton

/**
 * Serves as the ToggleListener given to the presenter and as the SettingsSwitchListener of the
 * settings item. All four lateinit fields are set in onCreate, and callbacks that arrive earlier
 * would throw UninitializedPropertyAccessException.
 */
class HideAppsActivity : LocalizationActivity(), ToggleListener,
    SettingsSwitchListener {

    lateinit var binding: ActivityHideAppsBinding
    lateinit var presenter: HideAppsPresenter
    lateinit var adapter: HiddenAppsAdapter
    lateinit var pref: SharedPreferences

    /**
     * GONE rather than INVISIBLE frees the progress bar's space in the layout while it is hidden.
     */
    override fun setVisible(visible: Boolean) {
        if (visible) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with a null parent and attachToRoot false, so its root can be
        // handed to setContentView directly once every child lookup has passed.
        val view = layoutInflater.inflate(R.layout.activity_hide_apps, null, false)
        // Bind the layout's child views; the first missing one is reported by its resource name
        var missingId = R.id.aha_rcv
        val recyclerView = ViewBindings.findChildViewById(view, R.id.aha_rcv) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.container_view
            // container_view and linearLayout are only checked for presence. They are not passed
            // into the binding.
            if ((ViewBindings.findChildViewById(view, R.id.container_view) as CardView?) != null) {
                missingId = R.id.fab_rq
                val fab = ViewBindings.findChildViewById(view, R.id.fab_rq) as FloatingActionButton?
                if (fab != null) {
                    missingId = R.id.linearLayout
                    if ((ViewBindings.findChildViewById(view, R.id.linearLayout) as LinearLayout?) != null) {
                        missingId = R.id.process_bar
                        val progressBar = ViewBindings.findChildViewById(view, R.id.process_bar) as ProgressBar?
                        if (progressBar != null) {
                            missingId = R.id.searchBar
                            val searchBar = ViewBindings.findChildViewById(view, R.id.searchBar) as AppCompatEditText?
                            if (searchBar != null) {
                                missingId = R.id.search_container
                                val searchContainer = ViewBindings.findChildViewById(view, R.id.search_container) as FrameLayout?
                                if (searchContainer != null) {
                                    missingId = R.id.show_hide_notifications
                                    val showHideNotifications = ViewBindings.findChildViewById(view, R.id.show_hide_notifications) as SettingsItem4?
                                    if (showHideNotifications != null) {
                                        missingId = R.id.toolbar
                                        val toolbarView: View? = ViewBindings.findChildViewById(view, R.id.toolbar)
                                        if (toolbarView != null) {
                                            val toolbarBinding = ToolbarLayoutBinding.bind(toolbarView)
                                            // The cast throws ClassCastException if the layout
                                            // root is not a ConstraintLayout.
                                            val root = view as ConstraintLayout
                                            binding = ActivityHideAppsBinding(
                                                root,
                                                recyclerView,
                                                fab,
                                                progressBar,
                                                searchBar,
                                                searchContainer,
                                                showHideNotifications,
                                                toolbarBinding
                                            )
                                            setContentView(root)

                                            // The same shared preferences object serves the
                                            // switch's read below and its write in
                                            // onSwitchChanged.
                                            pref = PreferenceHolder.prefs

                                            // The button gets ActionClickListener with this
                                            // activity and the code 3. Its enabled flag is later
                                            // set by setEnabled.
                                            binding.saveButton.setOnClickListener(ActionClickListener(this, 3))

                                            // The switch defaults to true when the key has never
                                            // been written, so on first launch it shows as on.
                                            binding.showHideNotifications.setEnableSwitchButton(PreferenceValues.getBoolean(pref, "sb_show_hide_noti", true))
                                            binding.showHideNotifications.setOnSwitchBtnEvent(this@HideAppsActivity)
                                            // Each edit of the search text goes to
                                            // HideAppsSearchWatcher, which is given this activity.
                                            binding.searchBar.addTextChangedListener(HideAppsSearchWatcher(this))
                                            // Toolbar setup is wrapped so that an exception there
                                            // is only logged and the rest of onCreate still runs.
                                            try {
                                                binding.toolbar.toolbarTitle.text = getString(R.string.notification_settings)
                                                binding.toolbar.toolbarBtnBack.text = getString(R.string.activity_settings)
                                                binding.toolbar.toolbarBtnBack.setOnClickListener(
                                                    ActivityClickListener(this, 2)
                                                )
                                                setSupportActionBar(binding.toolbar.rootView)
                                                val actionBar = supportActionBar
                                                // Turning off the title display leaves toolbarTitle
                                                // as the only place the screen title appears.
                                                actionBar?.setDisplayShowTitleEnabled(false)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            // The adapter is built after presenter.loadApps(), from
                                            // presenter.items as it stands then and from the switch's
                                            // current status.
                                            presenter = HideAppsPresenter(this, this)
                                            presenter.loadApps()
                                            adapter = HiddenAppsAdapter(
                                                HiddenAppToggleCallback(this),
                                                presenter.items,
                                                binding
                                                    .showHideNotifications.getStatus()
                                            )
                                            binding.appList.layoutManager = LinearLayoutManager(this)
                                            binding.appList.adapter = adapter
                                            // Stays hidden until onFinish() or reset() makes it visible.
                                            binding.searchContainer.visibility = View.GONE
                                            // Returning here skips the throw below. The throw is
                                            // reached only when one of the nested lookups returns
                                            // null.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that failed, and getResourceName turns it
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun showMessage(message: String) {
        // The text is shown as given, for the long toast duration.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun setEnabled(enable: Boolean) {
        // Only the save button's enabled flag changes. Its click listener stays attached, and a
        // disabled view does not deliver clicks.
        binding.saveButton.isEnabled = enable
    }

    override fun onSwitchChanged(
        view: SwitchButton,
        parentView: View
    ) {
        // Only events from the show_hide_notifications item are handled; others are ignored. The
        // new state is saved under the same key read in onCreate and is copied into
        // adapter.showChecked.
        if (parentView.id == R.id.show_hide_notifications) {
            PreferenceValues.putBoolean(pref, "sb_show_hide_noti", view.checked)
            adapter.showChecked = view.checked
            // The broadcast goes out after the preference write and the adapter update, with
            // action_show_hide_noti as its action.
            LockScreenUtils.sendActionBroadcast("action_show_hide_noti", this)
        }
    }

    /**
     * Unlike reset(), this also passes presenter.items to adapter.submitItems as well as assigning it.
     */
    override fun onFinish() {
        binding.searchContainer.visibility = View.VISIBLE
        adapter.filteredItems = presenter.items
        adapter.submitItems(presenter.items)
    }

    override fun reset() {
        // Shows the search box and assigns the full item list to filteredItems. Unlike onFinish,
        // it does not call submitItems.
        binding.searchContainer.visibility = View.VISIBLE
        adapter.filteredItems = presenter.items
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun onDestroy() {
        super.onDestroy()
        // The presenter's disposables are cleared when the activity is destroyed, so the work it
        // tracks there ends with the screen.
        presenter.disposables.clear()
    }
}
