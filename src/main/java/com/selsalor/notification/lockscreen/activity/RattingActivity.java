package com.selsalor.notification.lockscreen.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.gms.compat.DonateOrRatingDialogListener;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.jf0;
import com.google.android.gms.compat.DialogClickHandler;
import com.google.android.gms.compat.lf0;
import com.selsalor.notification.lockscreen.R;

/**
 * Builds the same rating dialog texts as NoneActivity with other listeners: kf0 for submit, DonateOrRatingDialogListener
 * with 1 for cancel, and lf0 as the third.
 */
public class RattingActivity extends LocalizationActivity {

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
        DialogClickHandler positiveClickListener = new DialogClickHandler(this, defaultFlag);
        builder.e = positiveButtonText;
        builder.g = positiveClickListener;

        String negativeButtonText = getResources().getString(R.string.rating_dialog_cancel_text);
        DonateOrRatingDialogListener negativeClickListener = new DonateOrRatingDialogListener(this, 1);
        builder.f = negativeButtonText;
        builder.h = negativeClickListener;


        lf0 neutralClickListener = new lf0(this);

        builder.i = neutralClickListener;
        builder.a();


    }
}
