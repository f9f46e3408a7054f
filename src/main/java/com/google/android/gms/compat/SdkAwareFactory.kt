/*
 * Picks a random source by platform level. LegacyRandomProvider is used when the SDK level is
 * unknown or is 34 or above, and RandomProvider is used otherwise.
 */
package com.google.android.gms.compat

open class SdkAwareFactory : BaseFactory() {
    final override fun create(): RandomSource {
        return if ((SdkVersion.sdkInt ?: return LegacyRandomProvider()) >= 34) {
            LegacyRandomProvider()
        } else {
            RandomProvider()
        }
    }

    object SdkVersion {
        /**
         * The level is read by reflection, so runtimes without Build.VERSION yield null. Zero or
         * negative values also count as unknown.
         */
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
