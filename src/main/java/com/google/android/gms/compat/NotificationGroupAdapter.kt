/*
 * Feeds a two-level notification list to an expandable RecyclerView: each groupList entry is a
 * group row whose type picks a header, single, stacked or blank layout, and a stack's items become
 * child rows when it is expanded. Clicks arrive as flat adapter positions that
 * expandableController turns into packed group and child positions, which index both groupList and
 * the listener's groups, so the two must stay in the same order. Opening hands an Intent to the
 * listener's MService; deleting broadcasts an Intent or calls the listener, then removes the entry
 * here and notifies expandableController. openedSwipeItems lets an opening swipe row close the
 * others.
 */
package com.google.android.gms.compat

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.service.MService
import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView
import com.selsalor.notification.lockscreen.widget.BGASwipeItemLayout

/**
 * groupList is read by every count, id and bind call and is changed in place by onClick;
 * expandableController both maps positions and must be told of each removal after it happens.
 */
class NotificationGroupAdapter(
    var groupList: MutableList<NotificationGroup>,
    mContext: Context,
    val expandableController: RecyclerViewExpandableItemManager
) :
    AbstractExpandableItemAdapter<NotificationGroupAdapter.BaseViewHolder, RecyclerView.ViewHolder>(), OnClickListener {

    /**
     * Must be a GroupTitleNotificationView whenever it is set, since every use casts it; when it
     * is null the open methods do nothing, while deletes still change groupList.
     */
    var listener: NotificationGroupListener? = null

    /**
     * Format string read once in init; it receives one integer, the number of items in a stack
     * beyond the one shown.
     */
    val moreNotificationText: String

    val context: Context

    /**
     * Shared 150 ms cross-fade applied to every icon load in bindIcon.
     */
    val iconTransition: DrawableTransitionOptions

    /**
     * Swipe rows currently open: added in onOpened, removed in onClosed or when a row is rebound,
     * and emptied by closing, expanding and deleting so that no other row stays open.
     */
    val openedSwipeItems = ArrayList<BGASwipeItemLayout>()

    /**
     * Sends a view_notification command for the child row under a clicked view. A view no longer
     * bound to a row has position -1 and is ignored. The indexes are looked up in the listener's
     * groups, not in groupList, and an index outside them ends in the catch, which shows a short
     * toast instead of sending anything.
     */
    fun openNotification(view: View) {
        val viewHolder = RecyclerViewAdapterUtils.getViewHolder(view)
        val adapterPosition = viewHolder?.adapterPosition ?: -1
        if (adapterPosition == -1) return
        val packedPosition = expandableController.getExpandablePosition(adapterPosition)
        val groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(packedPosition)
        // The child index is taken from the upper 32 bits of the packed value.
        val childPosition = (packedPosition ushr 0x20).toInt()
        if (listener != null) {
            val groupTitleNotificationView = listener as GroupTitleNotificationView
            try {
                val notification = groupTitleNotificationView.groups[groupPosition].items[childPosition]
                val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE").apply {
                    putExtra("command", "view_notification")
                    putExtra("id", notification.id)
                    putExtra("notification_id", notification.notificationId)
                }
                // The Intent is passed straight to handlePendingIntent of the MService that
                // actionListener must be, not broadcast; a null actionListener sends nothing.
                groupTitleNotificationView.actionListener?.let { (it as MService).handlePendingIntent(intent) }
            } catch (e: Exception) {
                Toast.makeText(groupTitleNotificationView.context, "Empty Data", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Like openNotification, but always sends the first item of the clicked group, the one a
     * single or collapsed stack row shows; failures are swallowed with no toast.
     */
    fun openGroupNotification(view: View) {
        val viewHolder = RecyclerViewAdapterUtils.getViewHolder(view)
        val adapterPosition = viewHolder?.adapterPosition ?: -1
        if (adapterPosition == -1) return
        val packedPosition = expandableController.getExpandablePosition(adapterPosition)
        val groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(packedPosition)
        if (listener != null) {
            val groupTitleNotificationView = listener as GroupTitleNotificationView
            try {
                val notification = groupTitleNotificationView.groups[groupPosition].items[0]
                val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE").apply {
                    putExtra("command", "view_notification")
                    putExtra("id", notification.id)
                    putExtra("notification_id", notification.notificationId)
                }
                groupTitleNotificationView.actionListener?.let { (it as MService).handlePendingIntent(intent) }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Calls close on each tracked row, then forgets them all.
     */
    fun closeOpenedSwipeItems() {
        for (swipeItemLayout in openedSwipeItems) {
            swipeItemLayout.close()
        }
        openedSwipeItems.clear()
    }

    /**
     * isExpanded is the group's current state, so true collapses it and false expands it. Before
     * expanding, open rows are marked closed and moved to offset 0 at once rather than through
     * close. Any exception, including one from a stale view, is swallowed.
     */
    fun setGroupExpanded(view: View?, isExpanded: Boolean) {
        try {
            val viewHolder = RecyclerViewAdapterUtils.getViewHolder(view)
            val adapterPosition = viewHolder?.adapterPosition ?: -1
            if (adapterPosition == -1) return
            val packedPosition = expandableController.getExpandablePosition(adapterPosition)
            val groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(packedPosition)
            if (isExpanded) {
                expandableController.collapseGroup(groupPosition)
            } else {
                // Snap every opened swipe item shut without animation before expanding.
                for (swipeItemLayout in openedSwipeItems) {
                    swipeItemLayout.status = BGASwipeItemLayout.STATUS_CLOSED
                    swipeItemLayout.slideTo(0)
                }
                openedSwipeItems.clear()
                expandableController.expandGroup(groupPosition)
            }
        } catch (e: Exception) {
        }
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    /**
     * onBindGroupViewHolder reads items[0] for single and stack groups, so those groups must hold
     * at least one item.
     */
    override fun getChildCount(groupPosition: Int): Int {
        return groupList[groupPosition].items.size
    }

    /**
     * With stable ids set in init, group ids must be unique and stay the same for a group across
     * updates.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupList[groupPosition].id
    }

    /**
     * Child ids are the notification id widened to Long; they too must be unique and stable.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return groupList[groupPosition].items[childPosition].id.toLong()
    }

    /**
     * The group's type is handed to onCreateGroupViewHolder: 3 gives a header, 1 a single row, 2 a
     * stack, any other value a blank row.
     */
    override fun getGroupItemViewType(groupPosition: Int): Int {
        return groupList[groupPosition].type
    }

    /**
     * Header, single and stack holders get this adapter as their click listener so their delete
     * and clear buttons reach onClick; a blank row gets no listener.
     */
    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        return when (viewType) {
            3 -> {
                val headerView =
                    LayoutInflater.from(context).inflate(R.layout.item_notification_header_view, parent, false)
                HeaderViewHolder(headerView, this)
            }
            1 -> {
                val groupView =
                    LayoutInflater.from(context).inflate(R.layout.item_notification_group_one_view, parent, false)
                SingleGroupViewHolder(groupView, this)
            }
            2 -> {
                val groupView =
                    LayoutInflater.from(context).inflate(R.layout.item_notification_group_multi_view, parent, false)
                MultiGroupViewHolder(groupView, this)
            }
            else -> {
                val blankView =
                    LayoutInflater.from(context).inflate(R.layout.item_notification_blank, parent, false)
                BlankViewHolder(blankView)
            }
        }
    }

    /**
     * Every child row uses one layout whatever its viewType, with this adapter handling its delete
     * button.
     */
    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val childView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_notification_content_view, parent, false)
        return ChildViewHolder(childView, this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        val baseViewHolder = viewHolder as? BaseViewHolder
    }

    /**
     * Fills a group row: a single notification, or a stack of several that shows its first one
     * and how many more it holds; an expanded stack shows its app name and its children instead.
     */
    override fun onBindGroupViewHolder(holder: BaseViewHolder, groupPosition: Int, viewType: Int) {
        // Header and blank holders match no branch and keep what their constructors set.
        val items = groupList[groupPosition].items
        when (holder) {
            is SingleGroupViewHolder -> {
                val item = items[0]
                bindIcon(item, holder.icon)
                holder.postTime.text = item.timeLabel
                holder.title.text = item.title
                holder.content.text = item.text
                holder.container.setOnClickListener { openGroupNotification(it) }
                holder.viewButton.setOnClickListener {
                    holder.swipeLayout.close()
                    openGroupNotification(it)
                }
                // Done on every bind because the holder may come from a recycled row that was left
                // open.
                resetSwipe(holder.swipeLayout)
                setSwipeDelegate(holder.swipeLayout)
            }
            is MultiGroupViewHolder -> {
                val item = items[0]
                // The library's expand state for this group decides which half of the row is
                // visible.
                val expanded = holder.expandState.isExpanded
                bindIcon(item, holder.icon)
                holder.postTime.text = item.timeLabel
                holder.title.text = item.title
                holder.content.text = item.text
                holder.headerName.text = item.appName
                // The first item is shown, so the count is of the rest: a stack of four items
                // formats the value 3.
                holder.numberText.text = String.format(moreNotificationText, items.size - 1)
                // Expanded, the row shows only the app-name header with its collapse and clear
                // buttons while all items appear as child rows below; collapsed, it shows the
                // swipeable summary.
                holder.headerContainer.visibility = if (expanded) View.VISIBLE else View.GONE
                holder.swipeLayout.visibility = if (expanded) View.GONE else View.VISIBLE
                holder.expandView.setOnClickListener { setGroupExpanded(it, false) }
                holder.collapseView.setOnClickListener { setGroupExpanded(it, true) }
                holder.viewButton.setOnClickListener(ClickHandler(holder, this, 1))
                resetSwipe(holder.swipeLayout)
                setSwipeDelegate(holder.swipeLayout)
            }
        }
    }

    /**
     * Fills a notification of an expanded stack: a tap or its "View" button opens it.
     */
    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        val childHolder = holder as ChildViewHolder
        val item = groupList[groupPosition].items[childPosition]
        bindIcon(item, childHolder.icon)
        childHolder.postTime.text = item.timeLabel
        childHolder.title.text = item.title
        childHolder.content.text = item.text
        childHolder.container.setOnClickListener { openNotification(it) }
        childHolder.viewButton.setOnClickListener {
            childHolder.swipeLayout.close()
            openNotification(it)
        }
        // Children share the same reset and delegate as group rows, so one set of open rows covers
        // both.
        resetSwipe(childHolder.swipeLayout)
        setSwipeDelegate(childHolder.swipeLayout)
    }

    /**
     * Taps do not expand or collapse a group: the stack and its "Show less" button do.
     */
    override fun onCheckCanExpandOrCollapseGroup(holder: BaseViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        return false
    }

    /**
     * A recycled row starts closed.
     */
    fun resetSwipe(swipeItemLayout: BGASwipeItemLayout) {
        // Removing the layout from the list first keeps a later closeOpenedSwipeItems from acting
        // on a row that now shows another item; status and offset are then set directly for an
        // immediate close.
        openedSwipeItems.remove(swipeItemLayout)
        swipeItemLayout.status = BGASwipeItemLayout.STATUS_CLOSED
        swipeItemLayout.slideTo(0)
    }

    /**
     * The app's icon, loaded through the app-icon model of the Glide module.
     */
    fun bindIcon(item: LockScreenNotification, icon: ImageView) {
        Glide.with(context).load("BMPACKAGENAME$" + item.packageName).transition(iconTransition).into(icon)
    }

    /**
     * Replaces the row's delegate so that at most one row is tracked as open: starting to open a
     * row closes all tracked rows, and a fully opened row is added only after the others are
     * closed.
     */
    fun setSwipeDelegate(swipeItemLayout: BGASwipeItemLayout) {
        swipeItemLayout.setDelegate(object : BGASwipeItemLayout.Delegate {
            override fun onStartOpen(swipeItemLayout: BGASwipeItemLayout?) {
                closeOpenedSwipeItems()
            }

            override fun onOpened(swipeItemLayout: BGASwipeItemLayout) {
                closeOpenedSwipeItems()
                openedSwipeItems.add(swipeItemLayout)
            }

            override fun onClosed(swipeItemLayout: BGASwipeItemLayout) {
                openedSwipeItems.remove(swipeItemLayout)
            }
        })
    }

    /**
     * setHasStableIds throws once the adapter has observers, so it is set here before any
     * RecyclerView attaches.
     */
    init {
        moreNotificationText = mContext.getString(R.string.notification_item_more_notification)
        setHasStableIds(true)
        context = mContext
        iconTransition = DrawableTransitionOptions().apply {
            crossFade(150)
        }
    }

    /**
     * Used for any unknown group type; it shows only its inflated layout.
     */
    class BlankViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Its clear-all button routes to onClick, which removes every group.
     */
    class HeaderViewHolder(itemView: View, clickListener: OnClickListener) : BaseViewHolder(itemView) {
        init {
            itemView.findViewById<ImageView>(R.id.g_btn_clear_all).setOnClickListener(clickListener)
            itemView.findViewById<TextView>(R.id.tvNotificationCenter).setText(R.string.notification_item_all_center)
        }
    }

    /**
     * Only the delete button is wired here; the other views are filled and wired on each bind.
     */
    class SingleGroupViewHolder(itemView: View, clickListener: OnClickListener) : BaseViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.g_one_notification_container)
        val icon: ImageView = itemView.findViewById(R.id.g_one_icon)
        val postTime: TextView = itemView.findViewById(R.id.g_one_post_time)
        val title: TextView = itemView.findViewById(R.id.g_one_notification_title)
        val content: TextView = itemView.findViewById(R.id.g_one_notification_content)
        val deleteButton: TextView = itemView.findViewById(R.id.g_one_swipe_btn_delete)
        val swipeLayout: BGASwipeItemLayout = itemView.findViewById(R.id.g_one_swipe_layout)
        val viewButton: TextView = itemView.findViewById(R.id.g_one_swipe_btn_view)

        init {
            deleteButton.setOnClickListener(clickListener)
        }
    }

    /**
     * Holds both the collapsed summary and the expanded header of a stack; the header's clear
     * button and the swipe delete button both remove the whole group through onClick.
     */
    class MultiGroupViewHolder(itemView: View, clickListener: OnClickListener) : BaseViewHolder(itemView) {
        val headerContainer: ConstraintLayout = itemView.findViewById(R.id.g_multi_header_container)
        val expandView: ConstraintLayout = itemView.findViewById(R.id.g_multi_expand)
        val icon: ImageView = itemView.findViewById(R.id.g_multi_icon)
        val postTime: TextView = itemView.findViewById(R.id.g_multi_post_time)
        val title: TextView = itemView.findViewById(R.id.g_multi_notification_title)
        val content: TextView = itemView.findViewById(R.id.g_multi_notification_content)
        val numberText: TextView = itemView.findViewById(R.id.g_multi_number_notification)
        val headerName: TextView = itemView.findViewById(R.id.g_multi_header_name)
        val collapseView: TextView = itemView.findViewById(R.id.g_multi_header_collapse)
        val swipeLayout: BGASwipeItemLayout = itemView.findViewById(R.id.g_multi_swipe_layout)
        val deleteButton: TextView = itemView.findViewById(R.id.g_multi_swipe_btn_delete)
        val viewButton: TextView = itemView.findViewById(R.id.g_multi_swipe_btn_view)

        init {
            itemView.findViewById<ImageView>(R.id.g_multi_header_clear).setOnClickListener(clickListener)
            deleteButton.setOnClickListener(clickListener)
        }
    }

    /**
     * Holds one notification inside an expanded stack; its delete button removes only that item
     * through onClick.
     */
    class ChildViewHolder(itemView: View, clickListener: OnClickListener) : AbstractExpandableItemViewHolder(itemView) {
        val swipeLayout: BGASwipeItemLayout = itemView.findViewById(R.id.swipe_notification_ios11)
        val container: ConstraintLayout = itemView.findViewById(R.id.single_notification_container)
        val icon: ImageView = itemView.findViewById(R.id.swipe_app_icon)
        val postTime: TextView = itemView.findViewById(R.id.swipe_post_time)
        val title: TextView = itemView.findViewById(R.id.swipe_notification_title)
        val content: TextView = itemView.findViewById(R.id.swipe_notification_content)
        val viewButton: TextView = itemView.findViewById(R.id.swipe_btn_view)

        init {
            itemView.findViewById<TextView>(R.id.swipe_btn_delete).setOnClickListener(clickListener)
        }
    }

    /**
     * Common type of the group holders, so the adapter's group type parameter can be this class.
     */
    open class BaseViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView)

    /**
     * Handles every delete and clear button. The group and child indexes come from the clicked
     * row's packed position before any branch runs, and each branch changes groupList first and
     * then reports the exact removal to expandableController, which keeps the library's positions
     * in step with the data.
     */
    override fun onClick(v: View) {
        val viewHolder = RecyclerViewAdapterUtils.getViewHolder(v)
        val adapterPosition = viewHolder?.adapterPosition ?: -1
        if (adapterPosition == -1) return
        val packedPosition = expandableController.getExpandablePosition(adapterPosition)
        val groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(packedPosition)
        val childPosition = (packedPosition ushr 0x20).toInt()
        when (v.id) {
            // Broadcasts one remove_all_notifications command, then empties groupList. Both counts
            // start at the list size, so posRemove is 0: with 5 groups, index 0 is removed five
            // times and 5 groups from position 0 are reported removed. Open rows are forgotten
            // rather than closed because their rows are gone, and any exception is swallowed.
            R.id.g_btn_clear_all -> {
                try {
                    listener?.let {
                        val groupTitleNotificationView = it as GroupTitleNotificationView
                        val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE").apply {
                            putExtra("command", "remove_all_notifications")
                        }
                        groupTitleNotificationView.appContext.sendBroadcast(intent)
                    }

                    var deleteSizeNotification = groupList.size
                    var groupListSize = groupList.size
                    if(deleteSizeNotification > groupListSize){
                        deleteSizeNotification = groupListSize
                    }

                    val posRemove: Int = groupListSize - deleteSizeNotification
                    repeat(deleteSizeNotification) {
                        groupList.removeAt(posRemove)
                    }

                    expandableController.notifyGroupItemRangeRemoved(posRemove, deleteSizeNotification)

                    openedSwipeItems.clear()
                }catch (e: Exception){
                }
            }
            // With more than one item, the removal is broadcast with the item's key and id read
            // from the listener's groups and only that child leaves groupList; with one item, the
            // whole group is removed through the listener and here. A group with no items changes
            // nothing.
            R.id.swipe_btn_delete -> {
                closeOpenedSwipeItems()
                val group = groupList[groupPosition]
                val groupItems = group.items
                if (groupItems.size > 1) {
                    if (listener != null) {
                        val groupTitleNotificationView = listener as GroupTitleNotificationView
                        try {
                            // A failed lookup is only printed; the child is still removed from
                            // groupList below.
                            val key = groupTitleNotificationView.groups[groupPosition].items[childPosition].key
                            val id = groupTitleNotificationView.groups[groupPosition].items[childPosition].id
                            val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE").apply {
                                putExtra("command", "remove_notification")
                                putExtra("key", key)
                                putExtra("id", id)
                            }
                            groupTitleNotificationView.appContext.sendBroadcast(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    groupItems.removeAt(childPosition)
                    expandableController.notifyChildItemRemoved(groupPosition, childPosition)
                } else if (groupItems.size == 1) {
                    // The listener is called with the index before groupList shifts, so both refer
                    // to the same group.
                    listener?.let {
                        val groupTitleNotificationView = it as GroupTitleNotificationView
                        groupTitleNotificationView.removeGroupNotifications(groupPosition)
                    }
                    groupList.removeAt(groupPosition)
                    expandableController.notifyGroupItemRemoved(groupPosition)
                }
            }
            // Removes the whole group: the listener first, at the unshifted index, then groupList,
            // then the notify call.
            R.id.g_one_swipe_btn_delete, R.id.g_multi_swipe_btn_delete, R.id.g_multi_header_clear -> {
                listener?.let {
                    val groupTitleNotificationView = it as GroupTitleNotificationView
                    groupTitleNotificationView.removeGroupNotifications(groupPosition)
                }
                closeOpenedSwipeItems()
                groupList.removeAt(groupPosition)
                expandableController.notifyGroupItemRemoved(groupPosition)
            }
        }
    }
}
