/*
 * Base for an API call whose subclasses implement execute against a client and complete the given
 * TaskCompletionSource; enabled stays false whenever features is null, whatever flag is passed.
 */
package com.google.android.gms.compat;

public abstract class TaskApiCall<A extends com.google.android.gms.common.api.a.b, ResultT> {
    public final boolean enabled;
    public final Feature[] features;

    public TaskApiCall(Feature[] features, boolean enabled) {
        this.features = features;
        this.enabled = features != null && enabled;
    }

    /**
     * Holds the RemoteCall for a call being built.
     */
    public static final class ApiCallBuilder<A extends com.google.android.gms.common.api.a.b, ResultT> {
        public RemoteCall remoteCall;
    }

    public abstract void execute(A client, TaskCompletionSource<ResultT> source);
}
