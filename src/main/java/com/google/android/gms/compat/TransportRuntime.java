/*
 * Keeps a lazily built process-wide component in e and builds runtime instances that carry four
 * collaborators. b(Context) must run before a(), which otherwise throws IllegalStateException.
 * c(lm) pairs the destination's encodings with a context built from a builder whose a is "cct" and
 * whose b comes from destination.b(), returning both with this runtime in an rt0.
 */
package com.google.android.gms.compat;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * Singleton reached through e, which b(Context) sets and a() reads.
 */
public final class TransportRuntime implements tt0 {
    /**
     * Written once under the class lock and read without it.
     */
    public static volatile ch e;

    public final dd b;

    public final sj0 c;
    public final gv0 d;

    public final dd a;

    public TransportRuntime(dd storage, dd eventStore, sj0 clock, gv0 dispatcher, kz0 initializer) {
        this.a = storage;
        this.b = eventStore;
        this.c = clock;
        this.d = dispatcher;
        // Starts the initializer's task on its own executor as soon as the instance is built.
        initializer.a.execute(new PendingLaunchTask(initializer, 5));
    }

    /**
     * Throws until b(Context) has run at least once.
     */
    public static TransportRuntime a() {
        ch component = e;
        if (component != null) {
            // Goes through n.get() on each call, so whether the same instance comes back depends
            // on n.
            return component.n.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    /**
     * Double-checked locking; e is volatile so other threads see a fully built ch. Only the first
     * context is used, and later calls do nothing.
     */
    public static void b(Context context) {
        if (e == null) {
            synchronized (TransportRuntime.class) {
                if (e == null) {
                    // Checked only when the instance is created, so a null context passes once e
                    // is set.
                    Objects.requireNonNull(context);
                    e = new ch(context);
                }
            }
        }
    }

    public final rt0 c(lm destination) {
        Set set;
        // Encodings supported by the destination, otherwise just "proto"
        if (destination instanceof lm) {
            // Wraps the static oa.d in an unmodifiable view, so code holding the set cannot add
            // encodings to it.
            Objects.requireNonNull((oa) destination);
            set = Collections.unmodifiableSet(oa.d);
        } else {
            set = Collections.singleton(new rm("proto"));
        }
        qt0.a builder = qt0.a();
        Objects.requireNonNull(destination);
        e7.a contextBuilder = (e7.a) builder;
        contextBuilder.a = "cct";
        contextBuilder.b = ((oa) destination).b();
        return new rt0(set, contextBuilder.b(), this);
    }
}
