/*
 * Shows a single dialog over an activity with a transparent theme. The dialog is built from the
 * disable_dialog layout, and its confirm button is wired to ActivityClickListener with the dialog.
 * Dismissing the dialog runs DialogActivityFinisher with this activity. The activity's locale is
 * handled by a LocalizationActivityDelegate: the base context gets the delegate's configuration,
 * and resources and the application context are routed through it, so the dialog text follows the
 * chosen language.
 */
package com.selsalor.notification.lockscreen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.google.android.gms.compat.DialogActivityFinisher;
import com.google.android.gms.compat.ActivityClickListener;
import com.selsalor.notification.lockscreen.R;

public class DisableDialogActivity extends Activity implements OnLocaleChangedListener {

    public static final int NONE;
    /**
     * Built in the field initialiser, so it already exists when attachBaseContext runs, which is
     * before onCreate.
     */
    public final LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    static {
        NONE = 0;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Must run before super.attachBaseContext and before any resource access, because an
        // override configuration cannot be applied once resources are created.
        applyOverrideConfiguration(localizationDelegate.updateConfigurationLocale(newBase));
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is added before delegate.onCreate so it is in place for any locale callback
        // that call makes.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate();
        setTheme(R.style.Theme_Transparent);
        final Dialog dialog = new Dialog(this, R.style.ios_dialog_style);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.disable_dialog, null);
        TextView confirmBtn = view.findViewById(R.id.confirm_btn);
        // Guarded so a layout without confirm_btn still shows, just with no button action.
        if (confirmBtn != null) {
            confirmBtn.setText(getResources().getText(R.string.dialog_disable_system_lockscreen_button));
            confirmBtn.setOnClickListener(new ActivityClickListener(dialog, 0));
        }
        // Measured at the exact screen width with unbounded height to get the content's natural
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        int viewHeight = view.getMeasuredHeight();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Caps the dialog at 80 percent of screen height. Example: on a 2000 px screen the cap is
        // 1600, so content measuring 1800 is held at 1600, while content measuring 900 keeps
        // WRAP_CONTENT.
        int maxHeight = (int) (displayMetrics.heightPixels * 0.8);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (viewHeight >= maxHeight) {
            params.height = maxHeight;
        }
        dialog.setContentView(view, params);

        Window window = dialog.getWindow();
        if (window != null) {
            // Full width and wrapped height, centred, so the dialog spans the screen horizontally
            // rather than taking the theme's default width.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        // Touching outside dismisses the dialog, which triggers the DialogActivityFinisher dismiss listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnDismissListener(new DialogActivityFinisher(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Lets the delegate compare the current locale with the one in use at creation and react
        // if it changed.
        localizationDelegate.onResume(this);
    }

    @Override
    public final Context getApplicationContext() {
        // Routed through the delegate so code using the application context also sees the chosen
        // locale.
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public final Resources getResources() {
        // All getResources calls, including the dialog text lookups in onCreate, get resources
        // from the delegate.
        return localizationDelegate.getResources(super.getResources());
    }

    @Override
    public final void onBeforeLocaleChanged() {

    }

    @Override
    public final void onAfterLocaleChanged() {

    }
}
