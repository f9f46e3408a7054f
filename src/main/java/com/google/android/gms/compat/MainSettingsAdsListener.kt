/*
 * Ad listener for the main settings screen. It feeds the AdsConfig frequency counters and hides
 * the ad placeholder when loading fails.
 */
package com.google.android.gms.compat

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity

internal class MainSettingsAdsListener(
    private val activity: MainSettingsActivity
) : AdListener() {

    override fun onAdImpression() {
        // Each impression restarts the timer that canShowNativeAd measures from.
        AdsConfig.lastClickTime = System.currentTimeMillis()
    }

    override fun onAdClicked() {
        AdsConfig.incrementAdsClick()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        activity.getBinding().flAdplaceholder.visibility = View.GONE
    }
}
