/*
 * Serves four callback roles, chosen by how an instance is handed out. As an rx Consumer it pushes
 * a loaded list into a notification group view, or two bitmaps into the lock screen. As an rx
 * Action it reads the bundled wallpaper entries into a presenter. As a consent listener it reacts
 * to the end of ads consent gathering. target and kind are fixed at construction; on consent
 * failure, target is another LoadResultCallback that the call is delegated to.
 */
package com.google.android.gms.compat;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.customview.SettingsItem1;
import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;
import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView;
import com.selsalor.notification.lockscreen.widget.CustomTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Each method casts target to the type its own callback expects, so target must match whichever interface
 * this instance is handed to; kind only picks the branch in accept.
 */
public final class LoadResultCallback implements Consumer<Object>, Action, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Read only by accept(); the other callbacks ignore it.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void accept(final Object result) {
        // 5 and 6 refresh a notification group list, anything else sets the two bitmaps
        switch (this.kind) {
            case 5: {
                final GroupTimeNotificationView timeView = (GroupTimeNotificationView) this.target;
                // A null result throws in the copy constructor before anything is assigned;
                // otherwise the fresh copy becomes the list shared by the view and its adapter.
                final ArrayList items = new ArrayList<>((List) result);
                // The view's list is replaced before the adapter check below, so the view is
                // updated even when that check then throws.
                timeView.items = items;
                final TimeNotificationAdapter adapter = timeView.adapter;
                // Throws if the view's adapter has not been set yet, before any field is touched.
                Objects.requireNonNull(adapter);
                adapter.items = items;
                adapter.notifyDataSetChanged();
                return;
            }
            case 6: {
                final GroupTitleNotificationView titleView = (GroupTitleNotificationView) this.target;
                final ArrayList items = new ArrayList<>((List) result);
                titleView.notifications = items;
                final NotificationGroupAdapter adapter = titleView.groupAdapter;
                Objects.requireNonNull(adapter);
                // setGroupList receives the same copied list that the view now holds.
                adapter.setGroupList(items);
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                final LockScreenView lockScreenView = (LockScreenView) this.target;
                // Expects at least two bitmaps: index 0 goes to backgroundView and index 1 to passCodeBackground.
                final Bitmap[] bitmaps = (Bitmap[]) result;
                // A result with fewer than two bitmaps throws ArrayIndexOutOfBoundsException at
                // the second read, after the first bitmap is already shown.
                LockScreenUtils.setImageBitmapSafely(lockScreenView.backgroundView, bitmaps[0]);
                LockScreenUtils.setImageBitmapSafely(lockScreenView.passCodeBackground, bitmaps[1]);
                return;
            }
        }
    }

    public LoadResultCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A non-null error is only logged. The code below runs either way and decides from the consent
     * manager's current state, not from the error.
     */
    public final void consentGatheringComplete(final FormError error) {
        final MainSettingsActivity activity = (MainSettingsActivity) this.target;
        if (error != null) {
            // Logged as "code: message"; for example, error code 2 with message "timeout" gives
            // "2: timeout".
            Log.w("AppLog", String.format("%s: %s", Integer.valueOf(error.getErrorCode()), error.getMessage()));
        }
        if (activity.consentManager.canRequestAds()) {
            // getAndSet makes MobileAds start at most once, however often consent is reported.
            if (!activity.adsInitStarted.getAndSet(true)) {
                MobileAds.initialize(activity, new MainOrOthersAdsInitListener(activity, 0));
            }
        } else {
            try {
                // Without consent, the banner container is emptied, and any failure there is
                // ignored.
                if (LockScreenUtils.o(activity.getSharedPrefs())) {
                    activity.getBinding().flAdplaceholder.removeAllViews();
                }
            } catch (Exception ignored) {
                // failing to clear the ad container is not fatal
            }
        }
        // Only when the privacy options are required is the privacy item relabeled and given a
        // click handler.
        if (activity.consentManager.consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            final SettingsItem1 privacyItem = activity.getBinding().privacySettings;
            final String title = activity.getString(R.string.privacy_settings);
            // Throws NullPointerException when the binding has no privacySettings item, before the
            // title is changed.
            Objects.requireNonNull(privacyItem);
            final SettingItem1Binding itemBinding = privacyItem.binding;
            ((CustomTextView) itemBinding.tvTitle).setText(title);
            // setOnClickListener replaces any earlier handler, so repeated calls leave exactly
            // one.
            activity.getBinding().privacySettings.setOnClickListener(new ActionClickListener(activity, 1));
        }
    }

    // Loads the wallpaper list bundled in the assets
    @Override
    public final void run() throws IOException, JSONException {
        final WallpaperListPresenter presenter = (WallpaperListPresenter) this.target;
        // try-with-resources below closes the reader, and through it this stream, even when
        // reading fails.
        final InputStream stream = presenter.context.getAssets().open("wallpaper.json");
        final String json;
        try (Reader reader = new BufferedReader(new InputStreamReader(stream, kotlin.text.Charsets.UTF_8), 8192)) {
            final StringWriter writer = new StringWriter();
            final char[] buffer = new char[8192];
            // Each read returns up to 8192 characters; a 20000-character asset could arrive as
            // 8192, 8192 and 3616 before read returns -1.
            int read = reader.read(buffer);
            // read returns -1 at end of stream, so the whole asset ends up in json.
            while (read >= 0) {
                writer.write(buffer, 0, read);
                read = reader.read(buffer);
            }
            json = writer.toString();
        }
        // The asset must hold a top-level JSON array of objects; anything else throws
        // JSONException here.
        final JSONArray array = new JSONArray(json);
        final int length = array.length();
        for (int i = 0; i < length; i++) {
            final DataRecord item = new DataRecord();
            final JSONObject jsonObject = array.getJSONObject(i);
            // Each name comes from its index, so entry 2 becomes "2.img". Both url and thumb are
            // prefixed with presenter.baseUrl. A missing key throws and stops the loop, keeping the items
            // already added.
            item.setFirstValue(i + ".img");
            // Plain concatenation with no separator added: baseUrl "B/" and url "a.jpg" give
            // "B/a.jpg".
            item.setSecondValue(presenter.baseUrl + jsonObject.getString("url"));
            item.setThirdValue(presenter.baseUrl + jsonObject.getString("thumb"));
            // Entries are appended to whatever the list already holds; nothing is cleared first.
            presenter.wallpapers.add(item);
        }
    }

    /**
     * target here is another LoadResultCallback whose own target must be a MainSettingsActivity; a
     * failure is handled exactly like a finished gathering that carries this error.
     */
    @Override
    public final void onConsentInfoUpdateFailure(final FormError error) {
        ((LoadResultCallback) this.target).consentGatheringComplete(error);
    }
}
