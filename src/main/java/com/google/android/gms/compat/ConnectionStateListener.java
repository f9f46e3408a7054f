/*
 * A ConnectionHelper.Listener that only carries the ConnectionState given to its constructor, in a
 * public final field.
 */
package com.google.android.gms.compat;

public final class ConnectionStateListener implements ConnectionHelper.Listener {
    public final ConnectionState state;

    public ConnectionStateListener(ConnectionState state) {
        this.state = state;
    }
}
