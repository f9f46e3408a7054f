/*
 * Shows a rating dialog as soon as the activity is created and sets no layout of its own. It loads
 * the shared preferences first, then fills a RatingDialog.Builder with title, message, both button
 * texts and three listeners before calling show().
 */
package com.selsalor.notification.lockscreen.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.gms.compat.DonateOrRatingDialogListener;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.RatingDialog;
import com.google.android.gms.compat.DialogClickHandler;
import com.google.android.gms.compat.RattingActivityDismissListener;
import com.selsalor.notification.lockscreen.R;

/**
 * Builds the same rating dialog texts as NoneActivity with other listeners: DialogClickHandler for
 * submit, DonateOrRatingDialogListener with 1 for cancel, and RattingActivityDismissListener as the
 * third.
 */
public class RattingActivity extends LocalizationActivity {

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
        // defaultFlag 0 is the second argument; its meaning belongs to DialogClickHandler.
        DialogClickHandler rateListener = new DialogClickHandler(this, defaultFlag);
        builder.rateText = rateText;
        builder.rateListener = rateListener;

        String laterText = getResources().getString(R.string.rating_dialog_cancel_text);
        // Cancel uses variant 1 of DonateOrRatingDialogListener.
        DonateOrRatingDialogListener laterListener = new DonateOrRatingDialogListener(this, 1);
        builder.laterText = laterText;
        builder.laterListener = laterListener;


        RattingActivityDismissListener dismissListener = new RattingActivityDismissListener(this);

        // The dismiss listener receives the activity, so it can act on this screen once the dialog
        // closes.
        builder.dismissListener = dismissListener;
        builder.show();


    }
}
