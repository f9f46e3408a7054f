/*
 * Ad callbacks for the notification settings screen. A click stores the current time in AdsConfig,
 * a completed load calls AdsConfig.incrementAdsClick, and a failed load collapses the ad
 * placeholder.
 */
package com.google.android.gms.compat

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity

class NotificationSettingsAdsListener(
    val activity: NotificationSettingsActivity
) : AdListener() {
    override fun onAdClicked() {
        // The click time goes to AdsConfig, not to this activity.
        AdsConfig.lastClickTime = System.currentTimeMillis()
    }

    override fun onAdLoaded() {
        // This runs once for each successful load; a click only updates lastClickTime.
        AdsConfig.incrementAdsClick()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // A failed load hides the ad slot so it leaves no empty space.
        activity.binding.flAdplaceholder.visibility = View.GONE
    }
}
