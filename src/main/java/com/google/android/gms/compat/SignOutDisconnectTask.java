/*
 * When run, reaches through the sign-out client's connection to its a.f instance and calls i with
 * a message naming that instance.
 */
package com.google.android.gms.compat;

public final class SignOutDisconnectTask implements Runnable {
    public final SignOutClient holder;

    @Override
    public final void run() {
        com.google.android.gms.common.api.a.f fVar = this.holder.connection.client;
        // Uses the runtime class, so the message names the concrete subclass rather than a.f.
        String name = fVar.getClass().getName();
        fVar.i(name.concat(" disconnecting because it was signed out."));
    }

    public SignOutDisconnectTask(SignOutClient client) {
        this.holder = client;
    }
}
