package com.google.android.gms.compat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.StylesSettingsActivity;
import com.selsalor.notification.lockscreen.service.MService;

/**
 * One class serves several callbacks. mType picks the branch in run, and mTarget must be the
 * matching class, or the cast throws ClassCastException.
 */
public final class UiTaskRunnable implements AcknowledgeListener, LoadCallback {

    public final int mType;

    public final Object mTarget;

    @Override
    public final void onBackgroundLoaded(final Object obj) {
        BackgroundSettingsActivity context = (BackgroundSettingsActivity) mTarget;
        // Only the first bitmap is shown. An empty array throws ArrayIndexOutOfBoundsException
        // here.
        Bitmap[] results = (Bitmap[]) obj;

        ImageLoaderHelper.setImageSafe(context.previewImage, results[0]);
    }

    public UiTaskRunnable(final Object target, final int type) {
        this.mType = type;
        this.mTarget = target;
    }

    @Override
    public final void run() {
        switch (mType) {
            // Every type not listed below, such as 0, 1 or 5, treats mTarget as
            // SettingsController2.
            default:
                SettingsController2 ui2 = (SettingsController2) mTarget;
                ui2.host.dismiss();
                ui2.host.setShown(false);
                break;
            case 6:
                // For type 6, mTarget is a ServiceHolder whose owner's service must be an
                // MService.
                MService context1 = (MService) ((ServiceHolder) mTarget).owner.service;
                context1.onScreenOn();
                break;
            case 4:
                SettingsController ui = (SettingsController) mTarget;
                ui.host.close();
                ui.host.setOpen(false);
                break;
            case 3:
                StylesSettingsActivity context2 = (StylesSettingsActivity) mTarget;
                context2.getBinding().primaryButton.setOnClickListener(context2);
                context2.getBinding().secondaryButton.setOnClickListener(context2);
                break;
            case 2:
                MainSettingsActivity context3 = (MainSettingsActivity) mTarget;
                // Starts the service first, then stores 1 under SAVE_ENABLE_SERVICE.
                context3.startLockService();
                lh.f(context3.getSharedPrefs(), "SAVE_ENABLE_SERVICE", 1);
                break;
        }
    }

    public final void onAcknowledgeResult(com.android.billingclient.api.a iapManager) {
        IapManager manager = (IapManager) mTarget;
        // Only a zero value takes the acknowledged path. Any other value is logged together with
        // b.
        if (iapManager.a == 0) {
            Log.i("IAPManager", "Purchase is acknowledged ");
            // The flag is saved even when no activity is attached to show the dialog.
            lh.d(manager.prefs,
                "helper_no_show_pending_purchase", true);
            Activity ac = manager.activity;
            // With no activity the dialog is skipped. Otherwise runOnUiThread posts it to the UI
            // thread.
            if (ac != null) {
                ac.runOnUiThread(new DialogRunnable(manager, 2));
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Purchase is not acknowledged ");
            sb.append(iapManager.b);
            Log.i("IAPManager", sb.toString());
        }
    }

}
