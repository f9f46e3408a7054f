/*
 * Base callback for an image load whose start and failure hooks do nothing until a subclass
 * overrides them; mRequest can hold the Glide request.
 */
package com.google.android.gms.compat;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

public abstract class ImageLoadCallback {
    public Request mRequest;
    
    public void onLoadStarted(Drawable drawable) {
    }
    public void onLoadFailed(Drawable drawable) {
    }
}
