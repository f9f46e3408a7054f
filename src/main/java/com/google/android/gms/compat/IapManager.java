/*
 * Drives Google Play in-app billing for three fixed product ids and turns a verified purchase into
 * a stored pro flag. The manager is its own connection listener: onBillingSetupFinished marks it
 * connected, then queries SKU details and owned purchases, whose results come back through
 * separate handler objects. handlePurchases decides for each purchase whether to acknowledge,
 * unlock, warn or show a pending dialog, and reconnects first if needed. verifySignature saves
 * every data and signature pair it checks, and the empty-list and disconnect paths re-check that
 * saved pair to unlock without a live purchase list.
 */
package com.google.android.gms.compat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.selsalor.notification.lockscreen.R;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class IapManager implements BillingClientStateListener {
    /**
     * Product ids matched against a purchase's SKUs and requested in the SKU details query; the
     * wrapped list is read-only.
     */
    public static final List<String> PRODUCT_IDS;
    public final AppCompatActivity activity;
    public final HashMap<String, SkuDetails> cache;
    /**
     * Must be set before any billing callback or handlePurchases runs, since most uses dereference
     * it without a null check.
     */
    public BillingClient billingClient;
    /**
     * Set true only by a setup result with response code 0 and cleared on disconnect; while false,
     * handlePurchases reconnects instead of processing.
     */
    public boolean connected;
    public final Refreshable listener;
    /**
     * Holds the saved gpData/gpSign pair, the pro flag and the pending-dialog opt-out.
     */
    public final SharedPreferences prefs;

    static {
        PRODUCT_IDS = Collections.unmodifiableList(new ArrayList<String>() {
            {
                add("notification_lockscreen_premium");
                add("notification_lockscreen_donate");
                add("notification_lockscreen_donate_10");
            }
        });
    }

    /**
     * Returns true if any SKU of the purchase is one of PRODUCT_IDS, checked in list order and
     * logging the first hit; e.g. SKUs [notification_lockscreen_donate] match at index 1. A
     * purchase with no SKUs never matches.
     */
    public final boolean isProductPurchased(Purchase purchase) {
        List skus = purchase.getSkus();
        if (skus.isEmpty()) {
            return false;
        }
        List productIds = PRODUCT_IDS;
        for (int i = 0; i < productIds.size(); i = i + 1) {
            String productId = (String) productIds.get(i);
            if (skus.contains(productId)) {
                Log.e("IAPManager", "IAPManager checkMatchPurchase " + productId);
                return true;
            }
        }
        return false;
    }

    public IapManager(AppCompatActivity activity, Refreshable refreshable) {
        this.cache = new HashMap<>();
        this.connected = false;
        this.activity = activity;
        this.listener = refreshable;
        this.prefs = PreferenceHolder.INSTANCE.getPrefs();
    }

    /**
     * The list must be non-null once connected, since isEmpty() is called on it. When not
     * connected the list is dropped and a new connection is started, so purchases are fetched
     * again after setup finishes.
     */
    public final void handlePurchases(List<Purchase> purchases) {
        if (!connected) {
            this.billingClient.startConnection(this);
        } else if (purchases.isEmpty()) {
            // An empty list falls back to the last pair stored by verifySignature; a missing or
            // failing pair leaves the pro flag untouched.
            String data = PreferenceValues.getString(this.prefs, "gpData", "");
            String sign = PreferenceValues.getString(this.prefs, "gpSign", "");
            if (data.isEmpty() || sign.isEmpty() || !verifySignature(data, sign)) {
                Log.w("IAPManager", "Purchases list is empty. Skipping...");
                return;
            }
            Log.w("IAPManager", "Purchases list is empty but saved signature is correct. Allowing...");
            onPaymentCompleted();
        } else {
            int i = 0;
            while (i < purchases.size()) {
                try {
                    Purchase purchase = (Purchase) purchases.get(i);
                    if (purchase != null) {
                        int purchaseState = purchase.getPurchaseState();
                        boolean acknowledged = purchase.isAcknowledged();
                        // State 1 is PURCHASED in Play Billing; the first matching purchased item
                        // returns from the method whatever its signature outcome, so later
                        // purchases in the list are not examined.
                        if (isProductPurchased(purchase) && purchaseState == 1) {
                            if (verifySignature(purchase.getOriginalJson(), purchase.getSignature())) {
                                // Unacknowledged purchases are acknowledged before unlocking;
                                // already acknowledged ones only unlock.
                                if (!acknowledged) {
                                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                                    this.billingClient.acknowledgePurchase(params, new UiTaskRunnable(this, 5));
                                }
                                onPaymentCompleted();
                                return;
                            }
                            // A bad signature on an unacknowledged purchase posts a MainThreadTask
                            // to the UI thread; nothing is unlocked either way.
                            if (!acknowledged) {
                                Activity activity = this.activity;
                                if (activity != null) {
                                    activity.runOnUiThread(new MainThreadTask(this, 4));
                                }
                            }
                            Log.w("IAPManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
                            return;
                        }
                        // State 2 is PENDING: the order id is shown in a dialog and the loop
                        // continues, so a later purchased item can still unlock.
                        if (purchaseState == 2) {
                            Log.i("IAPManager", "Purchase is pending ");
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(this.activity.getText(R.string.pending_purchase));
                            stringBuilder.append(" ");
                            stringBuilder.append(purchase.getOrderId());
                            showPendingDialog(stringBuilder.toString());
                        }
                    }
                } catch (Exception e) {
                    // A failure on one purchase is only logged and the loop moves on to the next
                    // one.
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("IAPManager handlePurchase Exception ");
                    stringBuilder2.append(e.getMessage());
                    stringBuilder2.append(" ");
                    stringBuilder2.append(e.getCause());
                    Log.e("IAPManager", stringBuilder2.toString());
                }
                i++;
            }
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Clearing connected makes the next handlePurchases reconnect; the saved-pair fallback
        // then works as in the empty-list case.
        this.connected = false;
        Log.w("IAPManager", "Billing service disconnected");
        String data = PreferenceValues.getString(this.prefs, "gpData", "");
        String sign = PreferenceValues.getString(this.prefs, "gpSign", "");
        if (data.isEmpty() || sign.isEmpty() || !verifySignature(data, sign)) {
            Log.w("IAPManager", "BillingServiceDisconnected. Skipping...");
            return;
        }
        Log.w("IAPManager", "BillingServiceDisconnected but saved signature is correct. Allowing...");
        onPaymentCompleted();
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // Response code 0 is OK; any other result leaves connected false and issues no queries.
        if (result.getResponseCode() == 0) {
            this.connected = true;
            Log.i("IAPManager", "Billing setup is finished");
            if (this.connected) {
                BillingClient client = this.billingClient;
                // Requests in-app SKU details for a copy of all PRODUCT_IDS; results go to a
                // CallbackAdapter, not back here.
                ArrayList<String> productIds = new ArrayList<>(PRODUCT_IDS);
                CallbackAdapter skuHandler = new CallbackAdapter(this, 4);
                client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(productIds).setType("inapp").build(), skuHandler);
            } else {
                this.billingClient.startConnection(this);
            }
            // Readiness is only logged; the purchases query below is still issued.
            if (!this.billingClient.isReady()) {
                Log.e("IAPManager", "queryPurchases: BillingClient is not ready");
            }
            BillingClient client2 = this.billingClient;
            if (client2 != null) {
                // Owned in-app purchases arrive asynchronously at a PurchasesHandler.
                PurchasesHandler purchasesHandler = new PurchasesHandler(this, 5);
                client2.queryPurchasesAsync("inapp", purchasesHandler);
            }
        }
    }

    public final void onPaymentCompleted() {
        // Repeated calls write the same true value.
        PreferenceValues.putBoolean(this.prefs, "megavietbm_proversion_lock_screen", true);
        Refreshable refreshable = this.listener;
        // With a null listener only the flag is written.
        if (refreshable != null) {
            refreshable.refresh();
        }
        Log.i("IAPManager", "Payment completed");
    }

    public final void showPendingDialog(String message) {
        // Once the opt-out preference is true no dialog is built.
        if (PreferenceValues.getBoolean(this.prefs, "helper_no_show_pending_purchase", false)) {
            Log.d("IAPManager", "show pending notification = true");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.CustomAlertDialogTheme);
        builder.setMessage(message);
        builder.setTitle(R.string.settings_others);
        builder.setPositiveButton(17039370, null);
        DialogClickHandler clickHandler = new DialogClickHandler(this, 1);
        builder.setNegativeButton(R.string.do_not_show_again, clickHandler);
        builder.create().show();
    }

    /**
     * Stores signedData and signature as gpData/gpSign before checking, so the saved pair is
     * always the last one checked, valid or not. The key is read as a Base64 X.509 RSA public key
     * and the signature is Base64-decoded; signedData bytes use the platform default charset. A
     * mismatch is logged, and any exception such as a bad key, unknown algorithm or bad Base64 is
     * logged too; both return false.
     */
    public final boolean verifySignature(String signedData, String signature) {
        PreferenceValues.putString(this.prefs, "gpData", signedData);
        PreferenceValues.putString(this.prefs, "gpSign", signature);
        boolean verified = false;
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode("", 0)));
            Signature verifier = Signature.getInstance("");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes());
            if (verifier.verify(Base64.decode(signature, 0))) {
                verified = true;
            } else {
                Log.e("IAPManager", "IAPManager signature is wrong " + signature);
            }
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("IAPManager verifyValidSignature Exception ");
            stringBuilder.append(e.getMessage());
            stringBuilder.append(" ");
            stringBuilder.append(e.getCause());
            Log.e("IAPManager", stringBuilder.toString());
        }
        return verified;
    }
}
