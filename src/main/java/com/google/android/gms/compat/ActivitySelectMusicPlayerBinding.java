/*
 * Collects the music player selection screen's views. The constructor only copies each argument
 * into a final field, so the binding never changes after it is built.
 */
package com.google.android.gms.compat;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.customview.SettingsItem6;

/**
 * Views of layout/activity_select_music_player.xml (SelectMusicPlayerActivity), in the order of
 * their ids: always_run_default, blur_enable, color_bg, music_control_enable, the player list,
 * the toolbar. The screen keeps the root itself.
 */
public final class ActivitySelectMusicPlayerBinding {
    public final SettingsItem4 alwaysRunDefault;
    public final SettingsItem4 blurEnable;
    /**
     * The only SettingsItem6 here, beside three SettingsItem4 rows; because its type differs, it
     * cannot be passed in place of one of them.
     */
    public final SettingsItem6 colorBackground;
    public final SettingsItem4 musicControlEnable;
    public final RecyclerView playerList;
    public final ToolbarLayoutBinding toolbar;

    /**
     * The compiler will not notice if any two of the three SettingsItem4 parameters are swapped.
     */
    public ActivitySelectMusicPlayerBinding(RelativeLayout root, SettingsItem4 alwaysRunDefault, SettingsItem4 blurEnable,
              SettingsItem6 colorBackground, SettingsItem4 musicControlEnable, RecyclerView playerList,
              ToolbarLayoutBinding toolbar) {
        this.alwaysRunDefault = alwaysRunDefault;
        this.blurEnable = blurEnable;
        this.colorBackground = colorBackground;
        this.musicControlEnable = musicControlEnable;
        this.playerList = playerList;
        this.toolbar = toolbar;
    }
}
