// Stand-in for the Google Mobile Ads SDK view com.google.android.gms.ads.nativead.MediaView: the
// slot of a native ad layout where the ad's image or video goes. Here a plain FrameLayout.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
