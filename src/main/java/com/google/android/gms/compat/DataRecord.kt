/*
 * Serializable holder of three optional, mutable string values, all null by default.
 */
package com.google.android.gms.compat

import java.io.Serializable

class DataRecord(
    var firstValue: String? = null,
    var secondValue: String? = null,
    var thirdValue: String? = null
) : Serializable
