package com.google.android.gms.compat;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;

import kotlin.jvm.internal.Intrinsics;

/**
 * The kind chooses the action and what first and second hold. 0 removes a time group, 1 opens a
 * notification group, and any other value forwards an image click.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override 
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.first;
            TimeNotificationAdapter adapter = (TimeNotificationAdapter) this.second;
            Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            try {
                // The position is read before anything is removed. The listener and the list then
                // both use this same index.
                int i2 = viewHolder.getAdapterPosition();
                adapter.prepareForRemoval();
                TimeNotificationListener listener = adapter.listener;
                if (listener != null) {
                    ((GroupTimeNotificationView) listener).removeNotificationsAfter(i2);
                }
                adapter.items.remove(i2);
                // Counts the header plus its followers. For items [header, a, b, header] and a
                // click at 0, three items go and I(0, 3) is called.
                int i4 = 1;
                // Removes the following items until the next one of type 0
                while (i2 < adapter.items.size() && adapter.items.get(i2).getType() != 0) {
                    i4++;
                    adapter.items.remove(i2);
                }
                adapter.notifyItemRangeRemoved(i2, i4);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (i == 1) {
            NotificationGroupAdapter.MultiGroupViewHolder multiGroupViewHolder = (NotificationGroupAdapter.MultiGroupViewHolder) this.first;
            NotificationGroupAdapter notificationGroupAdapter = (NotificationGroupAdapter) this.second;
            Intrinsics.checkNotNullParameter(multiGroupViewHolder, "$vh");
            Intrinsics.checkNotNullParameter(notificationGroupAdapter, "this$0");
            Intrinsics.checkNotNullParameter(view, "v");
            // Closes the swipe layout before the group opens.
            multiGroupViewHolder.getSwipeLayout().close();
            notificationGroupAdapter.openGroupNotification(view);
        } else {
            OnItemClickListener listener = (OnItemClickListener) this.first;
            ImageListAdapter.ViewHolder holder = (ImageListAdapter.ViewHolder) this.second;
            ImageListAdapter.ViewHolder.Companion companion = ImageListAdapter.ViewHolder.Companion;
            Intrinsics.checkNotNullParameter(listener, "$listener");
            Intrinsics.checkNotNullParameter(holder, "this$0");
            int i5 = holder.getAdapterPosition();
            ImageView imageView = (ImageView) holder.getBinding().getImage();
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.iliImage");
            listener.onItemClick(i5, imageView);
        }
    }
}
