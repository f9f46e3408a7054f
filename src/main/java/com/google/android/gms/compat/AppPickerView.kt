package com.google.android.gms.compat

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsalor.notification.lockscreen.R
import io.reactivex.disposables.CompositeDisposable

class AppPickerView(context: Context) : RecyclerView(context) {
    private lateinit var context: Context
    @JvmField
    var appPickerAdapter: AppPickerAdapter? = null
    @JvmField
    val separator = "&&&"
    lateinit var preferences: SharedPreferences
    @JvmField
    val disposables = CompositeDisposable()
    private lateinit var selectionSaver: AppSelectionSaver
    @JvmField
    var filterText: String = ""
    /**
     * The preference the picked app is stored under, LEFT_BUTTON or RIGHT_BUTTON; its broadcast is
     * ACTION_UPDATE_ followed by the same name.
     */
    @JvmField
    var buttonKey: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.custome_app_picker_view, this, true)
        this.context = context
        // Preferences come from the shared PreferenceHolder, not from the passed context.
        preferences = PreferenceHolder.prefs
        layoutManager = LinearLayoutManager(context)
        selectionSaver = AppSelectionSaver(this)
    }

    /**
     * Lists the apps for the button stored under key, with the app stored there (package&&&name&&&
     * activity) selected.
     */
    fun showApps(apps: ArrayList<AppInfo>, key: String) {
        buttonKey = key
        val picker = AppPickerAdapter(apps, context, selectionSaver)
        val stored = PreferenceValues.getString(preferences, key, "").split(separator)
        if (stored.size == 3) {
            picker.selectedPackage = stored[0]
            picker.selectedClass = stored[2]
        }
        appPickerAdapter = picker
        setAdapter(picker)
    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared on every detach, so anything added earlier must be added again after the view is
        // reattached.
        disposables.clear()
    }
}
