/*
 * One click listener shared by three list adapters, where kind picks the branch and fixes how
 * first and second are cast. Kind 0 removes a header row and its followers from a
 * time-notification list. Kind 1 closes a swipe layout and opens a group. Any other value reports
 * an image item click with its position and image view.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Callers must pair first and second with kind as onClick expects; otherwise the casts there
     * throw ClassCastException.
     */
    public ClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override 
    public final void onClick(View view) {
        if (this.kind == 0) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.first;
            TimeNotificationAdapter adapter = (TimeNotificationAdapter) this.second;
            Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            try {
                // The position is read at click time, so it reflects any earlier removals.
                int position = viewHolder.getAdapterPosition();
                adapter.prepareForRemoval();
                TimeNotificationListener listener = adapter.listener;
                if (listener != null) {
                    ((GroupTimeNotificationView) listener).removeNotificationsAfter(position);
                }
                // After this removal, position indexes the following item, so the loop below keeps
                // removing at the same index.
                adapter.items.remove(position);
                // Counts the header plus its followers. For items [header, a, b, header] and a
                // click at 0, three items go and notifyItemRangeRemoved(0, 3) is called.
                int removedCount = 1;
                // Removes the following items until the next one of type 0
                while (position < adapter.items.size() && adapter.items.get(position).getType() != 0) {
                    removedCount++;
                    adapter.items.remove(position);
                }
                // The header and its followers were contiguous, so one range notification from the
                // original position covers all of them.
                adapter.notifyItemRangeRemoved(position, removedCount);
            } catch (Exception e) {
                // Any exception, such as an out-of-range position from remove, is only printed and
                // the click has no further effect.
                e.printStackTrace();
            }
        } else if (this.kind == 1) {
            NotificationGroupAdapter.MultiGroupViewHolder multiGroupViewHolder = (NotificationGroupAdapter.MultiGroupViewHolder) this.first;
            NotificationGroupAdapter notificationGroupAdapter = (NotificationGroupAdapter) this.second;
            Intrinsics.checkNotNullParameter(multiGroupViewHolder, "$vh");
            Intrinsics.checkNotNullParameter(notificationGroupAdapter, "this$0");
            Intrinsics.checkNotNullParameter(view, "v");
            multiGroupViewHolder.getSwipeLayout().close();
            notificationGroupAdapter.openGroupNotification(view);
        } else {
            // In this branch first is the listener and second the holder, the reverse of the other
            // two branches.
            OnItemClickListener listener = (OnItemClickListener) this.first;
            ImageListAdapter.ViewHolder holder = (ImageListAdapter.ViewHolder) this.second;
            Intrinsics.checkNotNullParameter(listener, "$listener");
            Intrinsics.checkNotNullParameter(holder, "this$0");
            int position = holder.getAdapterPosition();
            ImageView imageView = holder.getBinding().getImage();
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.iliImage");
            listener.onItemClick(position, imageView);
        }
    }
}
