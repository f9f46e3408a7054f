package com.google.android.gms.compat

import android.widget.Toast
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.activity.SelectMusicPlayerActivity

class ShowErrorToast(
    val activity: SelectMusicPlayerActivity
) : (Throwable) -> Unit {

    /**
     * The throwable is ignored; every failure shows the same toast.
     */
    override fun invoke(e: Throwable) {
        Toast.makeText(activity, R.string.error_problem, Toast.LENGTH_SHORT).show()
    }

}
