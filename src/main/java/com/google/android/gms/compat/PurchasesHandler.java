/*
 * A purchases query callback that dispatches on mode. In mode 5 it hands the returned list to
 * target as an IapManager; other modes do nothing.
 */
package com.google.android.gms.compat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Answers of the store's purchase queries. mode 5: the in-app purchases the store knows go to the
 * IapManager, which unlocks only purchases whose signature it can verify.
 */
public final class PurchasesHandler implements PurchasesResponseListener {
    public final int mode;

    public final Object target;

    public PurchasesHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        switch (this.mode) {
            // target must be an IapManager in mode 5, or the cast throws ClassCastException.
            case 5:
                ((IapManager) this.target).handlePurchases(purchases);
                return;
        }
    }
}
