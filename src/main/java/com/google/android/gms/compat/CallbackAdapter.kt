/*
 * Acts as three different callbacks on one target object, and the caller picks which by the
 * constructor arguments. As an Rx Consumer, kind 3 loads an app list into a StylesSettingsActivity
 * and hides its loading view, while any other kind puts a bitmap on an image view. As a native ad
 * listener it binds the ad into a NotificationSettingsActivity. As a SKU details listener it
 * caches the results in an IapManager. The target must have the type the firing callback expects,
 * or its cast throws ClassCastException.
 */
package com.google.android.gms.compat

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity
import com.selsalor.notification.lockscreen.activity.StylesSettingsActivity
import io.reactivex.functions.Consumer

class CallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : NativeAd.OnNativeAdLoadedListener, Consumer<Any?>, SkuDetailsResponseListener {

    /**
     * kind is read only here, and it decides both how target is cast and how result is cast.
     */
    override fun accept(result: Any?) {
        when (kind) {
            3 -> {
                (target as StylesSettingsActivity).run {
                    @Suppress("UNCHECKED_CAST")
                    val appInfos = result as ArrayList<AppInfo>
                    appList?.clear()
                    appList?.addAll(appInfos)
                    binding.loadingView.visibility = View.GONE
                }
            }
            else -> (target as AppCompatImageView).run {
                // The nullable cast lets a null result reach setImageBitmap, which clears the
                // image rather than failing.
                setImageBitmap(result as Bitmap?)
            }
        }
    }

    override fun onNativeAdLoaded(loadedAd: NativeAd) {
        (target as NotificationSettingsActivity).run {
            // The previously held ad is destroyed before the new one replaces it, so the activity
            // keeps only the latest ad.
            nativeAd?.destroy()
            nativeAd = loadedAd
            val adView = layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
            // An exception while binding assets is printed, not rethrown, so the placement step
            // after this block still runs.
            try {
                adView.run {
                    mediaView = findViewById(R.id.ad_media)
                    headlineView = findViewById(R.id.ad_headline)
                    bodyView = findViewById(R.id.ad_body)
                    callToActionView = findViewById(R.id.ad_call_to_action)
                    iconView = findViewById(R.id.ad_app_icon)
                    advertiserView = findViewById(R.id.ad_advertiser)

                    (headlineView as TextView).text = loadedAd.headline

                    // When an optional asset is missing, body, call-to-action and advertiser are
                    // made INVISIBLE, which keeps their space, but a missing icon is made GONE.
                    loadedAd.body?.let {
                        bodyView?.visibility = View.VISIBLE
                        (bodyView as TextView).text = it
                    } ?: run {
                        bodyView?.visibility = View.INVISIBLE
                    }

                    loadedAd.callToAction?.let {
                        callToActionView?.visibility = View.VISIBLE
                        (callToActionView as TextView).text = it
                    } ?: run {
                        callToActionView?.visibility = View.INVISIBLE
                    }

                    loadedAd.icon?.let {
                        (iconView as ImageView).setImageDrawable(
                            it.drawable
                        )
                        iconView?.visibility = View.VISIBLE
                    } ?: run {
                        iconView?.visibility = View.GONE
                    }

                    loadedAd.advertiser?.let {
                        (advertiserView as TextView).text = it
                        advertiserView?.visibility = View.VISIBLE
                    } ?: run {
                        advertiserView?.visibility = View.INVISIBLE
                    }

                    // The ad is attached to the view only after every asset view has been
                    // registered and filled.
                    setNativeAd(loadedAd)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // While the loader still reports loading, the ad is not shown, although it was loaded
            // and bound. nativeAdLoader must be non-null here.
            if (nativeAdLoader!!.isLoading.not()) {
                // The placeholder is emptied first so it holds only the newest ad view.
                binding.flAdplaceholder.removeAllViews()
                binding.flAdplaceholder.addView(adView)
                binding.flAdplaceholder.visibility = View.VISIBLE
            }
        }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        (target as IapManager).run {
            // Response code 0 is the Play Billing OK code; every other code is only logged.
            when (billingResult.responseCode) {
                0 -> {
                    if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                        Log.w("IAPManager", "Query SKU details is OK, but SKU list is empty " + billingResult.debugMessage)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        skuDetailsList as List<SkuDetails>
                        for (sku in skuDetailsList) {
                            // Each SKU is cached under its own SKU id string.
                            cache.put(sku.sku, sku)
                        }
                    }
                }
                else -> {
                    Log.w("IAPManager", "Query SKU details warning " + billingResult.responseCode + " " + billingResult.debugMessage)
                }
            }
        }
    }
}
