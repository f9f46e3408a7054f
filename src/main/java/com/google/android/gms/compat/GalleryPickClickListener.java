/*
 * A click listener that opens the system picker for device images.
 */
package com.google.android.gms.compat;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.selsalor.notification.lockscreen.activity.SelectImageSDActivity;

/**
 * The gallery button: lets the user pick a picture; the answer comes back as request 12457.
 */
public final class GalleryPickClickListener implements View.OnClickListener {
    public final SelectImageSDActivity activity;

    public GalleryPickClickListener(SelectImageSDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // ACTION_PICK on the external images URI lists the gallery's pictures. The chosen one is
        // delivered to the activity's onActivityResult with request code 12457.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12457);
    }
}
