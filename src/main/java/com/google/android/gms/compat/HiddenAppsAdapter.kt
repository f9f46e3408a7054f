/*
 * Lists apps with their name, package, icon and a two-state checked indicator, diffing updates
 * through ListAdapter and supporting search by app name. submitItems copies the list before
 * handing it to submitList, and filter results come back through the same method. Rows are built
 * by a hand-written binding lookup that fails at once if a required child view is missing. Each
 * bind sets the indicator to the item's checked state without animation and attaches a click
 * listener.
 */
package com.google.android.gms.compat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.widget.CustomTextView
import java.util.Locale
import kotlin.jvm.internal.Ref

class HiddenAppsAdapter(
    @JvmField var callback: HiddenAppCheckListener,
    @JvmField val items: List<HiddenAppItem>,
    @JvmField var showChecked: Boolean
) : ListAdapter<HiddenAppItem, HiddenAppsAdapter.ViewHolder>(DiffCallback()), Filterable {

    @JvmField
    var filteredItems: List<HiddenAppItem> = items

    @JvmField
    val crossFadeTransition = DrawableTransitionOptions().apply { crossFade(150) }

    fun submitItems(items: List<HiddenAppItem>?) {
        // A new list instance makes ListAdapter diff it even when the caller passes the same list
        // object again; null clears the list.
        val currentList = if (items != null) ArrayList(items) else null
        submitList(currentList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hide_apps, parent, false)
        // Id of the first required child that could not be found, used in the error message.
        var missingId = R.id.IVappIcon
        val icon = ViewBindings.findChildViewById(view, R.id.IVappIcon) as ImageView?
        if (icon != null) {
            missingId = R.id.TVappName
            val name = ViewBindings.findChildViewById(view, R.id.TVappName) as CustomTextView?
            if (name != null) {
                missingId = R.id.TVappPackage
                val packageName = ViewBindings.findChildViewById(view, R.id.TVappPackage) as CustomTextView?
                if (packageName != null) {
                    missingId = R.id.viewSwitcherChecked
                    val switcher = ViewBindings.findChildViewById(view, R.id.viewSwitcherChecked) as ViewSwitcher?
                    if (switcher != null) {
                        val binding = ItemHideAppsBinding(view as ConstraintLayout, icon, name, packageName, switcher)
                        return ViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, if the icon is found but TVappName is
        // missing, the message names TVappName.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        binding.name.text = item.appName
        binding.packageName.text = item.packageName

        // Clearing the animations makes a recycled row jump straight to this item's state instead
        // of animating from the previous item's state.
        binding.switcher.setInAnimation(null)
        binding.switcher.setOutAnimation(null)

        Glide.with(AppContextHolder.appContext)
            .load("BMPACKAGENAME$" + item.packageName)
            .transition(crossFadeTransition)
            .into(binding.icon)

        val isChecked = item.checked
        // Child 0 shows unchecked and child 1 shows checked; each branch flips the switcher only
        // when the displayed child differs.
        if (isChecked) {
            if (binding.switcher.displayedChild == 0) {
                binding.switcher.showNext()
            }
        } else {
            if (binding.switcher.displayedChild == 1) {
                binding.switcher.showPrevious()
            }
        }

        // The checked state is passed in a mutable box along with the holder and the item.
        binding.root.setOnClickListener(RowClickListener(this, Ref.BooleanRef().apply { element = isChecked }, holder, item))
    }

    override fun getFilter(): Filter {
        return HiddenAppsFilter()
    }

    class DiffCallback : DiffUtil.ItemCallback<HiddenAppItem>() {
        override fun areItemsTheSame(oldItem: HiddenAppItem, newItem: HiddenAppItem): Boolean {
            // Rows are matched by class name and are redrawn only when the package name or the
            // checked state changes.
            return oldItem.className == newItem.className
        }

        override fun areContentsTheSame(oldItem: HiddenAppItem, newItem: HiddenAppItem): Boolean {
            return oldItem.packageName == newItem.packageName && oldItem.checked == newItem.checked
        }
    }

    class ViewHolder(@JvmField val binding: ItemHideAppsBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object
    }

    inner class HiddenAppsFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val query = constraint.toString()

            // An empty query returns the whole list; otherwise matching is a case-insensitive
            // substring test on the app name, so "cam" matches "Camera".
            val filteredList = if (query.isEmpty()) {
                filteredItems
            } else {
                filteredItems.filter { item ->
                    item.appName.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                }
            }

            return FilterResults().apply {
                values = filteredList
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Goes through submitItems, so the results are copied and diffed against the rows
            // shown.
            submitItems(results.values as MutableList<HiddenAppItem>)
        }
    }
}
