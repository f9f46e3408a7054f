/*
 * Turns a flat list of TimeListRow objects into three kinds of RecyclerView rows, picking the
 * holder by getItemViewType and filling it in onBindViewHolder. Notification rows share one swipe
 * state: SwipeDelegate closes every open row before another opens and records the one now open in
 * openedSwipeItems, and binding a recycled row drops it from that list. Taps and the View button
 * go through open, the Clear button through remove; both pass the adapter position to the listener
 * cast to GroupTimeNotificationView, and remove also deletes the row itself.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;
import com.selsalor.notification.lockscreen.widget.BGASwipeItemLayout;

import java.util.ArrayList;

/**
 * Adapter of the time-grouped notification list (GroupTimeNotificationView): day headers (TimeListHeaderRow) with
 * a button that clears the day (ClickHandler kind 0), notifications (TimeListNotificationRow) that open on a tap and
 * slide aside to show "View" and "Clear", and the footer (TimeListFooterRow).
 */
public final class TimeNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NOTIFICATION = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * The same list object the adapter was built with; remove edits it in place, so the caller's
     * list shrinks too.
     */
    public ArrayList<TimeListRow> items;
    /**
     * May stay null; then open only closes the row and remove only drops it from items.
     */
    public TimeNotificationListener listener;
    public final Context context;
    public final DrawableTransitionOptions crossFade = DrawableTransitionOptions.withCrossFade(150);
    /** Rows slid open; at most one at a time. */
    public final ArrayList<BGASwipeItemLayout> openedSwipeItems = new ArrayList<>();

    public TimeNotificationAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    /** Closes the rows slid open, before rows are taken out of the list. */
    public final void prepareForRemoval() {
        // Iterates over a copy, so the loop is unaffected if close() leads to openedSwipeItems
        // changing, as SwipeDelegate.onClosed does.
        for (BGASwipeItemLayout layout : new ArrayList<>(openedSwipeItems)) {
            layout.close();
        }
        openedSwipeItems.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer also ends a day (type 0 for the removal loops), but has a view of its own.
        TimeListRow item = items.get(position);
        // Example: a footer has rowType 0 like a header, so without this check it would get the
        // header layout and the cast to TimeListHeaderRow in onBindViewHolder would fail.
        return item instanceof TimeListFooterRow ? TYPE_FOOTER : item.rowType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_notification_time_header, parent, false));
        } else if (viewType == TYPE_NOTIFICATION) {
            return new NotificationViewHolder(inflater.inflate(R.layout.item_notification_time_view, parent, false));
        }
        return new FooterViewHolder(inflater.inflate(R.layout.item_notification_blank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeListRow item = items.get(position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            header.label.setText(((TimeListHeaderRow) item).label);
            // Set again on every bind with kind 0, so the handler gets the holder that now shows
            // this header.
            header.clearButton.setOnClickListener(new ClickHandler(header, this, 0));
        } else if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder row = (NotificationViewHolder) holder;
            LockScreenNotification notification = ((TimeListNotificationRow) item).notification;
            // The icon is loaded by a string key built from the package name and fades in over 150
            // ms.
            Glide.with(context).load("BMPACKAGENAME$" + notification.packageName).transition(crossFade).into(row.icon);
            row.appName.setText(notification.appName);
            row.title.setText(notification.title);
            row.content.setText(notification.text);
            row.postTime.setText(notification.timeLabel);
            // A recycled row starts closed.
            openedSwipeItems.remove(row.swipeLayout);
            row.swipeLayout.status = BGASwipeItemLayout.STATUS_CLOSED;
            row.swipeLayout.slideTo(0);
            // A fresh delegate per bind; it touches only the adapter's shared openedSwipeItems, so
            // it needs no row state.
            row.swipeLayout.setDelegate(new SwipeDelegate());
            // The lambdas capture the holder, not the bound position, so a click uses the row's
            // position at click time, which stays right after earlier removals.
            row.container.setOnClickListener(v -> open(row));
            row.viewButton.setOnClickListener(v -> open(row));
            row.deleteButton.setOnClickListener(v -> remove(row));
        }
    }

    private void open(NotificationViewHolder row) {
        int position = row.getAdapterPosition();
        row.swipeLayout.close();
        // NO_POSITION means the row is leaving or not yet laid out; then it is only closed.
        if (position != RecyclerView.NO_POSITION && listener != null) {
            ((GroupTimeNotificationView) listener).viewNotification(position);
        }
    }

    /** Asks the service to clear the notification, then takes its row out of the list. */
    private void remove(NotificationViewHolder row) {
        int position = row.getAdapterPosition();
        // A row already being removed has no position, so the click is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Closes every open row first, so none stays recorded as open while the rows below shift.
        prepareForRemoval();
        // The listener is told before items.remove, so at that moment the position still points at
        // this row in items.
        if (listener != null) {
            ((GroupTimeNotificationView) listener).removeNotification(position);
        }
        items.remove(position);
        // Example: removing position 3 of 6 rows leaves 5, and notifyItemRemoved(3) lets
        // RecyclerView move the rows below up by one.
        notifyItemRemoved(position);
    }

    /**
     * Keeps at most one row open: starting to open and finishing opening both close every recorded
     * row.
     */
    private final class SwipeDelegate implements BGASwipeItemLayout.Delegate {
        @Override
        public void onStartOpen(BGASwipeItemLayout swipeItemLayout) {
            prepareForRemoval();
        }

        @Override
        public void onOpened(BGASwipeItemLayout swipeItemLayout) {
            // The row itself is added only after the clear, so this call never closes it.
            prepareForRemoval();
            openedSwipeItems.add(swipeItemLayout);
        }

        @Override
        public void onClosed(BGASwipeItemLayout swipeItemLayout) {
            openedSwipeItems.remove(swipeItemLayout);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final ImageView clearButton;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.time_header_label);
            clearButton = itemView.findViewById(R.id.time_header_clear);
        }
    }

    /**
     * Holds the swipe layout and the views inside it; container takes the tap, while viewButton
     * and deleteButton are the slid-out actions.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final BGASwipeItemLayout swipeLayout;
        public final View container;
        public final ImageView icon;
        public final TextView appName;
        public final TextView postTime;
        public final TextView title;
        public final TextView content;
        public final TextView viewButton;
        public final TextView deleteButton;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.time_swipe_layout);
            container = itemView.findViewById(R.id.time_notification_container);
            icon = itemView.findViewById(R.id.time_app_icon);
            appName = itemView.findViewById(R.id.time_app_name);
            postTime = itemView.findViewById(R.id.time_post_time);
            title = itemView.findViewById(R.id.time_notification_title);
            content = itemView.findViewById(R.id.time_notification_content);
            viewButton = itemView.findViewById(R.id.time_swipe_btn_view);
            deleteButton = itemView.findViewById(R.id.time_swipe_btn_delete);
        }
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
