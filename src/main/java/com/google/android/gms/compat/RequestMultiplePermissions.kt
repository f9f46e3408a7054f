/*
 * Activity result contract for asking for several runtime permissions at once. The intent carries
 * the names asked for. The synchronous result skips the request when the input is empty or every
 * permission is already granted. Otherwise parseResult turns the returned names and grant codes
 * into a map from each name to whether it was granted.
 */
package com.google.android.gms.compat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class RequestMultiplePermissions : ActivityResultContract<Array<out String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    override fun createIntent(context: Context, input: Array<out String>): Intent {
        return Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<out String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request gives an empty map without launching anything.
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        val isGranted = input.all {
            ContextHelper.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        return if (isGranted) {
            SynchronousResult(
                input.associateWith { true }
            )
        } else {
            // null makes the caller launch the request, which happens when at least one permission
            // is not yet granted.
            null
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A result that is not OK, or that lacks either extra, gives an empty map rather than a
        // map of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        if (grantResults == null || permissions == null) return emptyMap()
        val resultSize = grantResults.size
        val booleanResults = ArrayList<Boolean>(resultSize)
        for (result in grantResults) {
            booleanResults.add(result == PackageManager.PERMISSION_GRANTED)
        }
        val extraPermissions = ArrayList<String>()
        // Null names are dropped before pairing, and zip stops at the shorter list. For example,
        // names [A, null, B] with codes [granted, denied, granted] give A→true and B→false.
        for (permission in permissions) {
            if (permission != null) {
                extraPermissions.add(permission)
            }
        }
        return extraPermissions.zip(booleanResults).toMap()
    }

    companion object {
        const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"
        const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
