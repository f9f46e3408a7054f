/*
 * Serves as one object for three callback roles, chosen by how it is called and by mType. As an
 * RxJava Consumer it puts a bitmap into a background preview. As an Action it runs a step for type
 * 2 or 3. As a billing listener it handles a purchase acknowledgement. Each role casts mTarget to
 * the class it expects, so the target passed to the constructor must match the role it is used in.
 */
package com.google.android.gms.compat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.StylesSettingsActivity;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class UiTaskRunnable implements Action, Consumer<Object>, AcknowledgePurchaseResponseListener {

    public final int mType;

    public final Object mTarget;

    @Override
    public final void accept(final Object value) {
        // Ignores mType; the value must be a non-empty Bitmap array, and only its first element is
        // shown.
        BackgroundSettingsActivity activity = (BackgroundSettingsActivity) mTarget;
        Bitmap[] results = (Bitmap[]) value;

        LockScreenUtils.setImageBitmapSafely(activity.previewImage, results[0]);
    }

    public UiTaskRunnable(final Object target, final int type) {
        this.mType = type;
        this.mTarget = target;
    }

    @Override
    public final void run() {
        // Only types 2 and 3 do anything; any other type leaves run with no effect.
        switch (mType) {
            case 3:
                StylesSettingsActivity stylesActivity = (StylesSettingsActivity) mTarget;
                // The activity itself handles both button clicks, so its onClick must tell them
                // apart.
                stylesActivity.getBinding().primaryButton.setOnClickListener(stylesActivity);
                stylesActivity.getBinding().secondaryButton.setOnClickListener(stylesActivity);
                break;
            case 2:
                MainSettingsActivity settingsActivity = (MainSettingsActivity) mTarget;
                settingsActivity.startLockService();
                // The preference is written after the service starts, recording the service as
                // enabled with 1.
                PreferenceValues.putInt(settingsActivity.getSharedPrefs(), "SAVE_ENABLE_SERVICE", 1);
                break;
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Ignores mType; the target must be the IapManager that began the acknowledgement.
        IapManager manager = (IapManager) mTarget;
        // Only a zero value takes the acknowledged path. Any other value is logged together with
        // the debug message.
        if (billingResult.getResponseCode() == 0) {
            Log.i("IAPManager", "Purchase is acknowledged ");
            // Stores the flag so the pending-purchase prompt is not shown again.
            PreferenceValues.putBoolean(manager.prefs,
                "helper_no_show_pending_purchase", true);
            Activity activity = manager.activity;
            // The dialog step is posted to the UI thread only while an activity is attached;
            // otherwise only the preference is saved.
            if (activity != null) {
                activity.runOnUiThread(new DialogRunnable(manager, 2));
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Purchase is not acknowledged ");
            sb.append(billingResult.getDebugMessage());
            Log.i("IAPManager", sb.toString());
        }
    }

}
