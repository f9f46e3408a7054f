package com.selsalor.notification.lockscreen.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.gms.compat.an;
import com.google.android.gms.compat.h70;
import com.google.android.gms.compat.i70;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.jf0;
import com.selsalor.notification.lockscreen.R;

/**
 * Has no layout of its own. It only builds the rating dialog, with h70 for submit, an with mode 2
 * for cancel, and i70 as the third listener.
 */
public class NoneActivity extends LocalizationActivity {

    public SharedPreferences prefs;

    public static final int defaultFlag = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = PreferenceHolder.INSTANCE.getPrefs();

        jf0.a builder = new jf0.a(this);
        builder.c = getString(R.string.rating_dialog_title);
        builder.d = getString(R.string.rating_dialog_content);
        String positiveButtonText = getResources().getString(R.string.rating_dialog_submit_text);
        h70 positiveClickListener = new h70(this, defaultFlag);
        builder.e = positiveButtonText;
        builder.g = positiveClickListener;

        String negativeButtonText = getResources().getString(R.string.rating_dialog_cancel_text);
        // The second argument picks the an variant. This screen uses 2, while the passcode screen
        // uses 0 for its length picker.
        an negativeClickListener = new an(this, 2);
        builder.f = negativeButtonText;
        builder.h = negativeClickListener;


        i70 neutralClickListener = new i70(this);

        builder.i = neutralClickListener;
        builder.a();


    }
}
