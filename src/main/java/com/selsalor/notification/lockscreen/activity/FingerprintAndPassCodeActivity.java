/*
 * Settings screen for the passcode lock: a switch stores "ENABLE_PASS_CODE" and a button opens
 * EnterPassCodeActivity to set or change the passcode. onResume reloads the passcode from
 * "db_passcode_key" and forces the flag off when none exists. It then brings the switch, label and
 * button colour in line with the flag. Toggling the switch writes the flag, animates the button
 * colour and broadcasts "update_pass_code_enable". Enabling it without a passcode opens the
 * passcode screen after 500 ms. Ads are initialized only when the consent manager allows ad
 * requests, and a held native ad is released in onDestroy.
 */
package com.selsalor.notification.lockscreen.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.gms.compat.TextColorAnimatorListener;
import com.google.android.gms.compat.PassCodeAdInitListener;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.PreferenceValues;
import com.google.android.gms.compat.GoogleMobileAdsConsentManager;
import com.google.android.gms.compat.LockScreenUtils;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

public class FingerprintAndPassCodeActivity extends LocalizationActivity implements View.OnClickListener {

    public NativeAd nativeAd;
    public AdLoader nativeAdLoader;
    /**
     * Flag value last read in onResume.
     */
    public boolean passcodeEnabled = false;
    public TextView changePasscodeButton;
    public SwitchButton passcodeSwitch;
    public SharedPreferences prefs;
    public CardView adContainer;
    /**
     * Stored passcode as read in onResume. It is empty when none is saved, which selects set mode
     * over change mode.
     */
    public String passcode;
    public static final int defaultAction = 0;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_change_passcode) {
            Intent intent = new Intent(this, EnterPassCodeActivity.class);


            // Action 2 (set) when no passcode is saved, 1 (change) otherwise, matching
            // EnterPassCodeActivity's modes.
            if (TextUtils.isEmpty(passcode)) {
                intent.putExtra("action", 2);
            } else {
                intent.putExtra("action", 1);
            }

            startActivity(intent);
            // Slides the new screen in from the right.
            overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);

        } else if (id == R.id.toolbar_btn_back) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_and_passcode);
        prefs = PreferenceHolder.INSTANCE.getPrefs();
        Toolbar toolbar = findViewById(R.id.toolbar_fingerprint_passcode);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        TextView back = toolbar.findViewById(R.id.toolbar_btn_back);
        title.setText(getResources().getString(R.string.activity_fingerprint_passcode));
        if (back.getVisibility() == View.GONE) {
            back.setVisibility(View.VISIBLE);
        }
        back.setOnClickListener(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        passcodeSwitch = findViewById(R.id.switch_btn_passcode);
        adContainer = findViewById(R.id.fl_adplaceholder);


        changePasscodeButton = findViewById(R.id.setting_change_passcode);
        passcodeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                try {
                    // The switch's state after the click is taken as the new flag value.
                    boolean enabled = passcodeSwitch.checked;
                    PreferenceValues.putBoolean(prefs, "ENABLE_PASS_CODE", enabled);

                    if (!enabled) {
                        animateTextColor(getResources().getColor(R.color.setting_text_button_color), getResources().getColor(R.color.setting_text_button_disable_color));
                        // While the lock is off, the change button ignores taps until the switch
                        // is turned back on.
                        changePasscodeButton.setClickable(false);
                    } else {
                        animateTextColor(getResources().getColor(R.color.setting_text_button_disable_color), getResources().getColor(R.color.setting_text_button_color));
                        changePasscodeButton.setClickable(true);
                        // No passcode stored yet: open the passcode screen shortly after enabling
                        if (TextUtils.isEmpty(PreferenceValues.getString(prefs, "db_passcode_key", ""))) {
                            // Posted to this thread's looper for 500 ms later. passcode still
                            // holds the onResume value, so an empty one sends action 2.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    Intent intent = new Intent(FingerprintAndPassCodeActivity.this, EnterPassCodeActivity.class);
                                    if (TextUtils.isEmpty(passcode)) {
                                        intent.putExtra("action", 2);
                                    } else {
                                        intent.putExtra("action", 1);
                                    }

                                    FingerprintAndPassCodeActivity.this.startActivity(intent);
                                    overridePendingTransition(R.anim.right_to_left,R.anim.right_to_left_exit);
                                }
                            },500);
                        }
                    }
                    // Sent for both enable and disable, after the preference is written, so
                    // receivers can read the new value.
                    LockScreenUtils.sendActionBroadcast("update_pass_code_enable", FingerprintAndPassCodeActivity.this);
                } catch (Exception ex) {
                    // Any failure in the handler is printed and the click has no further effect.
                    ex.printStackTrace();
                }
            }
        });

        changePasscodeButton.setOnClickListener(this);

        if (GoogleMobileAdsConsentManager.getInstance(getApplicationContext()).canRequestAds()) {
            // PassCodeAdInitListener receives the completion callback of the initialization.
            MobileAds.initialize(FingerprintAndPassCodeActivity.this,
                    new PassCodeAdInitListener(FingerprintAndPassCodeActivity.this));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // nativeAd can still be null here if it was never set. It is nulled after release so it is
        // never released twice.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloaded on every resume, so a passcode just saved in EnterPassCodeActivity shows up on
        // return.
        passcode = PreferenceValues.getString(prefs, "db_passcode_key", "");
        if (TextUtils.isEmpty(passcode)) {
            changePasscodeButton.setText(getResources().getString(R.string.set_passcode));
            // With no passcode the flag is cleared, so the value read back below is false and the
            // switch shows off.
            PreferenceValues.putBoolean(prefs, "ENABLE_PASS_CODE", false);

        } else {
            changePasscodeButton.setText(getResources().getString(R.string.change_passcode));
        }
        passcodeEnabled = PreferenceValues.getBoolean(prefs, "ENABLE_PASS_CODE", false);
        passcodeSwitch.setChecked(passcodeEnabled);
        if (!passcodeEnabled) {
            changePasscodeButton.setTextColor(getResources().getColor(R.color.setting_text_button_disable_color));
            changePasscodeButton.setClickable(false);
        } else {
            changePasscodeButton.setTextColor(getResources().getColor(R.color.setting_text_button_color));
            changePasscodeButton.setClickable(true);
        }


    }

    public final void animateTextColor(int startColor, int endColor) {
        // ArgbEvaluator interpolates each colour channel separately. TextColorAnimatorListener
        // receives the value of every frame.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.addUpdateListener(new TextColorAnimatorListener(this));
        colorAnimation.start();
    }
}
