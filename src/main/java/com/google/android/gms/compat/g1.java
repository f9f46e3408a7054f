package com.google.android.gms.compat;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.customview.SettingsItem6;

/**
 * Views of layout/activity_select_music_player.xml (SelectMusicPlayerActivity), in the order of
 * their ids: a always_run_default, b blur_enable, c color_bg, d music_control_enable, e the
 * player list, f the toolbar. The screen keeps the root itself.
 */
public final class g1 {
    public final SettingsItem4 a;
    public final SettingsItem4 b;
    public final SettingsItem6 c;
    public final SettingsItem4 d;
    public final RecyclerView e;
    public final ToolbarLayoutBinding f;

    public g1(RelativeLayout root, SettingsItem4 alwaysRunDefault, SettingsItem4 blurEnable,
              SettingsItem6 colorBackground, SettingsItem4 musicControlEnable, RecyclerView players,
              ToolbarLayoutBinding toolbar) {
        this.a = alwaysRunDefault;
        this.b = blurEnable;
        this.c = colorBackground;
        this.d = musicControlEnable;
        this.e = players;
        this.f = toolbar;
    }
}
