/*
 * Describes byte arrays to a generic array pool: each element is one byte, so an array's size is
 * its length, and new arrays come zero-filled.
 */
package com.google.android.gms.compat;

public final class ByteArrayPoolAdapter implements ArrayPoolAdapter<byte[]> {
    @Override
    public final String getName() {
        return "ByteArrayPool";
    }

    @Override
    public final int getElementSize() {
        return 1;
    }

    @Override
    public final int sizeOf(Object array) {
        return ((byte[])array).length;
    }

    @Override  // com.google.android.gms.compat.ArrayPoolAdapter
    public final Object newArray(int length) {
        return new byte[length];
    }
}
