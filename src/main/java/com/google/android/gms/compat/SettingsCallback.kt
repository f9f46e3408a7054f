/*
 * Routes three unrelated callbacks through one class, and each one casts receiver to the type it
 * serves. A billing update hands successful purchases to IapManager.handlePurchases. A loaded
 * native ad replaces the activity's previous ad and is bound into an inflated ad_unified layout;
 * once the loader has finished, it is placed in that screen's ad container. The Action run()
 * starts the lock service and records that it is enabled.
 */
package com.google.android.gms.compat

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity
import com.selsalor.notification.lockscreen.activity.OthersSettingsActivity
import io.reactivex.functions.Action
import java.util.Objects

/**
 * receiver and classId fix which callback this instance can serve; invoking a callback whose
 * expected receiver type differs throws ClassCastException at the cast.
 */
class SettingsCallback(
  @JvmField val receiver: Any,
  @JvmField val classId: Int
) : PurchasesUpdatedListener, NativeAd.OnNativeAdLoadedListener, Action {

  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    val iapManager = receiver as IapManager
    // Response code 0 is the billing library's OK code; any other code, or a null purchase list,
    // is dropped without logging or retry.
    if (billingResult.responseCode == 0 && purchases != null) {
      Log.i("IAPManager", "Purchases are updated")
      iapManager.handlePurchases(purchases)
    }
  }

  override fun onNativeAdLoaded(nativeAd: NativeAd) {
    // classId selects the settings screen whose ad slot receives the loaded ad
    when (classId) {
      // INVISIBLE keeps the layout space, GONE does not.
      2 -> {
        val activity = receiver as BackgroundSettingsActivity
        val previousAd = activity.nativeAd
        // The replaced ad is destroyed before the reference is overwritten; otherwise it would no
        // longer be reachable from the activity and would never be released.
        if (previousAd != null)
          previousAd.destroy()
        activity.nativeAd = nativeAd
        // Inflated with a null parent, so the root's XML layout params are dropped and addView
        // below supplies defaults.
        val adView = activity.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
        try {
          // Each asset view is registered with the NativeAdView before setNativeAd runs at the
          // end, which the ads SDK needs in order to attach clicks and impressions; this branch
          // registers no body view.
          adView.setMediaView(adView.findViewById<View>(R.id.ad_media) as MediaView)
          adView.setHeadlineView(adView.findViewById<View>(R.id.ad_headline))
          adView.setCallToActionView(adView.findViewById<View>(R.id.ad_call_to_action))
          adView.setIconView(adView.findViewById<View>(R.id.ad_app_icon))
          adView.setAdvertiserView(adView.findViewById<View>(R.id.ad_advertiser))
          (Objects.requireNonNull(adView.headlineView) as TextView).setText(nativeAd.headline)
          if (nativeAd.callToAction == null) {
            Objects.requireNonNull(adView.callToActionView).visibility = View.INVISIBLE
          } else {
            Objects.requireNonNull(adView.callToActionView).visibility = View.VISIBLE
            (adView.callToActionView as TextView).setText(nativeAd.callToAction)
          }
          if (nativeAd.icon == null) {
            Objects.requireNonNull(adView.iconView).visibility = View.GONE
          } else {
            (Objects.requireNonNull(adView.iconView) as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
          }
          if (nativeAd.advertiser == null) {
            Objects.requireNonNull(adView.advertiserView).visibility = View.INVISIBLE
          } else {
            (Objects.requireNonNull(adView.advertiserView) as TextView).setText(nativeAd.advertiser)
            adView.advertiserView.visibility = View.VISIBLE
          }
          adView.setNativeAd(nativeAd)
        } catch (exception: Exception) {
          exception.printStackTrace()
        }
        // While the loader still reports loading, the view is not shown, but the ad is still
        // stored in nativeAd.
        if (!activity.nativeAdLoader.isLoading) {
          // Clearing first keeps only the newest ad view in the container when ads load
          // repeatedly.
          activity.adContainer.removeAllViews()
          activity.adContainer.addView(adView)
        }
        return
      }
      else -> {
        // Every classId other than 2 lands here, so both 0 and 7 require an OthersSettingsActivity
        // receiver.
        val activity = receiver as OthersSettingsActivity
        val previousAd = activity.nativeAd
        if (previousAd != null)
          previousAd.destroy()
        activity.nativeAd = nativeAd
        val adView = activity.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
        try {
          adView.setMediaView(adView.findViewById<View>(R.id.ad_media) as MediaView)
          adView.setHeadlineView(adView.findViewById<View>(R.id.ad_headline))
          adView.setBodyView(adView.findViewById<View>(R.id.ad_body))
          adView.setCallToActionView(adView.findViewById<View>(R.id.ad_call_to_action))
          adView.setIconView(adView.findViewById<View>(R.id.ad_app_icon))
          adView.setAdvertiserView(adView.findViewById<View>(R.id.ad_advertiser))
          (adView.headlineView as TextView).setText(nativeAd.headline)
          if (nativeAd.body == null) {
            // The ?. calls skip a missing view silently, unlike the requireNonNull calls of the
            // classId 2 branch, though the casts that follow still throw into the catch.
            adView.bodyView?.visibility = View.INVISIBLE
          } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).setText(nativeAd.body)
          }
          if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
          } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView).setText(nativeAd.callToAction)
          }
          if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
          } else {
            // A null icon view makes this cast throw, so the advertiser and setNativeAd steps are
            // skipped.
            val iconView = adView.iconView as ImageView
            iconView.setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
          }
          if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
          } else {
            (adView.advertiserView as TextView).setText(nativeAd.advertiser)
            adView.advertiserView?.visibility = View.VISIBLE
          }
          adView.setNativeAd(nativeAd)
        } catch (exception: Exception) {
          exception.printStackTrace()
        }
        // nativeAdLoader must be set by now; this runs outside the try, so null throws.
        val adLoader = activity.nativeAdLoader!!
        if (!adLoader.isLoading) {
          activity.binding.flAdplaceholder.removeAllViews()
          activity.binding.flAdplaceholder.addView(adView)
          // Only this branch forces the container VISIBLE; the classId 2 branch leaves
          // adContainer's visibility as it was.
          activity.binding.flAdplaceholder.visibility = View.VISIBLE
        }
        return
      }
    }
  }

  /**
   * Runs as an RxJava Action; the service starts before the flag is stored, so if startLockService
   * throws, SAVE_ENABLE_SERVICE is not written.
   */
  override fun run() {
    val mainSettingsActivity = receiver as MainSettingsActivity
    mainSettingsActivity.startLockService()
    PreferenceValues.putInt(mainSettingsActivity.getSharedPrefs(), "SAVE_ENABLE_SERVICE", 1)
  }
}
