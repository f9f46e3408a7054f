package com.google.android.gms.compat;

public interface ResourceTranscoder<Z, R> {
    /**
     * Converts a resource of type Z into one of type R using the given options.
     */
    Resource<R> transform(Resource<Z> resource, Options options);
}
