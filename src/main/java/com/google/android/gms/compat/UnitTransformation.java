/*
 * Implements ws0 by returning the input resource untouched, whatever the context, width and
 * height, so applying it allocates and changes nothing.
 */
package com.google.android.gms.compat;

import android.content.Context;

import java.security.MessageDigest;

// Transformation that hands the resource back unchanged
public final class UnitTransformation<T> implements ws0<T> {

    /**
     * Shared instance, since the transformation holds no state.
     */
    public static final UnitTransformation b = new UnitTransformation();

    @Override
    public final xg0<T> b(Context context, xg0<T> resource, int width, int height) {
        return resource;
    }

    /**
     * Adds nothing to the digest, so the cache key is left unchanged.
     */
    @Override
    public final void a(MessageDigest messageDigest) {
    }

}
