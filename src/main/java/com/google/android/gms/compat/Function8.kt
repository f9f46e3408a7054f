/*
 * Declares an empty generic interface with nine type parameters and no members.
 */
package com.google.android.gms.compat

public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> {
}
