package com.selsalor.notification.lockscreen.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.gms.compat.DialogChoiceListener;
import com.google.android.gms.compat.RateNowClickListener;
import com.google.android.gms.compat.NoneActivityDismissListener;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.RatingDialog;
import com.selsalor.notification.lockscreen.R;

/**
 * Has no layout of its own. It only builds the rating dialog, with RateNowClickListener for submit,
 * DialogChoiceListener with mode 2 for cancel, and NoneActivityDismissListener as the third listener.
 */
public class NoneActivity extends LocalizationActivity {

    public SharedPreferences prefs;

    public static final int defaultFlag = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = PreferenceHolder.INSTANCE.getPrefs();

        RatingDialog.Builder builder = new RatingDialog.Builder(this);
        builder.title = getString(R.string.rating_dialog_title);
        builder.message = getString(R.string.rating_dialog_content);
        String rateText = getResources().getString(R.string.rating_dialog_submit_text);
        RateNowClickListener rateListener = new RateNowClickListener(this, defaultFlag);
        builder.rateText = rateText;
        builder.rateListener = rateListener;

        String laterText = getResources().getString(R.string.rating_dialog_cancel_text);
        // The second argument picks the DialogChoiceListener variant. This screen uses 2, while the passcode screen
        // uses 0 for its length picker.
        DialogChoiceListener laterListener = new DialogChoiceListener(this, 2);
        builder.laterText = laterText;
        builder.laterListener = laterListener;


        NoneActivityDismissListener dismissListener = new NoneActivityDismissListener(this);

        builder.dismissListener = dismissListener;
        builder.show();


    }
}
