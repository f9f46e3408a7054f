/*
 * Supplies a new ViewHolderRecycler on each get(), built from four values taken from stored
 * suppliers. The four-argument constructor takes them in executor, store, settings, listeners
 * order, which differs from the field declaration order. The no-argument constructor fills the
 * slots with empty map-like containers instead.
 */
package com.google.android.gms.compat;

import android.util.SparseArray;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ValueSupplier {
    public final Object executorProvider;
    public final Object settingsProvider;
    public final Object listenersProvider;
    public final Object storeProvider;

    public ServiceFactory(Object obj, Object obj2, Object obj3, Object obj4) {
        this.executorProvider = obj;
        this.storeProvider = obj2;
        this.settingsProvider = obj3;
        this.listenersProvider = obj4;
    }

    @Override
    public final Object get() {
        // Each call asks every supplier again, so the recycler gets whatever they return at that
        // moment, in executor, store, settings, listeners order.
        return new ViewHolderRecycler((Executor) ((ValueSupplier) this.executorProvider).get(), (DataStore) ((ValueSupplier) this.storeProvider).get(), (SchedulerSettings) ((ValueSupplier) this.settingsProvider).get(), (ListenerRegistry) ((ValueSupplier) this.listenersProvider).get());
    }

    public ServiceFactory() {
        this.executorProvider = new ArrayMapCompat<>();
        this.settingsProvider = new SparseArray<>();
        this.listenersProvider = new LongSparseArrayCompat<>();
        this.storeProvider = new ArrayMapCompat<>();
    }
}
