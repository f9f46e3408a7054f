/*
 * Serves media bytes to Android's media framework from an in-memory ByteBuffer. It reports the
 * buffer's limit as the size and copies the requested range out on each read. close does nothing,
 * so the buffer stays usable afterward.
 */
package com.google.android.gms.compat;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override // android.media.MediaDataSource, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;
        // A read at or past the limit returns -1 to signal the end of the data.
        if (position >= byteBuffer.limit()) {
            return -1;
        }
        // Reads move the wrapped buffer's own position, so anything else sharing this buffer sees
        // it change.
        byteBuffer.position((int) position);
        // The copy is clamped to what is left: with limit 100, position 90 and size 32, 10 bytes
        // are copied and 10 is returned.
        int count = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(buffer, offset, count);
        return count;
    }
}
