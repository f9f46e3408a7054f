/*
 * Adds no members; it only re-exposes a.f under a name in this package.
 */
package com.google.android.gms.compat;

public interface ApiClientHandle extends com.google.android.gms.common.api.a.f {
}
