/*
 * Shows notifications in a vertical list where rows of type 0 start a group and notification rows
 * follow, and forwards removals and opens. At construction it registers a receiver, builds the
 * adapter over items and broadcasts a "list" command to the listener service in its own package. A
 * data-changed broadcast calls loadNotifications, which, while the view is attached and
 * dataEnabled is true, runs ViewDataLoader on an io thread and passes the result on the main
 * thread to LoadResultCallback; when detached it only sets pendingRefresh, which show() acts on.
 * Subscriptions collect in disposables and are cleared on detach. Removals go out as
 * package-scoped broadcasts, while opening a notification goes through the listener.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.compat.FadeItemAnimator;
import com.google.android.gms.compat.NotificationControl;
import com.google.android.gms.compat.TimeNotificationListener;
import com.google.android.gms.compat.TimeListRow;
import com.google.android.gms.compat.TimeListNotificationRow;
import com.google.android.gms.compat.LockScreenNotification;
import com.google.android.gms.compat.NotificationActionListener;
import com.google.android.gms.compat.LoadResultCallback;
import com.google.android.gms.compat.ViewDataLoader;
import com.google.android.gms.compat.TimeNotificationAdapter;
import com.selsalor.notification.lockscreen.service.MService;

import java.util.ArrayList;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class GroupTimeNotificationView extends RecyclerView implements TimeNotificationListener, NotificationControl {
    
    public static final int DEFAULT_POSITION = 0;
    
    public LinearLayoutManager layoutManager;
    
    public TimeNotificationAdapter adapter;
    
    /**
     * dataEnabled gates every load; pendingRefresh records a load skipped while detached.
     */
    public boolean dataEnabled = true, pendingRefresh = false;
    
    /**
     * Holds every load subscription so onDetachedFromWindow can dispose them.
     */
    public CompositeDisposable disposables;
    
    public Context context;
    
    public NotificationReceiver receiver;
    
    /**
     * Raw list handed to the adapter at construction; positions passed to the remove and view
     * methods index into it.
     */
    public ArrayList items;
    
    public NotificationActionListener actionListener;
    
    public GroupTimeNotificationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        
        disposables = new CompositeDisposable();
        
        receiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lockscreen.NOTIFICATION_LISTENER");
        filter.addAction("ACTION_UNREGISTER_ALL_CUSTOM_VIEW");
        // Registered with the view's context; it is unregistered only when the
        // ACTION_UNREGISTER_ALL_CUSTOM_VIEW broadcast arrives, not on detach.
        this.context.registerReceiver(receiver, filter);
        
        items = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this.context, VERTICAL, false);
        setLayoutManager(layoutManager);
        adapter = new TimeNotificationAdapter(items, this.context);
        setAdapter(adapter);
        
        setItemAnimator(new FadeItemAnimator(new AccelerateInterpolator()));
        adapter.listener = this;
        
        setHasFixedSize(false);
        
        // Asks the service for its list; the view itself reloads only through loadNotifications.
        getData();
    }
    
    @Override
    public void setNotificationActionEvent(NotificationActionListener listener) {
        actionListener = listener;
    }
    
    public final class NotificationReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action;
            // The action is read inside the condition; a null intent or action returns before the
            // switch.
            if (intent == null || (action = intent.getAction()) == null) return;
            switch (action) {
                case "com.lockscreen.NOTIFICATION_LISTENER":
                    // Other notification_event values on this action are ignored.
                    if ("ios11_data_changed".equals(intent.getStringExtra("notification_event"))) {
                        loadNotifications();
                    }
                    break;
                case "ACTION_UNREGISTER_ALL_CUSTOM_VIEW":
                    try {
                        // A second unregister throws IllegalArgumentException, which the catch
                        // prints and absorbs.
                        if (receiver != null) GroupTimeNotificationView.this.context.unregisterReceiver(receiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
    
    /**
     * Stores the flag, then reloads. Off empties the list at once, as a list built with it off
     * shows; while it is false, loadNotifications subscribes nothing.
     */
    @Override
    public final void setActive(boolean isActive) {
        // Stored first, so the loadNotifications call below already sees the new value.
        dataEnabled = isActive;
        if (!isActive) {
            new LoadResultCallback(this, 5).accept(new ArrayList<>());
        }
        loadNotifications();
    }
    
    @Override
    public final void show() {
        // The flag is cleared even when dataEnabled is false, so a deferred load is dropped, not
        // kept, while the view is inactive.
        if (pendingRefresh) {
            pendingRefresh = false;
            if (dataEnabled) {
                // subscribe and keep the subscription so it is disposed with the view
                Single source = Single.fromCallable(new ViewDataLoader(this, 0)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).map(Functions.identity());
                // ON_ERROR_MISSING sends a failed load to RxJava's global error handler rather
                // than to this view.
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new LoadResultCallback(this, 5), Functions.ON_ERROR_MISSING);
                source.subscribe(observer);
                disposables.add(observer);
            }
        }
    }
    
    /**
     * Scrolls back to the first row so the list reopens at the top.
     */
    @Override
    public final void hide() {
        // back to the first item
        layoutManager.scrollToPositionWithOffset(DEFAULT_POSITION, 0);
    }
    
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes the subscriptions but leaves the container usable, so loads after
        // reattaching can still be added.
        if (disposables != null) disposables.clear();
    }
    
    /**
     * Collects the notification rows after currentPosition up to the next type-0 row. Example:
     * rows [header, n1, n2, header, n3] with currentPosition 0 gather n1 and n2 and stop at index
     * 3; with currentPosition at the last index, count is 0 and empty arrays are sent.
     */
    public final void removeNotificationsAfter(int currentPosition) {
        int count = 0;
        try {
            // Sized to the whole list as an upper bound; the arraycopy calls below trim both to
            // count.
            String[] keyBuffer = new String[items.size()];
            int[] idBuffer = new int[items.size()];
            
            for (int i = currentPosition + 1; i < items.size(); i++) {
                // an item of view type 0 starts the next group ==> finish
                if (((TimeListRow) items.get(i)).rowType() == 0) {
                    break;
                } else {
                    // A row of another type that is not a TimeListNotificationRow throws
                    // ClassCastException, so nothing is broadcast.
                    String notificationKey = ((TimeListNotificationRow) items.get(i)).notification.key;
                    int notificationId = ((TimeListNotificationRow) items.get(i)).notification.id;
                    keyBuffer[count] = notificationKey;
                    idBuffer[count] = notificationId;
                    count++;
                }
            }
            String[] keys = new String[count];
            int[] ids = new int[count];
            
            System.arraycopy(keyBuffer, 0, keys, 0, count);
            System.arraycopy(idBuffer, 0, ids, 0, count);
            
            Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
            // setPackage limits delivery to this app's own receivers.
            intent.setPackage(context.getPackageName());
            intent.putExtra("command", "remove_notifications");
            intent.putExtra("keys", keys);
            intent.putExtra("ids", ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * An out-of-range position or an item that is not a TimeListNotificationRow throws before the broadcast, so
     * nothing is sent.
     */
    public final void removeNotification(final int position) {
        try {
            String notificationKey = ((TimeListNotificationRow) items.get(position)).notification.key;
            int notificationId = ((TimeListNotificationRow) items.get(position)).notification.id;
            
            Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
            intent.setPackage(context.getPackageName());
            intent.putExtra("command", "remove_notification");
            intent.putExtra("key", notificationKey);
            intent.putExtra("id", notificationId);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Goes through the listener rather than a broadcast. Without a listener, nothing happens.
     * Field id is sent as "id" and field notificationId as "notification_id".
     */
    public final void viewNotification(final int position) {
        try {
            LockScreenNotification notification = ((TimeListNotificationRow) items.get(position)).notification;
            
            // No setPackage: this intent is not broadcast but passed to the listener.
            Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
            intent.putExtra("command", "view_notification");
            intent.putExtra("id", notification.id);
            intent.putExtra("notification_id", notification.notificationId);
            
            if (actionListener != null) {
                ((MService) actionListener).handlePendingIntent(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void loadNotifications() {
        // While detached, only a flag is set; show() performs the load later.
        if (!isAttachedToWindow()) {
            pendingRefresh = true;
            return;
        }
        // subscribeOn moves the ViewDataLoader call to the io scheduler wherever it sits in the
        // chain, and observeOn delivers its result to LoadResultCallback on the main thread.
        if (dataEnabled) {
            // subscribe and keep the subscription so it is disposed with the view
            Single source = Single.fromCallable(new ViewDataLoader(this, 0)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).map(Functions.identity());
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new LoadResultCallback(this, 5), Functions.ON_ERROR_MISSING);
            source.subscribe(observer);
            disposables.add(observer);
        }
    }
    
    private void getData() {
        // Sent only once, from the constructor.
        Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("command", "list");
        context.sendBroadcast(intent);
    }
    
}
