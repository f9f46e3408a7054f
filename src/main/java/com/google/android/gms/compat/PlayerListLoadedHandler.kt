/*
 * Callback run with the loaded list of player apps. It builds the adapter on the activity from the
 * list and its prefs, attaches the adapter to the player list, and animates the change.
 */
package com.google.android.gms.compat

import android.transition.TransitionManager
import com.selsalor.notification.lockscreen.activity.SelectMusicPlayerActivity

internal class PlayerListLoadedHandler(
    private val activity: SelectMusicPlayerActivity
) : (ArrayList<AppInfo>) -> Unit {

    override fun invoke(allInfo: ArrayList<AppInfo>) {
        activity.adapter = MusicPlayerAdapter(allInfo, activity, activity.prefs)
        activity.binding.playerList.adapter = activity.adapter
        TransitionManager.beginDelayedTransition(activity.binding.playerList)
    }
}
