package com.google.android.gms.compat

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsalor.notification.lockscreen.R

class AppPickerView(context: Context) : BaseRecyclerView(context) {
    private lateinit var context: Context
    @JvmField
    var appPickerAdapter: AppPickerAdapter? = null
    @JvmField
    val separator = "&&&"
    lateinit var preferences: SharedPreferences
    @JvmField
    val disposables = Disposables()
    private lateinit var adapter: AppPickerListAdapter
    @JvmField
    var filterText: String = ""
    init {
        LayoutInflater.from(context).inflate(R.layout.custome_app_picker_view, this, true)
        this.context = context
        // Preferences come from the shared PreferenceHolder, not from the passed context.
        preferences = PreferenceHolder.prefs
        layoutManager = LinearLayoutManager(context)
        adapter = AppPickerListAdapter(this)
    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared on every detach, so anything added earlier must be added again after the view is
        // reattached.
        disposables.clear()
    }
}
