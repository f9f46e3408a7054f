/*
 * Holds ad unit settings and the shared timing and click counters that decide whether a native ad
 * may show. Ad listeners write lastClickTime and adsClickCount, and canShowNativeAd reads them.
 */
package com.google.android.gms.compat

import android.util.Log

object AdsConfig {
    var lastAdTime: Long = 0L
    val config = hashMapOf<String, Any>(
        "lockscreen_native_id" to "YOUR_NATIVE_AD_UNIT_ID",
        "lockscreen_popup_id" to "YOUR_POPUP_AD_UNIT_ID",
        "lockscreen_banner_id" to "YOUR_BANNER_AD_UNIT_ID",
        "lockscreen_reward_id" to "YOUR_REWARD_AD_UNIT_ID",
        "lockscreen_ads_rate" to 2,
        "base_ads_time" to 20000,
    )

    val nativeAdId get() = config["lockscreen_native_id"] as String

    fun canShowNativeAd(): Boolean {
        val timeDiff = System.currentTimeMillis() - lastClickTime
        Log.d("ConfigUtils", "defence ads click =$adsClickCount - Time: $timeDiff")
        // After 3 recorded clicks the window becomes 86400000 ms. Once that has passed, the count
        // resets to 0 and false is returned for this call.
        return if (adsClickCount >= 3) {
            val isTime = timeDiff <= 86400000L
            if (!isTime) {
                Log.d("ConfigUtils", "ads click reset = $adsClickCount")
                adsClickCount = 0
            }
            isTime
        } else {
            Log.d("ConfigUtils", "checkNativeAdsFreq =$timeDiff")
            // Below 3 clicks, this is true within base_ads_time (20000 ms) of lastClickTime. For
            // example, 15000 ms later gives true and 25000 ms gives false.
            timeDiff <= config["base_ads_time"] as Int
        }
    }

    fun isWithinAdsInterval(): Boolean {
        return (System.currentTimeMillis() - lastAdTime) <= (config["base_ads_time"] as Int)
    }


    var lastClickTime: Long = 0L
    var adsClickCount = 0

    fun incrementAdsClick() {
        // The count is capped at 3, the threshold that canShowNativeAd checks.
        if (adsClickCount < 3) {
            adsClickCount++
            Log.d("ConfigUtils", "updateAdsClick =$adsClickCount")
        }
    }
}
