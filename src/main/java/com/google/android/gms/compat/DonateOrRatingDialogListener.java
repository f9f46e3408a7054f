/*
 * A dialog button listener switched on mode. Mode 0 starts a purchase through the settings
 * screen's IapManager, and mode 1 closes a rating screen. target is cast to the activity of its
 * case, so a mismatched pair throws ClassCastException on the first tap. Any other mode does
 * nothing.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.RattingActivity;

/**
 * Dialog button listener posted with a target and a case number.
 * 0: the donate sheet of the main settings screen: the row at index which buys
 * IapManager.PRODUCT_IDS[which] through the store's purchase screen; a product whose details the
 * store has not sent cannot be bought, and nothing happens.
 * 1: the later button of RattingActivity's rating dialog: closes the dialog and the screen.
 */
public final class DonateOrRatingDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final Object target;

    public DonateOrRatingDialogListener(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                MainSettingsActivity activity = (MainSettingsActivity) this.target;
                IapManager manager = activity.billingManager;
                // which indexes PRODUCT_IDS, so the sheet's rows must follow its order. A row past
                // its end throws from List.get.
                String productId = IapManager.PRODUCT_IDS.get(which);
                // The cache is keyed by product id and holds only the products the store has
                // already described.
                SkuDetails skuDetails = manager.cache.get(productId);
                if (skuDetails == null) {
                    // Only a warning is logged. The dialog is not dismissed here and the user gets
                    // no message.
                    Log.w("IAPManager", "No SKU details for " + productId);
                    return;
                }
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                // The purchase screen opens over the manager's activity.
                manager.billingClient.launchBillingFlow(manager.activity, params);
                return;
            }
            case 1:
                // The dialog is dismissed before the screen is finished.
                dialog.dismiss();
                ((RattingActivity) target).finish();
                break;
        }
    }
}
