package com.google.android.gms.compat

import android.view.View
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity

internal class MainSettingsAdsListener(
    private val activity: MainSettingsActivity
) : BaseCallback() {

    override fun onAdDisplayed() {
        // canShowNativeAd measures its windows from this display time.
        AdsConfig.lastClickTime = System.currentTimeMillis()
    }

    override fun onAdClicked() {
        // Counts toward the 3-click cap in AdsConfig.
        AdsConfig.incrementAdsClick()
    }

    override fun onAdFailed(error: AdError) {
        // Hides the container on failure so no empty ad slot remains.
        activity.binding.adContainer.visibility = View.GONE
    }
}
