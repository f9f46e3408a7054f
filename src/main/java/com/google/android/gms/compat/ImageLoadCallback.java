package com.google.android.gms.compat;

import android.graphics.drawable.Drawable;

public abstract class ImageLoadCallback {
    public ImageRequest mRequest;
    
    /**
     * Both hooks do nothing by default, so subclasses override only what they need.
     */
    public void onLoadStarted(Drawable drawable) {
    }
    public void onLoadFailed(Drawable drawable) {
    }
}
