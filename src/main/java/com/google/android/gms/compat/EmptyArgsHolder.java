/*
 * A holder whose constructor passes null for both ArgsHolder arguments.
 */
package com.google.android.gms.compat;

public final class EmptyArgsHolder extends ArgsHolder {
    protected EmptyArgsHolder() {
        super(null, null);
    }
}
