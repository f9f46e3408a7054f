/*
 * A RecyclerView adapter that shows each music player with its app name and icon. The row that
 * matches the saved default also shows a checked radio button. A row counts as chosen only when
 * both its package and its class name equal the stored pair. A tap writes that pair, broadcasts
 * the update and rebinds every row, so the earlier choice loses its button.
 */
package com.google.android.gms.compat

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.selsalor.notification.lockscreen.R

/**
 * The music players of SelectMusicPlayerActivity: the chosen default shows its radio button. A
 * tap makes that player the default (FORCE_PLAY_DEFAULT_PACKAGE / FORCE_PLAY_DEFAULT_CLASS, its
 * media-button receiver) and tells the lock screen with ACTION_UPDATE_FORCE_PLAY.
 */
class MusicPlayerAdapter(
    @JvmField val players: ArrayList<AppInfo>,
    @JvmField val context: Context,
    @JvmField val prefs: SharedPreferences
) : RecyclerView.Adapter<MusicPlayerAdapter.PlayerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_app_picker, parent, false)
        return PlayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val player = players[position]
        // Both preferences are read again on every bind rather than cached, so
        // notifyDataSetChanged after a tap is enough to move the checkmark.
        val chosen = player.packageName == PreferenceValues.getString(prefs, "FORCE_PLAY_DEFAULT_PACKAGE", "") &&
            player.className == PreferenceValues.getString(prefs, "FORCE_PLAY_DEFAULT_CLASS", "")
        // Rows that are not chosen hide the button with GONE, so it takes no space, rather than
        // showing it unchecked.
        holder.radioButton.visibility = if (chosen) View.VISIBLE else View.GONE
        holder.radioButton.isChecked = chosen
        holder.nameView.text = player.appName
        holder.icon.setImageDrawable(player.icon)
        holder.itemView.setOnClickListener {
            // Package and class are saved as a pair because the bind check needs both to match.
            // Changing only one would leave no row chosen.
            PreferenceValues.putString(prefs, "FORCE_PLAY_DEFAULT_PACKAGE", player.packageName)
            PreferenceValues.putString(prefs, "FORCE_PLAY_DEFAULT_CLASS", player.className)
            LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_FORCE_PLAY", context)
            // Rebinds all rows, not only the tapped one, because the previously chosen row must
            // also hide its radio button.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = players.size

    class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The findViewById results are asserted non-null. If item_app_picker lacks appChecked,
         * appIcon or appName, creating a holder throws NullPointerException.
         */
        @JvmField
        val radioButton: AppCompatRadioButton = itemView.findViewById(R.id.appChecked)!!

        @JvmField
        val icon: AppCompatImageView = itemView.findViewById(R.id.appIcon)!!

        @JvmField
        val nameView: TextView = itemView.findViewById(R.id.appName)!!
    }
}
