package com.selsalor.notification.lockscreen.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.view.animation.BounceInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.compat.NotificationControl;
import com.google.android.gms.compat.NotificationGroupAdapter;
import com.google.android.gms.compat.SlideItemAnimator;
import com.google.android.gms.compat.NotificationGroup;
import com.google.android.gms.compat.NotificationGroupListener;
import com.google.android.gms.compat.LockScreenNotification;
import com.google.android.gms.compat.NotificationActionListener;
import com.google.android.gms.compat.LoadResultCallback;
import com.google.android.gms.compat.ViewDataLoader;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class GroupTitleNotificationView extends RecyclerView implements NotificationGroupListener, NotificationControl {
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public CompositeDisposable disposables;
    public boolean dataEnabled = true;
    public LinearLayoutManager layoutManager;
    public NotificationGroupAdapter groupAdapter;
    public RecyclerView.Adapter displayAdapter;
    public ArrayList notifications;
    public NotificationActionListener actionListener;
    public RecyclerViewExpandableItemManager adapterWrapper;
    public boolean pendingRefresh = false;
    public NotificationReceiver receiver;

    private void getData() {
        Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("command", "list");
        context.sendBroadcast(intent);
    }

    public GroupTitleNotificationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        disposables = new CompositeDisposable();
        // The receiver is registered before getData() broadcasts the "list" request, so the reply
        // cannot arrive before anything is listening.
        receiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lockscreen.NOTIFICATION_LISTENER");
        intentFilter.addAction("ACTION_UNREGISTER_ALL_CUSTOM_VIEW");
        this.context.registerReceiver(receiver, intentFilter);
        notifications = new ArrayList();
        layoutManager = new LinearLayoutManager(this.context, VERTICAL, false);
        adapterWrapper = new RecyclerViewExpandableItemManager(null);
        groupAdapter = new NotificationGroupAdapter(notifications, this.context, adapterWrapper);
        groupAdapter.setListener(this);

        // Wrap the group adapter, restoring any saved state of the wrapper
        displayAdapter = adapterWrapper.createWrappedAdapter(groupAdapter);

        SimpleItemAnimator notificationAnimator = new SlideItemAnimator(new BounceInterpolator());
        notificationAnimator.setSupportsChangeAnimations(false);
        setLayoutManager(layoutManager);
        setAdapter(displayAdapter);
        setItemAnimator(notificationAnimator);
        setHasFixedSize(false);

        // Attach the wrapper's touch handling to this view
        // This throws once the teardown in NotificationReceiver has cleared the listener, or when
        // the wrapper is already bound to another view.
        adapterWrapper.attachRecyclerView(this);
        getData();
    }

    public final void loadNotifications() {
        // A detached view only flags the reload. show() runs it later.
        if (!isAttachedToWindow()) {
            // reload once the view becomes visible again
            pendingRefresh = true;
            return;
        }
        // The list is replaced before the enabled check; setActive(false) empties the adapter too.
        notifications = new ArrayList();
        if (dataEnabled) {
            CompositeDisposable disposableGroup = disposables;
            Single source = Single.fromCallable(new ViewDataLoader(this, 1));
            Scheduler scheduler = AndroidSchedulers.mainThread();
            Single scheduled = source.observeOn(scheduler).subscribeOn(Schedulers.io());
            Single mapped = scheduled.map(Functions.identity());
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new LoadResultCallback(this, 6), Functions.ON_ERROR_MISSING);
            mapped.subscribe(observer);
            // Each subscription joins disposables, so onDetachedFromWindow() cancels loads still
            // in flight.
            disposableGroup.add(observer);
        }
    }

    @Override
    public final void setActive(boolean enabled) {
        // The flag is stored before the reload, so the reload sees the new value.
        this.dataEnabled = enabled;
        // Off empties the list and its adapter at once, as a list built with it off shows.
        if (!enabled) {
            new LoadResultCallback(this, 6).accept(new ArrayList());
        }
        this.loadNotifications();
    }

    @Override
    public final void show() {
        // The flag is cleared first, so one deferred reload runs only once, even when data is
        // disabled.
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            if (this.dataEnabled) {
                CompositeDisposable disposableGroup = this.disposables;
                Single source = Single.fromCallable(new ViewDataLoader(this, 1));
                Scheduler scheduler = AndroidSchedulers.mainThread();
                Single scheduled = source.observeOn(scheduler).subscribeOn(Schedulers.io());
                Single mapped = scheduled.map(Functions.identity());
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new LoadResultCallback(this, 6), Functions.ON_ERROR_MISSING);
                mapped.subscribe(observer);
                disposableGroup.add(observer);
            }
        }
    }

    @Override
    public final void hide() {
        this.layoutManager.scrollToPositionWithOffset(DEFAULT_INDEX, 0);
    }

    public final void removeGroupNotifications(int position) {
        try {
            // A bad position throws here. The exception is only printed, and no broadcast is sent.
            int size = ((NotificationGroup) this.notifications.get(position)).items.size();
            String[] keys = new String[size];
            int[] ids = new int[size];
            for (int index = 0; index < size; ++index) {
                LockScreenNotification item = ((NotificationGroup) this.notifications.get(position)).items.get(index);
                // keys and ids are parallel arrays, where one index describes the same item in both.
                keys[index] = item.key;
                ids[index] = item.id;
            }
            // setPackage limits delivery to receivers in this app.
            Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
            intent.setPackage(context.getPackageName());
            intent.putExtra("command", "remove_notifications");
            intent.putExtra("keys", keys);
            intent.putExtra("ids", ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Orders items so that all items sharing a package follow each other,
    // in the order in which each package first appears
    public final List<LockScreenNotification> groupByPackage(List<LockScreenNotification> items) {
        // Worked example: packages A, B, A, C, B come out as A, A, B, B, C. Each outer pass collects
        // every item with the current package and picks the first package not yet collected for the
        // next pass, so the cost grows with items times distinct packages. An item with a null package
        // throws here.
        ArrayList<LockScreenNotification> grouped = new ArrayList<>();
        String currentPackage = "";
        int added = 0;

        // The loop ends because each pass picks only a package absent from grouped. When no such
        // package is left, every item has been added.
        while (added < items.size()) {
            Iterator<LockScreenNotification> iterator = items.iterator();
            boolean searching = true;
            String nextPackage = currentPackage;

            while (iterator.hasNext()) {
                LockScreenNotification item = iterator.next();
                if (item.packageName.equals(currentPackage)) {
                    grouped.add(item);
                    ++added;
                } else if (searching) {
                    String packageName = item.packageName;
                    Iterator<LockScreenNotification> groupedIterator = grouped.iterator();

                    boolean collected = false;
                    while (groupedIterator.hasNext()) {
                        if (groupedIterator.next().packageName.equals(packageName)) {
                            collected = true;
                            break;
                        }
                    }

                    // Only the first uncollected package in this pass is chosen, which keeps the
                    // first-appearance order.
                    if (!collected) {
                        nextPackage = item.packageName;
                        searching = false;
                    }
                }
            }

            currentPackage = nextPackage;
        }

        return grouped;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposables != null) {
            disposables.clear();
        }

    }

    /** The groups, as NotificationGroupAdapter reads them. */
    public final List<NotificationGroup> getGroups() {
        return notifications;
    }

    /** The context, as NotificationGroupAdapter reads it. */
    public final Context getAppContext() {
        return context;
    }

    @Override
    public void setNotificationActionEvent(NotificationActionListener listener) {
        actionListener = listener;
    }

    public final class NotificationReceiver extends BroadcastReceiver {
        @SuppressLint("StaticFieldLeak")
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction() != null) {
                    // Any other action is ignored. So is a listener event whose notification_event
                    // is not "ios12_data_changed".
                    if (!intent.getAction().equals("ACTION_UNREGISTER_ALL_CUSTOM_VIEW")) {
                        if (intent.getAction().equals("com.lockscreen.NOTIFICATION_LISTENER")) {
                            if ("ios12_data_changed".equals(intent.getStringExtra("notification_event"))) {
                                loadNotifications();
                            }
                        }
                    } else {
                        try {
                            // Teardown runs in a fixed order: unregister the receiver, unhook the
                            // touch listener from the view, then drop the wrapper, animator,
                            // adapter and layout manager. An exception partway stops the rest, and
                            // it is only printed.
                            NotificationReceiver registered = receiver;
                            if (registered != null) {
                                GroupTitleNotificationView.this.context.unregisterReceiver(registered);
                            }

                            if (adapterWrapper != null) {
                                adapterWrapper.release();
                                adapterWrapper = null;
                            }

                            setItemAnimator(null);
                            setAdapter(null);
                            RecyclerView.Adapter wrapped = displayAdapter;
                            if (wrapped != null) {
                                WrapperAdapterUtils.releaseAll(wrapped);
                                displayAdapter = null;
                            }

                            layoutManager = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
