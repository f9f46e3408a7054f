package com.google.android.gms.compat;

/**
 * Passcode listener held by PassCodeScreen, implemented by MService. Its callers cast it to
 * MService.
 */
public interface PassCodeEventListener {
}
