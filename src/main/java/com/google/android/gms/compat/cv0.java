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
public final class cv0 implements Action, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object target;

    public final Object value;

    public cv0(Object object, Object value) {
        this.target = object;
        this.value = value;
    }

    @Override
    public final void run() {
        NotificationService service = (NotificationService) this.target;
        List<UserNotification> rows = new ArrayList<>();
        for (Object object : (List<?>) this.value) {
            j80 item = (j80) object;
            UserNotification row = new UserNotification();
            row.id = item.a;
            row.notificationId = item.b;
            row.packageName = item.c;
            row.appName = item.d;
            row.timePosted = item.e;
            row.title = item.f;
            row.content = service.hideContent ? service.hiddenText : item.g;
            row.key = item.h;
            rows.add(row);
        }
        ((DaoHolder) PreferenceHolder.INSTANCE.getSecondaryStoreLazy().getValue()).getDao().insertAll(rows);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        MainSettingsActivity activity = (MainSettingsActivity) this.target;
        GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onGathered = (GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener) this.value;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onGathered::consentGatheringComplete);
    }
}
