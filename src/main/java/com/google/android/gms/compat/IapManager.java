package com.google.android.gms.compat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.selsalor.notification.lockscreen.R;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IapManager implements BillingListener {
    public static final List<String> PRODUCT_IDS;
    public final androidx.appcompat.app.c activity;
    public final HashMap cache;
    public PlayBillingClient billingClient;
    public boolean connected;
    public final Refreshable listener;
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

    public final boolean isProductPurchased(Purchase purchase) {
        List arrayList = new ArrayList();
        if (purchase.c.has("productIds")) {
            JSONArray optJSONArray = purchase.c.optJSONArray("productIds");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    arrayList.add(optJSONArray.optString(i));
                }
            }
        } else if (purchase.c.has("productId")) {
            arrayList.add(purchase.c.optString("productId"));
        }
        if (arrayList.isEmpty()) {
            return false;
        }
        List list = PRODUCT_IDS;
        for (int i2 = 0; i2 < list.size(); i2 = i2 + 1) {
            String str = (String) list.get(i2);
            if (arrayList.contains(str)) {
                Log.e("IAPManager", "IAPManager checkMatchPurchase " + str);
                return true;
            }
        }
        return false;
    }

    public IapManager(androidx.appcompat.app.c activity, Refreshable refreshable) {
        this.cache = new HashMap();
        this.connected = false;
        this.activity = activity;
        this.listener = refreshable;
        this.prefs = PreferenceHolder.INSTANCE.getPrefs();
    }

    public final void handlePurchases(List<Purchase> list) {
        if (!connected) {
            this.billingClient.startConnection(this);
        } else if (list.isEmpty()) {
            String data = lh.b(this.prefs, "gpData", "");
            String sign = lh.b(this.prefs, "gpSign", "");
            if (data.isEmpty() || sign.isEmpty() || !verifySignature(data, sign)) {
                Log.w("IAPManager", "Purchases list is empty. Skipping...");
                return;
            }
            Log.w("IAPManager", "Purchases list is empty but saved signature is correct. Allowing...");
            onPaymentCompleted();
        } else {
            int i = 0;
            while (i < list.size()) {
                try {
                    Purchase purchase = (Purchase) list.get(i);
                    if (purchase != null) {
                        int purchaseState;
                        int optInt = purchase.c.optInt("purchaseState", 1);
                        if (optInt != 4) {
                            purchaseState = 1;
                        } else {
                            purchaseState = 2;
                        }
                        boolean optBoolean = purchase.c.optBoolean("acknowledged", true);
                        if (isProductPurchased(purchase) && purchaseState == 1) {
                            if (verifySignature(purchase.a, purchase.b)) {
                                if (!optBoolean) {
                                    JSONObject jSONObject = purchase.c;
                                    String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                                    if (optString == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    AcknowledgeParams params = new AcknowledgeParams();
                                    params.purchaseToken = optString;
                                    this.billingClient.acknowledgePurchase(params, new UiTaskRunnable(this, 5));
                                }
                                onPaymentCompleted();
                                return;
                            }
                            if (!optBoolean) {
                                Activity activity = this.activity;
                                if (activity != null) {
                                    activity.runOnUiThread(new MainThreadTask(this, 4));
                                }
                            }
                            Log.w("IAPManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
                            return;
                        }
                        if (purchaseState == 2) {
                            Log.i("IAPManager", "Purchase is pending ");
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(this.activity.getText(R.string.pending_purchase));
                            stringBuilder.append(" ");
                            String optString2 = purchase.c.optString("orderId");
                            if (TextUtils.isEmpty(optString2)) {
                                optString2 = null;
                            }
                            stringBuilder.append(optString2);
                            showPendingDialog(stringBuilder.toString());
                        }
                    }
                } catch (Exception e) {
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

    public final void onBillingServiceDisconnected() {
        this.connected = false;
        Log.w("IAPManager", "Billing service disconnected");
        String data = lh.b(this.prefs, "gpData", "");
        String sign = lh.b(this.prefs, "gpSign", "");
        if (data.isEmpty() || sign.isEmpty() || !verifySignature(data, sign)) {
            Log.w("IAPManager", "BillingServiceDisconnected. Skipping...");
            return;
        }
        Log.w("IAPManager", "BillingServiceDisconnected but saved signature is correct. Allowing...");
        onPaymentCompleted();
    }

    public final void onBillingSetupFinished(com.android.billingclient.api.a result) {
        if (result.a == 0) {
            this.connected = true;
            Log.i("IAPManager", "Billing setup is finished");
            if (this.connected) {
                PlayBillingClient client = this.billingClient;
                ArrayList arrayList = new ArrayList(PRODUCT_IDS);
                SkuDetailsHandler skuHandler = new SkuDetailsHandler(this, 4);
                if (!client.isReady()) {
                    BillingLogger logger = client.logger;
                    com.android.billingclient.api.a disconnected = com.android.billingclient.api.b.k;
                    logger.log(BillingLogEvents.create(2, 8, disconnected));
                    skuHandler.onSkuDetailsResponse(disconnected, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    BillingDebug.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    BillingLogger logger = client.logger;
                    com.android.billingclient.api.a invalidType = com.android.billingclient.api.b.e;
                    logger.log(BillingLogEvents.create(49, 8, invalidType));
                    skuHandler.onSkuDetailsResponse(invalidType, null);
                } else if (client.executeAsync(new QuerySkuDetailsTask(client, "inapp", arrayList, skuHandler), 30000L, new SkuDetailsTimeoutTask(client, skuHandler, 0), client.getHandler()) == null) {
                    com.android.billingclient.api.a connectionResult = client.getConnectionResult();
                    client.logger.log(BillingLogEvents.create(25, 8, connectionResult));
                    skuHandler.onSkuDetailsResponse(connectionResult, null);
                }
            } else {
                this.billingClient.startConnection(this);
            }
            if (!this.billingClient.isReady()) {
                Log.e("IAPManager", "queryPurchases: BillingClient is not ready");
            }
            PlayBillingClient client2 = this.billingClient;
            if (client2 != null) {
                PurchasesHandler purchasesHandler = new PurchasesHandler(this, 5);
                if (!client2.isReady()) {
                    client2.logger.log(BillingLogEvents.create(2, 9, com.android.billingclient.api.b.k));
                    ImmutableListIterator emptyIterator = ImmutableItems.EMPTY_ITERATOR;
                    purchasesHandler.onPurchasesResult(ImmutableItemsArray.EMPTY);
                } else if (TextUtils.isEmpty("inapp")) {
                    BillingDebug.warn("BillingClient", "Please provide a valid product type.");
                    client2.logger.log(BillingLogEvents.create(50, 9, com.android.billingclient.api.b.f));
                    ImmutableListIterator emptyIterator = ImmutableItems.EMPTY_ITERATOR;
                    purchasesHandler.onPurchasesResult(ImmutableItemsArray.EMPTY);
                } else if (client2.executeAsync(new QueryPurchasesTask(client2, purchasesHandler), 30000L, new PurchasesTimeoutTask(client2, purchasesHandler, 0), client2.getHandler()) == null) {
                    com.android.billingclient.api.a connectionResult = client2.getConnectionResult();
                    client2.logger.log(BillingLogEvents.create(25, 9, connectionResult));
                    ImmutableListIterator emptyIterator = ImmutableItems.EMPTY_ITERATOR;
                    purchasesHandler.onPurchasesResult(ImmutableItemsArray.EMPTY);
                }
            }
        }
    }

    public final void onPaymentCompleted() {
        lh.d(this.prefs, "exampledev_proversion_lock_screen", true);
        Refreshable refreshable = this.listener;
        if (refreshable != null) {
            refreshable.refresh();
        }
        Log.i("IAPManager", "Payment completed");
    }

    public final void showPendingDialog(String str) {
        if (lh.a(this.prefs, "helper_no_show_pending_purchase", false)) {
            Log.d("IAPManager", "show pending notification = true");
            return;
        }
        androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(this.activity, R.style.CustomAlertDialogTheme);
        builder.a.f = str;
        builder.a.d = builder.a.a.getText(R.string.settings_others);
        builder.c(17039370, DialogActions.OK_CLICK);
        DialogClickHandler clickHandler = new DialogClickHandler(this, 1);
        builder.a.i = builder.a.a.getText(R.string.do_not_show_again);
        builder.a.j = clickHandler;
        builder.a().show();
    }

    public final boolean verifySignature(String str, String str2) {
        lh.e(this.prefs, "gpData", str);
        lh.e(this.prefs, "gpSign", str2);
        boolean z = false;
        try {
            PublicKey generatePublic = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode("", 0)));
            Signature instance = Signature.getInstance("");
            instance.initVerify(generatePublic);
            instance.update(str.getBytes());
            if (instance.verify(Base64.decode(str2, 0))) {
                z = true;
            } else {
                Log.e("IAPManager", "IAPManager signature is wrong " + str2);
            }
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("IAPManager verifyValidSignature Exception ");
            stringBuilder.append(e.getMessage());
            stringBuilder.append(" ");
            stringBuilder.append(e.getCause());
            Log.e("IAPManager", stringBuilder.toString());
        }
        return z;
    }
}
