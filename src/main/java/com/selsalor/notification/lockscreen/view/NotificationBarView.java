/*
 * Shows a lock-screen status strip: a carrier name with signal bars, a Wi-Fi icon, and a battery
 * percentage with a level icon. The constructor inflates a notch or plain layout by preference,
 * starts a signal-strength listener, and registers one receiver for battery, Wi-Fi, a battery-text
 * preference action and a teardown action. Battery and Wi-Fi broadcasts go to updateBatteryView
 * and updateWifiIcon, and signal changes go to setLevelSignal. The receiver keeps the last level
 * in batteryLevel, so the percentage can be redrawn when the preference flips.
 * ACTION_REMOVE_ALL_RECEIVER undoes both registrations; detaching from the window does not.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.PreferenceValues;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.widget.TextViewCustomFont;

import java.util.Objects;

public class NotificationBarView extends ConstraintLayout {
    /**
     * Handles all five registered actions. It is created in the constructor and registered on the
     * constructor's context, which is also the context it unregisters from.
     */
    public final BroadcastReceiver batteryReceiver;
    ///khai bao
    public SharedPreferences prefs;
    public TextViewCustomFont carrierText;
    public AppCompatImageView wifiIcon;
    public TextViewCustomFont batteryText;
    public Context context;
    public WifiManager wifiManager;
    public TelephonyManager telephonyManager;
    /**
     * Read once in the constructor and again on update_show_hide_bat. When false, the battery text
     * is blank but the level icon still updates.
     */
    public boolean showBatteryPercentage;
    public BatteryManager batteryManager;
    /**
     * Last battery percentage seen: BatteryManager's capacity at construction, then each
     * BATTERY_CHANGED level afterwards. update_show_hide_bat redraws the text from it without
     * needing a new broadcast.
     */
    public int batteryLevel = 0;

    public NotificationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        /////cleanup
        try {
            // Clears any children before inflating, so the layout below is the only content. Any
            // failure here is printed and construction goes on.
            this.removeAllViews();
            if (getParent() != null) {
                final ViewGroup viewGroup = (ViewGroup) getParent();
                viewGroup.removeView(this);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        this.context = context;
        // Preferences come from a shared holder; the same object is read again on
        // update_show_hide_bat.
        prefs = PreferenceHolder.INSTANCE.getPrefs();

        // support_notch defaults to true, so the notch layout is used unless the preference is set
        // to false.
        if (PreferenceValues.getBoolean(prefs, "support_notch", true)) {
            LayoutInflater.from(context).inflate(R.layout.notification_bar_notch, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.notification_bar, this, true);
        }


        showBatteryPercentage = PreferenceValues.getBoolean(prefs, "sb_battery_percentage", true);

        // The Wi-Fi manager comes from the application context, while the telephony manager uses
        // the view's own context.
        wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);

        carrierText = findViewById(R.id.carrier);
        wifiIcon = findViewById(R.id.wifi_icon);
        batteryText = findViewById(R.id.battery);

        // The same horizontal padding goes on both sides from one dimension resource; vertical
        // padding is zero.
        int padding = this.context.getResources().getDimensionPixelSize(R.dimen.notification_bar_margin_start_end);
        setPadding(padding, 0, padding, 0);

        SignalStrengthListener signalStrengthListener = new SignalStrengthListener();
        // Listening starts here and lasts until the receiver handles ACTION_REMOVE_ALL_RECEIVER,
        // which passes this same listener instance with LISTEN_NONE.
        telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        batteryReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                if (intent == null) return;
                final String action = intent.getAction();
                // Wi-Fi broadcasts count only while attached; battery ones always, so the panel shows
                // the current level when it is attached again. The preference and removal actions
                // are handled after it, attached or not.
                if ((action != null) && (isAttachedToWindow() || Intent.ACTION_BATTERY_CHANGED.equals(action))) {
                    switch (action) {
                        // With no statement here, RSSI_CHANGED falls through to the same Wi-Fi
                        // refresh as STATE_CHANGE.
                        case "android.net.wifi.RSSI_CHANGED":

                        case "android.net.wifi.STATE_CHANGE":
                            updateWifiIcon();
                            return;
                        case "android.intent.action.BATTERY_CHANGED":
                            // Level defaults to 0 and status to -1 when the extras are missing.
                            // That combination draws the lowest not-charging icon.
                            int level = intent.getIntExtra("level", 0);
                            int status = intent.getIntExtra("status", -1);

                            // A full battery on the charger counts as charging, here and in the
                            // initial reading in the constructor.
                            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                                    || status == BatteryManager.BATTERY_STATUS_FULL;
                            updateBatteryView(charging, level);

                            // Stored after drawing, so a later update_show_hide_bat shows this
                            // same value.
                            batteryLevel = level;
                            return;
                    }
                }
                // Reached for the two custom actions, and also for Wi-Fi actions while detached;
                // those fall to default and are dropped.
                if (action != null) {
                    switch (action) {
                        case "update_show_hide_bat":
                            // Only the text changes; the battery icon keeps whatever the last
                            // BATTERY_CHANGED drew.
                            showBatteryPercentage = PreferenceValues.getBoolean(prefs, "sb_battery_percentage", true);
                            if (!showBatteryPercentage) {
                                batteryText.setText("");
                            } else {
                                batteryText.setText(String.format("%s%%", batteryLevel));
                            }
                            return;
                        case "ACTION_REMOVE_ALL_RECEIVER": {

                            try {
                                // Unregistering twice throws IllegalArgumentException, which is
                                // swallowed, so a repeated teardown broadcast only stops the
                                // signal listener again.
                                NotificationBarView.this.context.unregisterReceiver(NotificationBarView.this.batteryReceiver);
                            } catch (IllegalArgumentException ignore) {
                            }
                            telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
                            return;
                        }
                        default:
                            return;
                    }

                }
            }
        };


        // Used only for the first reading, which takes the capacity property rather than the
        // sticky intent's level extra.
        batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);

        // Any failure while registering or reading the first battery state is swallowed; Wi-Fi and
        // carrier are still set up below.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            filter.addAction("update_show_hide_bat");
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction("ACTION_REMOVE_ALL_RECEIVER");

            // Registering also hands the sticky BATTERY_CHANGED intent to onReceive, later; the
            // returned intent seeds the battery view here at once.
            Intent intent = context.registerReceiver(batteryReceiver, filter);
            if (intent != null) {
                String action = intent.getAction();
                if (Objects.equals(action, Intent.ACTION_BATTERY_CHANGED)) {
                    if (batteryManager != null) {
                        // If batteryManager is null, no battery view is drawn until onReceive gets
                        // a BATTERY_CHANGED.
                        batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

                        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                        updateBatteryView(charging, batteryLevel);
                    }
                }

            }

        } catch (Exception ignored) {

        }
        // Sets Wi-Fi and carrier once at start. The carrier name changes later only when
        // updateCarrierName is called again.
        updateWifiIcon();
        updateCarrierName();


    }


    @Override
    public void onDetachedFromWindow() {
        // Only the default detach work runs. The receiver and signal listener stay registered, and
        // Wi-Fi broadcasts are ignored until the view is attached again.
        super.onDetachedFromWindow();

    }

    /**
     * Shows the carrier name saved under db_edit_carrier_name, or the setting_edit_carrier_edt
     * string when none is saved. carrierText must have been found in the inflated layout.
     */
    public final void updateCarrierName() {
        final String carrierName = PreferenceValues.getString(prefs, "db_edit_carrier_name", context.getString(R.string.setting_edit_carrier_edt));
        carrierText.setText(carrierName);

    }


    /**
     * Puts the 1-to-4 bar icon at the start of the carrier text; any other level leaves the
     * current icon in place.
     */
    public void setLevelSignal(int level) {
        switch (level) {
            case 1:
                carrierText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_1, 0, 0, 0);
                break;
            case 2:
                carrierText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_2, 0, 0, 0);
                break;
            case 3:
                carrierText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_3, 0, 0, 0);
                break;
            case 4:
                carrierText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_4, 0, 0, 0);
                break;
        }
    }

    /**
     * Sets the percentage text and an icon at the end of the battery text. The icon is the first
     * bucket whose upper bound is at least level: 57 shows the 60 icon, 7 the 10 icon, and 3 the 0
     * icon. A level above 100 matches no bucket and changes only the text.
     */
    public final void updateBatteryView(boolean charging, int level) {
        try {
            if (batteryText != null) {
                // The %s%% format turns 57 into "57%" when shown; hiding empties the text instead.
                if (!showBatteryPercentage) {
                    batteryText.setText("");
                } else {
                    batteryText.setText(String.format("%s%%", level));
                }
                // Charging and full-on-charger states use the charging icon set, otherwise the
                // plain set; both are bucketed in the same steps.
                if (charging) {
                    if (level <= 5) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_0, 0);
                    } else if (level <= 10) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_10, 0);
                    } else if (level <= 20) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_20, 0);
                    } else if (level <= 30) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_30, 0);
                    } else if (level <= 40) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_40, 0);
                    } else if (level <= 50) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_50, 0);
                    } else if (level <= 60) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_60, 0);
                    } else if (level <= 70) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_70, 0);
                    } else if (level <= 80) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_80, 0);
                    } else if (level <= 90) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_90, 0);
                    } else if (level <= 100) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_100, 0);
                    }

                } else { //not charging
                    if (level <= 5) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_0, 0);
                    } else if (level <= 10) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_10, 0);
                    } else if (level <= 20) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_20, 0);
                    } else if (level <= 30) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_30, 0);
                    } else if (level <= 40) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_40, 0);
                    } else if (level <= 50) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_50, 0);
                    } else if (level <= 60) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_60, 0);
                    } else if (level <= 70) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_70, 0);
                    } else if (level <= 80) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_80, 0);
                    } else if (level <= 90) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_90, 0);
                    } else if (level <= 100) {
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_100, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the icon when Wi-Fi is off or the manager is missing, and when no network is
     * connected; otherwise shows one of four signal icons. A null WifiInfo leaves the icon as it
     * was.
     */
    public final void updateWifiIcon() {
        try {
            if (wifiIcon != null) {
                if ((wifiManager == null) || !wifiManager.isWifiEnabled()) {
                    wifiIcon.setVisibility(GONE);
                    return;
                }

                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    // -1 means not connected to any network
                    if (wifiInfo.getNetworkId() == -1) {
                        wifiIcon.setVisibility(GONE);
                        return;
                    }

                    wifiIcon.setVisibility(VISIBLE);
                    // calculateSignalLevel with 4 levels returns 0 to 3, so each result has its
                    // own icon.
                    switch (WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4)) {
                        case 0:
                            wifiIcon.setImageResource(R.drawable.ic_wifi_0);
                            return;
                        case 1:
                            wifiIcon.setImageResource(R.drawable.ic_wifi_1);
                            return;
                        case 2:
                            wifiIcon.setImageResource(R.drawable.ic_wifi_2);
                            return;
                        case 3:
                            wifiIcon.setImageResource(R.drawable.ic_wifi_3);
                            return;
                        default:
                            return;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Maps GSM signal strength in ASU (0 to 31, or 99 when unknown) to bars: 12 and 15 give 3, 5
     * and 10 give 2, 3 gives 1; 99 (unknown) keeps the bars shown.
     */
    public final class SignalStrengthListener extends PhoneStateListener {
        @Override
        public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int gsmSignalStrength = signalStrength.getGsmSignalStrength();
            // 99 must be excluded here because it is above 15; for example, ASU 20 gives 4 bars.
            if (gsmSignalStrength > 15 && gsmSignalStrength != 99) {
                setLevelSignal(4);
            } else if (gsmSignalStrength > 10 && gsmSignalStrength <= 15) {
                setLevelSignal(3);
            } else if (gsmSignalStrength <= 10 && gsmSignalStrength > 3) {
                setLevelSignal(2);
            } else if (gsmSignalStrength <= 3) {
                setLevelSignal(1);
            }
        }
    }
}
