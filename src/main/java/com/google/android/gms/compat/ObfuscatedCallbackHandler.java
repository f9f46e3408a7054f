package com.google.android.gms.compat;

import android.content.ClipData;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;
import com.selsalor.notification.lockscreen.activity.FingerprintAndPassCodeActivity;
import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;
import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// One handler for several callbacks; mode selects which body runs on the target.
public final class ObfuscatedCallbackHandler implements kx, wo0.a, aj0.a, nf, NativeAd.OnNativeAdLoadedListener, a0 {
    public final int mode;
    public final Object target;

    /**
     * Mode 5 shows the first bitmap in the background settings screen. Modes 8 and 9 replace a
     * group's items and refresh its adapter. Any other mode fills both previews.
     */
    @Override
    public final void a(Object obj) {
        switch (this.mode) {
            case 5: {
                BackgroundSettingsActivity activity = (BackgroundSettingsActivity) this.target;
                Bitmap[] bitmaps = (Bitmap[]) obj;
                uv0.t(activity.previewImage, bitmaps[0]);
                return;
            }
            case 8: {
                GroupTimeNotificationView view = (GroupTimeNotificationView) this.target;
                List list = (List) obj;
                int defaultState = GroupTimeNotificationView.DEFAULT_STATE;
                // The view and its adapter share one copy of the incoming list, so later changes
                // to the caller's list reach neither.
                ArrayList items = view.items = new ArrayList<>(list);
                TimeNotificationAdapter adapter = view.adapter;
                Objects.requireNonNull(adapter);
                adapter.items = items;
                adapter.refresh();
                return;
            }
            case 9: {
                GroupTitleNotificationView view = (GroupTitleNotificationView) this.target;
                List list = (List) obj;
                int defaultState = GroupTitleNotificationView.DEFAULT_STATE;
                ArrayList items = view.items = new ArrayList<>(list);
                TitleNotificationAdapter adapter = view.adapter;
                Objects.requireNonNull(adapter);
                adapter.items = items;
                adapter.refresh();
                return;
            }
            // This path expects an array of at least two bitmaps, first for the first preview and
            // second for the second.
            default: {
                DualPreviewView view = (DualPreviewView) this.target;
                Bitmap[] bitmaps = (Bitmap[]) obj;
                BitmapHelper.setBitmap(view.firstPreview, bitmaps[0]);
                BitmapHelper.setBitmap(view.secondPreview, bitmaps[1]);
                return;
            }
        }
    }

    /**
     * Mode 1 returns the target's own d() result. Every other mode returns null after its side
     * effect.
     */
    @Override
    public final Object d() {
        switch (this.mode) {
            case 1:
                return ((mn) this.target).d();
            case 2:
                ((gv0) this.target).i.a();
                return null;
            default: {
                kz0 initializer = (kz0) this.target;
                for (qt0 context : initializer.b.K()) {
                    // Every entry from K() is passed with the same second argument, 1.
                    initializer.c.b(context, 1);
                }
                return null;
            }
        }
    }

    /**
     * Each row gives an int from column 0 and a string from column 1, both passed with
     * MESSAGE_TOO_OLD. An empty cursor does nothing, and the result is always null.
     */
    @Override
    public final Object b(Object obj) {
        aj0 store = (aj0) this.target;
        Cursor cursor = (Cursor) obj;
        rm encoding = aj0.h;
        while (cursor.moveToNext()) {
            int value = cursor.getInt(0);
            String label = cursor.getString(1);
            store.f(value, n10.a.MESSAGE_TOO_OLD, label);
        }
        return null;
    }

    /**
     * The held ad is destroyed before being replaced, so the activity keeps a reference to
     * only the newest ad.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        FingerprintAndPassCodeActivity activity = (FingerprintAndPassCodeActivity) this.target;
        NativeAd previousAd = activity.adHolder;
        if (previousAd != null) {
            previousAd.destroy();
        }
        activity.adHolder = unifiedNativeAd;
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // Any binding failure is printed and swallowed, and the view is still shown below even if
        // partly bound.
        try {
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            View headlineView = adView.getHeadlineView();
            Objects.requireNonNull(headlineView);
            ((TextView) headlineView).setText(unifiedNativeAd.getHeadline());
            if (unifiedNativeAd.getCallToAction() == null) {
                View callToActionView = adView.getCallToActionView();
                Objects.requireNonNull(callToActionView);
                // 4 is View.INVISIBLE, so the slot keeps its space. 0 below is VISIBLE.
                callToActionView.setVisibility(4);
            } else {
                View callToActionView2 = adView.getCallToActionView();
                Objects.requireNonNull(callToActionView2);
                callToActionView2.setVisibility(0);
                ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            }
            if (unifiedNativeAd.getIcon() == null) {
                View iconView = adView.getIconView();
                Objects.requireNonNull(iconView);
                // 8 is View.GONE, so a missing icon takes no space.
                iconView.setVisibility(8);
            } else {
                View iconView2 = adView.getIconView();
                Objects.requireNonNull(iconView2);
                ((ImageView) iconView2).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(0);
            }
            if (unifiedNativeAd.getAdvertiser() == null) {
                View advertiserView = adView.getAdvertiserView();
                Objects.requireNonNull(advertiserView);
                advertiserView.setVisibility(4);
            } else {
                View advertiserView2 = adView.getAdvertiserView();
                Objects.requireNonNull(advertiserView2);
                ((TextView) advertiserView2).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(0);
            }
            // The ad is attached only after every asset view has been registered and filled.
            adView.setNativeAd(unifiedNativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The ad is shown only when the loader is no longer loading. removeAllViews keeps at most one ad
        // view in the container.
        if (!activity.adLoader.isLoading()) {
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(adView);
            activity.adContainer.setVisibility(0);
        }
    }

    /**
     * Takes content committed by an input method. Bit 1 of flags asks for read permission on the
     * content URI first. If that request throws, the content is refused.
     */
    public final boolean e(lx inputContentInfo, int flags, Bundle opts) {
        final View view = (View) this.target;
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfo.a.a();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentInfo.a.d();
            // The caller's bundle is copied, not written into, before the content info is added.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // The clip carries the content's description and URI as a single item.
        ClipData clipData = new ClipData(inputContentInfo.a.c(), new ClipData.Item(inputContentInfo.a.e()));
        // API 31 and up uses one builder and older levels another. Both are given source 2.
        qf.b builder = Build.VERSION.SDK_INT >= 31 ? new qf.a(clipData, 2) : new qf.c(clipData, 2);
        builder.c(inputContentInfo.a.b());
        builder.b(opts);
        // Returns true only when q(...) gives back null.
        return ow0.q(view, builder.a()) == null;
    }

    @Override
    public final void run() {
        SettingsController controller = (SettingsController) this.target;
        // Always passes true.
        controller.applyGrouping(true);
    }

    /**
     * The mode must match the target's type for whichever callback runs, or the cast there throws
     * ClassCastException.
     */
    public ObfuscatedCallbackHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
