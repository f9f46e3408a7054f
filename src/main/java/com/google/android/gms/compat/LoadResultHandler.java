/*
 * Another multi-role callback. As an rx Consumer it hands results to handleResult, which fills a
 * background preview or a notification group view, switching on mode. As a native-ad listener it
 * binds each loaded ad into FingerprintAndPassCodeActivity's ad container. mode matters only in
 * handleResult; onNativeAdLoaded always casts target to that activity.
 */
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

import io.reactivex.functions.Consumer;

// One handler for several callbacks; mode selects which body runs on the target.
public final class LoadResultHandler implements Consumer<Object>, NativeAd.OnNativeAdLoadedListener {
    public final int mode;
    public final Object target;

    /**
     * Mode 5 shows the first bitmap in the background settings screen. Modes 8 and 9 replace a
     * group's items and refresh its adapter.
     */
    public final void handleResult(Object result) {
        // Any mode other than 5, 8 or 9 returns without touching the target or the result.
        switch (this.mode) {
            case 5: {
                BackgroundSettingsActivity activity = (BackgroundSettingsActivity) this.target;
                Bitmap[] bitmaps = (Bitmap[]) result;
                // Only bitmaps[0] is read, so a one-element array is enough; an empty array throws
                // ArrayIndexOutOfBoundsException.
                LockScreenUtils.setImageBitmapSafely(activity.previewImage, bitmaps[0]);
                return;
            }
            case 8: {
                GroupTimeNotificationView view = (GroupTimeNotificationView) this.target;
                // A null result throws NullPointerException in the ArrayList copy below, before
                // view.items changes.
                List list = (List) result;
                // The view and its adapter share one copy of the incoming list, so later changes
                // to the caller's list reach neither.
                ArrayList items = view.items = new ArrayList<>(list);
                TimeNotificationAdapter adapter = view.adapter;
                // When this throws for a missing adapter, view.items has already been replaced.
                Objects.requireNonNull(adapter);
                adapter.items = items;
                adapter.notifyDataSetChanged();
                return;
            }
            case 9: {
                GroupTitleNotificationView view = (GroupTitleNotificationView) this.target;
                List list = (List) result;
                ArrayList items = view.notifications = new ArrayList<>(list);
                NotificationGroupAdapter adapter = view.groupAdapter;
                Objects.requireNonNull(adapter);
                adapter.setGroupList(items);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * The held ad is destroyed before being replaced, so the activity keeps a reference to
     * only the newest ad.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        FingerprintAndPassCodeActivity activity = (FingerprintAndPassCodeActivity) this.target;
        NativeAd previousAd = activity.nativeAd;
        // An earlier ad is destroyed here even if it was never placed in the container.
        if (previousAd != null) {
            previousAd.destroy();
        }
        // Stored before binding, so the activity holds this ad even if the binding below fails.
        activity.nativeAd = unifiedNativeAd;
        // Inflated with a null parent, so the layout root's XML layout params are not applied when
        // it is added to adContainer.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // Any binding failure is printed and swallowed, and the view is still shown below even if
        // partly bound.
        try {
            // Each asset view is registered with the NativeAdView before it is filled, which lets
            // the ads SDK attribute clicks on it to the ad.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            View headlineView = adView.getHeadlineView();
            Objects.requireNonNull(headlineView);
            ((TextView) headlineView).setText(unifiedNativeAd.getHeadline());
            // The call to action and the advertiser are hidden with INVISIBLE, the icon with GONE;
            // any view that is shown is set VISIBLE explicitly.
            if (unifiedNativeAd.getCallToAction() == null) {
                View callToActionView = adView.getCallToActionView();
                Objects.requireNonNull(callToActionView);
                // INVISIBLE, so the slot keeps its space.
                callToActionView.setVisibility(View.INVISIBLE);
            } else {
                View callToActionView2 = adView.getCallToActionView();
                Objects.requireNonNull(callToActionView2);
                callToActionView2.setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            }
            if (unifiedNativeAd.getIcon() == null) {
                View iconView = adView.getIconView();
                Objects.requireNonNull(iconView);
                // GONE, so a missing icon takes no space.
                iconView.setVisibility(View.GONE);
            } else {
                View iconView2 = adView.getIconView();
                Objects.requireNonNull(iconView2);
                ((ImageView) iconView2).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (unifiedNativeAd.getAdvertiser() == null) {
                View advertiserView = adView.getAdvertiserView();
                Objects.requireNonNull(advertiserView);
                advertiserView.setVisibility(View.INVISIBLE);
            } else {
                View advertiserView2 = adView.getAdvertiserView();
                Objects.requireNonNull(advertiserView2);
                ((TextView) advertiserView2).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // The ad is attached only after every asset view has been registered and filled.
            adView.setNativeAd(unifiedNativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The ad is shown only when the loader is no longer loading. removeAllViews keeps at most one ad
        // view in the container.
        if (!activity.nativeAdLoader.isLoading()) {
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(adView);
            // The container is made visible only here, so it keeps its previous visibility until
            // an ad is shown.
            activity.adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The mode must match the target's type for whichever callback runs, or the cast there throws
     * ClassCastException.
     */
    public LoadResultHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /** As the rx Consumer the background screen subscribes with: the same work as handleResult(). */
    @Override
    public final void accept(Object result) {
        handleResult(result);
    }
}
