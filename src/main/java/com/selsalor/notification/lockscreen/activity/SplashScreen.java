/*
 * Shows a splash layout and applies the locale chosen through LocalizationActivityDelegate to this
 * activity's configuration, resources and application context. On creation it stores the network
 * operator name as the carrier name if none is saved yet, then posts a DelayedComponentTask on a
 * Handler to run 300 ms later. The delegate is wired in at attachBaseContext, onCreate and
 * onResume. onDestroy clears the Handler so the pending task does not run after the activity is
 * gone.
 */
package com.selsalor.notification.lockscreen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.DelayedComponentTask;
import com.google.android.gms.compat.PreferenceValues;
import com.selsalor.notification.lockscreen.R;

public class SplashScreen extends Activity implements OnLocaleChangedListener {
    public static final int DEFAULT_VALUE;
    /**
     * Created with the activity object, so it already exists when attachBaseContext runs before
     * onCreate; every locale-related override below goes through this one delegate.
     */
    public final LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    public Handler handler;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The locale configuration is set as the override before the base context is attached, so
        // resources created afterwards use it.
        applyOverrideConfiguration(localizationDelegate.updateConfigurationLocale(newBase));
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public final void onBackPressed() {
        // If the normal back handling throws, the activity is closed with finish() instead, and
        // the slide transition is not applied.
        try {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right_enter, R.anim.left_to_right);
        } catch (Throwable unused) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, which runs further down in the
        // try block.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(android.R.attr.background);
            // Cutout modes exist from API 28; SHORT_EDGES lets the window extend into a display
            // cutout on the short edges of the screen.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
        try {
            // The listener is registered before the delegate's onCreate so any locale change it
            // reports reaches this activity; both callbacks are empty here.
            localizationDelegate.addOnLocaleChangedListener(this);
            localizationDelegate.onCreate();
            setContentView(R.layout.activity_splashscreen);
            handler = new Handler();
            SharedPreferences prefs = PreferenceHolder.INSTANCE.getPrefs();
            String savedCarrierName = PreferenceValues.getString(prefs, "db_edit_carrier_name", "");
            // TextUtils.isEmpty treats a missing value (the "" default) and a stored empty string
            // the same way.
            if (TextUtils.isEmpty(savedCarrierName)) {
                // Seed the carrier name from the network operator on first launch
                try {
                    // "phone" is the TELEPHONY_SERVICE name. With no network the operator name can
                    // be empty, and then nothing is stored, so the lookup repeats on the next
                    // launch.
                    String operatorName = ((TelephonyManager) getBaseContext().getSystemService("phone")).getNetworkOperatorName();
                    if (!TextUtils.isEmpty(operatorName)) {
                        PreferenceValues.putString(prefs, "db_edit_carrier_name", operatorName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The task is only posted if every earlier step in this try block succeeds, because
            // any exception skips straight to the empty catch.
            handler.postDelayed(new DelayedComponentTask(this, 3), 300);
        } catch (Exception e) {

        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the delayed task
        // posted in onCreate.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public final Context getApplicationContext() {
        return this.localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public final Resources getResources() {
        return this.localizationDelegate.getResources(super.getResources());
    }

    @Override
    public final void onBeforeLocaleChanged() {
    }

    @Override
    public final void onAfterLocaleChanged() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.localizationDelegate.onResume(this);
    }


}
