/*
 * Decodes images from a ParcelFileDescriptor. It wraps the descriptor in an image reader that
 * shares the downsampler's parsers and array pool. The downsampler then decodes it with the
 * requested size, the options and empty callbacks.
 */
package com.google.android.gms.compat;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.Objects;

public final class ParcelFileDescriptorDecoder implements ResourceDecoder {
    public final Downsampler downsampler;

    public ParcelFileDescriptorDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override  // com.google.android.gms.compat.ResourceDecoder
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor)source;
        return this.downsampler.decode(new ImageReader.ParcelFileDescriptorImageReader(descriptor, this.downsampler.parsers, this.downsampler.arrayPool), width, height, options, Downsampler.EMPTY_CALLBACKS);
    }

    @Override  // com.google.android.gms.compat.ResourceDecoder
    public final boolean handles(Object source, Options options) {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor)source;
        // Accepts every source. The only check is that a downsampler is set, which throws
        // NullPointerException when it is null.
        Objects.requireNonNull(this.downsampler);
        return true;
    }
}
