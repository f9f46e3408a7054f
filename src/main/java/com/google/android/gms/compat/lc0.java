/*
 * Final ro0 implementation whose only state is one public field.
 */
package com.google.android.gms.compat;

public final class lc0 implements ro0
{
    /**
     * Defaults to null until some other code assigns it.
     */
    public ci0.d c;
}
