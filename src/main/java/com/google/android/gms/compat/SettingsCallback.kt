package com.google.android.gms.compat

import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity
import com.selsalor.notification.lockscreen.activity.OthersSettingsActivity
import java.util.Objects

/**
 * Each callback method casts receiver to its own type, so receiver must match the callback
 * actually invoked.
 */
class SettingsCallback(
  @JvmField val receiver: Any,
  @JvmField val classId: Int
) : aj0.a, e60.c, Task {

  /**
   * Purchases go to handlePurchases only when the result code is 0 and the list is non-null;
   * otherwise the update is dropped.
   */
  fun onPurchasesUpdated(billingResult: com.android.billingclient.api.a, purchases: List<*>?) {
    val iapManager = receiver as IapManager
    if (billingResult.a == 0 && purchases != null) {
      Log.i("IAPManager", "Purchases are updated")
      iapManager.handlePurchases(purchases)
    }
  }

  /**
   * Reads column 0 as an int and column 1 as a string for every remaining row; the cursor is not
   * closed here.
   */
  override fun b(obj: Any?): Any? {
    val databaseCursorLoader = receiver as aj0
    val cursor = obj as Cursor
    while (cursor.moveToNext()) {
      databaseCursorLoader.f(cursor.getInt(0), n10.a.MAX_RETRIES_REACHED, cursor.getString(1))
    }
    return null
  }

  override fun c(nativeAd: e60) {
    // classId selects the settings screen whose ad slot receives the loaded ad
    when (classId) {
      // Visibility 4 is INVISIBLE (keeps layout space), 8 is GONE and 0 is VISIBLE.
      2 -> {
        val bsa = receiver as BackgroundSettingsActivity
        val subscriber = bsa.disposable
        // The previously held ad is released before being replaced, so only one ad is kept.
        if (subscriber != null)
          subscriber.a()
        bsa.disposable = nativeAd
        val adView = bsa.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
        // Any binding failure is only printed; the partly filled view is still attached below.
        try {
          adView.setMediaView(adView.findViewById<View>(R.id.ad_media) as MediaView)
          adView.setHeadlineView(adView.findViewById<View>(R.id.ad_headline))
          adView.setCallToActionView(adView.findViewById<View>(R.id.ad_call_to_action))
          adView.setIconView(adView.findViewById<View>(R.id.ad_app_icon))
          adView.setAdvertiserView(adView.findViewById<View>(R.id.ad_advertiser))
          (Objects.requireNonNull(adView.headlineView) as TextView).setText(nativeAd.e())
          if (nativeAd.d() == null) {
            Objects.requireNonNull(adView.callToActionView).visibility = 4
          } else {
            Objects.requireNonNull(adView.callToActionView).visibility = 0
            (adView.callToActionView as TextView).setText(nativeAd.d())
          }
          if ((nativeAd as pc1).c == null) {
            Objects.requireNonNull(adView.iconView).visibility = 8
          } else {
            (Objects.requireNonNull(adView.iconView) as ImageView).setImageDrawable((nativeAd as pc1).c.b)
            adView.iconView.visibility = 0
          }
          if (nativeAd.b() == null) {
            Objects.requireNonNull(adView.advertiserView).visibility = 4
          } else {
            (Objects.requireNonNull(adView.advertiserView) as TextView).setText(nativeAd.b())
            adView.advertiserView.visibility = 0
          }
          // Registered after the asset views are set, so they are tracked for the ad.
          adView.setNativeAd(nativeAd)
        } catch (exception: Exception) {
          exception.printStackTrace()
        }
        // Premium users never see the view, but the ad is still stored in disposable.
        if (!bsa.holder.isPremium()) {
          bsa.adContainer.removeAllViews()
          bsa.adContainer.addView(adView)
        }
        return
      }
      else -> {
        // Any classId other than 2 assumes OthersSettingsActivity; another receiver throws
        // ClassCastException.
        val osa = receiver as OthersSettingsActivity
        val subscriber = osa.adDisposable
        if (subscriber != null)
          subscriber.a()
        osa.adDisposable = nativeAd
        val adView = osa.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
        try {
          adView.setMediaView(adView.findViewById<View>(R.id.ad_media) as MediaView)
          adView.setHeadlineView(adView.findViewById<View>(R.id.ad_headline))
          adView.setBodyView(adView.findViewById<View>(R.id.ad_body))
          adView.setCallToActionView(adView.findViewById<View>(R.id.ad_call_to_action))
          adView.setIconView(adView.findViewById<View>(R.id.ad_app_icon))
          adView.setAdvertiserView(adView.findViewById<View>(R.id.ad_advertiser))
          (adView.headlineView as TextView).setText(nativeAd.e())
          if (nativeAd.c() == null) {
            adView.bodyView?.visibility = 4
          } else {
            adView.bodyView?.visibility = 0
            (adView.bodyView as TextView).setText(nativeAd.c())
          }
          if (nativeAd.d() == null) {
            adView.callToActionView?.visibility = 4
          } else {
            adView.callToActionView?.visibility = 0
            (adView.callToActionView as TextView).setText(nativeAd.d())
          }
          if ((nativeAd as pc1).c == null) {
            adView.iconView?.visibility = 8
          } else {
            val iconView = adView.iconView as ImageView
            iconView.setImageDrawable((nativeAd as pc1).c?.b)
            adView.iconView?.visibility = 0
          }
          if (nativeAd.b() == null) {
            adView.advertiserView?.visibility = 4
          } else {
            (adView.advertiserView as TextView).setText(nativeAd.b())
            adView.advertiserView?.visibility = 0
          }
          adView.setNativeAd(nativeAd)
        } catch (exception: Exception) {
          exception.printStackTrace()
        }
        // adHelper must be set by now; this runs outside the try, so null throws.
        val adHelper = osa.adHelper!!
        if (!adHelper.isPremium()) {
          osa.binding.adContainer.removeAllViews()
          osa.binding.adContainer.addView(adView)
          // Unlike the classId 2 path, this container is explicitly made visible.
          osa.binding.adContainer.visibility = 0
        }
        return
      }
    }
  }

  override fun run() {
    val mainSettingsActivity = receiver as MainSettingsActivity
    mainSettingsActivity.startLockService()
    // The enabled flag is saved as 1 only after startLockService returns without throwing.
    lh.f(mainSettingsActivity.sharedPrefs, "SAVE_ENABLE_SERVICE", 1)
  }
}
