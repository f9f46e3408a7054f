/*
 * Shows a list of apps as RecyclerView rows, each with an icon, a name and a radio button. The
 * radio button is visible only on the row whose package and class match the selected pair.
 * onCreateViewHolder inflates each row, and AppViewHolder looks up its three views once.
 * onBindViewHolder fills those views from apps and attaches a click listener that carries the item
 * and its position, and the selection reaches the caller through OnAppClickListener.
 */
package com.google.android.gms.compat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.selsalor.notification.lockscreen.R

class AppPickerAdapter(
    @JvmField val apps: ArrayList<AppInfo>,
    @JvmField val context: Context,
    @JvmField val listener: OnAppClickListener
) : RecyclerView.Adapter<AppPickerAdapter.AppViewHolder>() {

    @JvmField
    val crossFadeTransition: DrawableTransitionOptions = DrawableTransitionOptions().apply { crossFade(150) }

    @JvmField
    var selectedId: Long = 0

    @JvmField
    var selectedClass: String? = null

    @JvmField
    var selectedPackage: String? = null

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val appInfo = apps[position]

        // Both package and class must match, so two entries of one package with different classes
        // are told apart.
        holder.radioButton.visibility =
            if (appInfo.packageName == selectedPackage && appInfo.className == selectedClass) View.VISIBLE
            else View.GONE

        holder.nameView.text = appInfo.appName

        Glide.with(context)
            .load("")
            .placeholder(appInfo.icon)
            .transition(crossFadeTransition)
            .into(holder.icon)

        holder.itemView.setOnClickListener(AppClickListener(this, appInfo, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_app_picker,
            parent,
            false
        )
        return AppViewHolder(view)
    }

    override fun getItemCount(): Int = apps.size

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        var radioButton: AppCompatRadioButton = itemView.findViewById(R.id.appChecked)

        @JvmField
        var icon: AppCompatImageView = itemView.findViewById(R.id.appIcon)

        @JvmField
        var nameView: TextView = itemView.findViewById(R.id.appName)
    }

    interface OnAppClickListener {
        fun onAppSelected(position: Int, appInfo: AppInfo)
    }
}
