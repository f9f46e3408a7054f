/*
 * Declares an empty interface that types can implement as a marker.
 */
package com.google.android.gms.compat;

public interface MarkerInterface{}
