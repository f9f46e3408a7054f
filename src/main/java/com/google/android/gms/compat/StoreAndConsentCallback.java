/*
 * Two unrelated callbacks share this class, and what target and value must be depends on which one
 * is called. run() needs a NotificationService and a list of LockScreenNotification;
 * onConsentInfoUpdateSuccess needs a MainSettingsActivity and a consent listener. A wrong pair
 * only fails when the callback runs, as a ClassCastException.
 */
package com.google.android.gms.compat;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.service.NotificationService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;

/**
 * Stores the list NotificationService has just built: the table of stored notifications is replaced
 * by it, with each text swapped for the hidden-content text while hiding content is on.
 * Built with the main settings screen and its consent listener, it is told that the consent
 * information is up to date: it shows the consent form if one is required, then tells the listener
 * that gathering has finished (with the form's error, or null).
 */
public final class StoreAndConsentCallback implements Action, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object target;

    public final Object value;

    public StoreAndConsentCallback(Object target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        NotificationService service = (NotificationService) this.target;
        List<UserNotification> rows = new ArrayList<>();
        // Every element must be a LockScreenNotification; an empty list still reaches insertAll,
        // with no rows.
        for (Object object : (List<?>) this.value) {
            LockScreenNotification item = (LockScreenNotification) object;
            UserNotification row = new UserNotification();
            row.id = item.id;
            row.notificationId = item.notificationId;
            row.packageName = item.packageName;
            row.appName = item.appName;
            // postTime is stored as timePosted; the other fields keep their names.
            row.timePosted = item.postTime;
            row.title = item.title;
            // hideContent is read when run() executes, not when the list was built, so toggling it
            // in between changes what is stored.
            row.content = service.hideContent ? service.hiddenText : item.text;
            row.key = item.key;
            rows.add(row);
        }
        // getValue() on the Lazy creates the secondary store on first use, so the first run may
        // also build it.
        PreferenceHolder.INSTANCE.getSecondaryStoreLazy().getValue().getDao().insertAll(rows);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        MainSettingsActivity activity = (MainSettingsActivity) this.target;
        GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onGathered = (GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener) this.value;
        // The activity hosts the form, so it must still be alive when this runs.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onGathered::consentGatheringComplete);
    }
}
