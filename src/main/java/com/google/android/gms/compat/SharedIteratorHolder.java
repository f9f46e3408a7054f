/*
 * An Iterable whose iterator() returns the one shared CompatUtils.PLAIN_HANDLER on every call.
 */
package com.google.android.gms.compat;

import java.util.Iterator;

public final class SharedIteratorHolder implements Iterable {
    @Override
    public final Iterator iterator() {
        return CompatUtils.PLAIN_HANDLER;
    }
}
