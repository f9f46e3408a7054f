/*
 * Holds one int constant, set to zero in a static initializer that also fetches the class loader.
 */
package com.google.android.gms.compat;

public final class ResourceConstants {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        ResourceConstants.class.getClassLoader();
    }
}
