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
import androidx.recyclerview.widget.c0;

import com.google.android.gms.compat.am0;
import com.google.android.gms.compat.cm0;
import com.google.android.gms.compat.cs;
import com.google.android.gms.compat.d80;
import com.google.android.gms.compat.dm0;
import com.google.android.gms.compat.e80;
import com.google.android.gms.compat.fo;
import com.google.android.gms.compat.he;
import com.google.android.gms.compat.ho;
import com.google.android.gms.compat.hx;
import com.google.android.gms.compat.j80;
import com.google.android.gms.compat.jy;
import com.google.android.gms.compat.lb;
import com.google.android.gms.compat.m7;
import com.google.android.gms.compat.mm0;
import com.google.android.gms.compat.of0;
import com.google.android.gms.compat.pf;
import com.google.android.gms.compat.pf0;
import com.google.android.gms.compat.r01;
import com.google.android.gms.compat.r8;
import com.google.android.gms.compat.t2;
import com.google.android.gms.compat.tj0;
import com.google.android.gms.compat.tt;
import com.google.android.gms.compat.ut;
import com.google.android.gms.compat.vt;
import com.google.android.gms.compat.y5;
import com.google.android.gms.compat.yj0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupTitleNotificationView extends RecyclerView implements fo, tt {
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public he disposables;
    public boolean dataEnabled = true;
    public LinearLayoutManager layoutManager;
    public d80 groupAdapter;
    public ho displayAdapter;
    public ArrayList notifications;
    public jy notificationActionListener;
    public pf0 adapterWrapper;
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
        disposables = new he();
        // The receiver is registered before getData() broadcasts the "list" request, so the reply
        // cannot arrive before anything is listening.
        receiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lockscreen.NOTIFICATION_LISTENER");
        this.context.registerReceiver(receiver, intentFilter);
        notifications = new ArrayList();
        layoutManager = new LinearLayoutManager(1);
        adapterWrapper = new pf0();
        groupAdapter = new d80(notifications, this.context, adapterWrapper);
        groupAdapter.j = (this);

        // Wrap the group adapter, restoring any saved state of the wrapper
        if (!groupAdapter.d_3) {
            throw new IllegalArgumentException("The passed adapter does not support stable IDs");
        }
        if (adapterWrapper.c != null) {
            throw new IllegalStateException("already have a wrapped adapter");
        }
        pf0.c savedState = adapterWrapper.a;
        long[] savedGroupStates = savedState != null ? savedState.c : null;
        adapterWrapper.a = null;
        ho wrappedAdapter = new ho(adapterWrapper, groupAdapter, savedGroupStates);
        adapterWrapper.c = wrappedAdapter;
        wrappedAdapter.p = null;
        wrappedAdapter.q = null;
        displayAdapter = wrappedAdapter;

        c0 notificationAnimator = new mm0(new BounceInterpolator());
        notificationAnimator.g = (false);
        setLayoutManager(layoutManager);
        setAdapter(displayAdapter);
        setItemAnimator(notificationAnimator);
        setHasFixedSize(false);

        // Attach the wrapper's touch handling to this view
        of0 touchListener = adapterWrapper.d;
        // This throws once the teardown in NotificationReceiver has cleared the listener, or when
        // the wrapper is already bound to another view.
        if (touchListener == null) {
            throw new IllegalStateException("Accessing released object");
        }
        if (adapterWrapper.b != null) {
            throw new IllegalStateException("RecyclerView instance has already been set");
        }
        adapterWrapper.b = this;
        t.add(touchListener);
        // The touch slop is read from the view's own context after the wrapper is bound to it.
        adapterWrapper.f = ViewConfiguration.get(adapterWrapper.b.getContext()).getScaledTouchSlop();
        getData();
    }

    public final void loadNotifications() {
        // A detached view only flags the reload. b() runs it later.
        if (!isAttachedToWindow()) {
            // reload once the view becomes visible again
            pendingRefresh = true;
            return;
        }
        // The list is replaced before the enabled check, so turning data off leaves an empty list.
        notifications = new ArrayList();
        if (dataEnabled) {
            he disposableGroup = disposables;
            cm0 source = new cm0<>(new ut(this, 1));
            tj0 scheduler = t2.a();
            r8 scheduled = new dm0<>(source, scheduler).p(yj0.a_4);
            r8 mapped = new am0<>(scheduled, y5.i);
            pf observer = new pf<>(new lb(this, 6), cs.d);
            mapped.l(observer);
            // Each subscription joins disposables, so onDetachedFromWindow() cancels loads still
            // in flight.
            disposableGroup.b(observer);
        }
    }

    @Override
    public final void a(boolean enabled) {
        // The flag is stored before the reload, so the reload sees the new value.
        this.dataEnabled = enabled;
        this.loadNotifications();
    }

    @Override
    public final void b() {
        // The flag is cleared first, so one deferred reload runs only once, even when data is
        // disabled.
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            if (this.dataEnabled) {
                he disposableGroup = this.disposables;
                cm0 source = new cm0<>(new vt(this, 1));
                tj0 scheduler = t2.a();
                r8 scheduled = new dm0<>(source, scheduler).p(yj0.a_4);
                r8 mapped = new am0<>(scheduled, m7.f);
                pf observer = new pf<>(new hx(this, 9), cs.d);
                mapped.l(observer);
                disposableGroup.b(observer);
            }
        }
    }

    @Override
    public final void d() {
        this.layoutManager.z = 0;
        this.layoutManager.A = 0;
        LinearLayoutManager.d pendingState = this.layoutManager.B;
        // The pending state's c is set to -1 together with the zeroed fields, before u0() is
        // called.
        if (pendingState != null) {
            pendingState.c = -1;
        }
        this.layoutManager.u0();
    }

    public final void removeGroupNotifications(int position) {
        try {
            // A bad position throws here. The exception is only printed, and no broadcast is sent.
            int size = ((e80) this.notifications.get(position)).b.size();
            String[] keys = new String[size];
            int[] ids = new int[size];
            for (int index = 0; index < size; ++index) {
                j80 item = (j80) ((e80) this.notifications.get(position)).b.get(index);
                // keys and ids are parallel arrays, where index i describes the same item in both.
                keys[index] = item.h;
                ids[index] = item.a;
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

    // Orders items so that all items sharing a title follow each other,
    // in the order in which each title first appears
    public final List<j80> groupByTitle(List<j80> items) {
        // Worked example: titles A, B, A, C, B come out as A, A, B, B, C. Each outer pass collects
        // every item with the current title and picks the first title not yet collected for the
        // next pass, so the cost grows with items times distinct titles. An item with a null title
        // throws here.
        ArrayList<j80> grouped = new ArrayList<>();
        String currentTitle = "";
        int added = 0;

        // The loop ends because each pass picks only a title absent from grouped. When no such
        // title is left, every item has been added.
        while (added < items.size()) {
            Iterator<j80> iterator = items.iterator();
            boolean searching = true;
            String nextTitle = currentTitle;

            while (iterator.hasNext()) {
                j80 item = iterator.next();
                if (item.c.equals(currentTitle)) {
                    grouped.add(item);
                    ++added;
                } else if (searching) {
                    String title = item.c;
                    Iterator<j80> groupedIterator = grouped.iterator();

                    boolean collected = false;
                    while (groupedIterator.hasNext()) {
                        if (groupedIterator.next().c.equals(title)) {
                            collected = true;
                            break;
                        }
                    }

                    // Only the first uncollected title in this pass is chosen, which keeps the
                    // first-appearance order.
                    if (!collected) {
                        nextTitle = item.c;
                        searching = false;
                    }
                }
            }

            currentTitle = nextTitle;
        }

        return grouped;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposables != null) {
            disposables.c();
        }

    }

    @Override
    public void setNotificationActionEvent(jy actionEvent) {
        notificationActionListener = actionEvent;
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
                                RecyclerView attachedView = adapterWrapper.b;
                                if (attachedView != null) {
                                    of0 touchListener = adapterWrapper.d;
                                    if (touchListener != null) {
                                        attachedView.t.remove(touchListener);
                                        // The listener is also cleared when it is the one
                                        // currently held in u, not only from the list in t.
                                        if (attachedView.u == touchListener) {
                                            attachedView.u = null;
                                        }
                                    }
                                }

                                // Clearing d makes any later attach attempt throw "Accessing
                                // released object".
                                adapterWrapper.d = null;
                                adapterWrapper.b = null;
                                adapterWrapper.a = null;
                                adapterWrapper = null;
                            }

                            setItemAnimator(null);
                            setAdapter(null);
                            ho wrapped = displayAdapter;
                            if (wrapped != null) {
                                r01.b(wrapped);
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
