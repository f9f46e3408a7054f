/*
 * Lets the user type a passcode on a custom keypad, with one dot per digit filling in as digits
 * arrive. onCreate reads the mode from the intent's "action" extra (0 enter, 1 change, 2 set),
 * labels the toolbar and prompt to match, and sizes the dots from the passcode stored under
 * "db_passcode_key", or to 6 when none is stored. Keypad callbacks append to and remove from
 * enteredDigits, and once that list reaches passcodeLength the keypad is detached and
 * ActionRunnable takes over. In set mode a picker offers 4, 5 or 6 digits, and its choice goes to
 * optionListener. On destroy the lock flag is switched off if no passcode was saved.
 */
package com.selsalor.notification.lockscreen.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.gms.compat.ActionRunnable;
import com.google.android.gms.compat.DialogChoiceListener;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.ShakeInterpolator;
import com.google.android.gms.compat.KeypadViewListener;
import com.google.android.gms.compat.PreferenceValues;
import com.google.android.gms.compat.ListSheet;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.view.SettingKeypadView;

import java.util.ArrayList;

public class EnterPassCodeActivity extends LocalizationActivity implements KeypadViewListener, View.OnClickListener {

    public SharedPreferences prefs;
    public EnterPassCodeActivity activity;
    /**
     * Mode copied from the intent in onCreate: 0 enter, 1 change, 2 set. It is 0 when the extra is
     * missing.
     */
    public int action;
    public TextView warningText;
    public TextView notMatchText;
    public TextView optionText;
    public TextView enterPasswordText;
    public DialogChoiceListener optionListener;

    /**
     * Digits of the stored passcode, one Integer per character, so "4071" gives [4, 0, 7, 1]. The
     * list stays empty when nothing is stored.
     */
    public final ArrayList<Integer> passcodeDigits = new ArrayList<>();

    public int cursor = 0;


    /**
     * Number of digits the entry must reach before it is handed on, and also the number of dots
     * shown.
     */
    public int passcodeLength;
    public SettingKeypadView keypadView;
    public LinearLayout dotContainer;
    /**
     * Dot width and height in pixels, also used as the base of the gap between dots.
     */
    public int dotSize;

    /**
     * Digits typed so far, never more than passcodeLength. Index i matches dot i in dotContainer.
     */
    public final ArrayList<Integer> enteredDigits = new ArrayList<>();
    public final ArrayList<Integer> pendingDigits = new ArrayList<>();
    public final ShakeInterpolator shakeInterpolator = new ShakeInterpolator();
    public static final int defaultMode = 0;

    public final ArrayList<Integer> confirmDigits = new ArrayList<>();


    @Override
    public void onClick(View v) {
        // Toolbar back and cancel both leave through super.onBackPressed, the option label opens
        // the length picker, and any other view is ignored.
        int id = v.getId();
        if (id != R.id.setting_passcode_option) {
            if (id != R.id.toolbar_btn_back) {
                if (id == R.id.toolbar_menu_right) {
                    super.onBackPressed();
                    return;
                }
                return;
            }
            super.onBackPressed();
            return;
        }
        // Offer passcode lengths of 4, 5 and 6 digits
        ArrayList<ListSheet.Item> items = new ArrayList<>();
        // Each label is the passcode_option_item string formatted with its digit count.
        items.add(new ListSheet.Item(getResources().getString(R.string.passcode_option_item, 4), ListSheet.Item.DEFAULT_COLOR));
        items.add(new ListSheet.Item(getResources().getString(R.string.passcode_option_item, 5), ListSheet.Item.DEFAULT_COLOR));
        items.add(new ListSheet.Item(getResources().getString(R.string.passcode_option_item, 6), ListSheet.Item.DEFAULT_COLOR));

        ListSheet.Builder dialogBuilder = new ListSheet.Builder(this);
        dialogBuilder.items = items;
        // The chosen row goes to optionListener, built in onCreate with mode 0.
        dialogBuilder.listener = optionListener;
        dialogBuilder.show();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_passcode);
        activity = this;
        prefs = PreferenceHolder.INSTANCE.getPrefs();
        enterPasswordText = findViewById(R.id.setting_passcode_tv_enter_password);
        dotContainer = findViewById(R.id.settin_container_passcode);
        keypadView = findViewById(R.id.setting_passcode_keypad_view);
        warningText = findViewById(R.id.setting_passcode_warning);
        notMatchText = findViewById(R.id.setting_passcode_not_match);
        optionText = findViewById(R.id.setting_passcode_option);
        dotSize = getResources().getDimensionPixelSize(R.dimen.fingerprint_passcode_image_item_size);

        // Read here only to pick the title; the field is set again from the same extra further
        // down.
        int action = getIntent() != null ? getIntent().getIntExtra("action", defaultMode) : this.action;
        Toolbar toolbar = findViewById(R.id.toolbar_enter_passcode);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        TextView subtitle = toolbar.findViewById(R.id.toolbar_menu_right);
        TextView back = toolbar.findViewById(R.id.toolbar_btn_back);
        back.setOnClickListener(this);
        if (action == 0) {
            title.setText(getResources().getString(R.string.activity_enter_passcode));
        } else if (action == 1) {
            title.setText(getResources().getString(R.string.activity_change_passcode));
        } else if (action == 2) {
            title.setText(getResources().getString(R.string.activity_set_passcode));
        }

        // The right toolbar item may start hidden, so it is shown here and used as the Cancel
        // button.
        if (subtitle.getVisibility() == View.GONE) {
            subtitle.setVisibility(View.VISIBLE);
        }

        subtitle.setText(getResources().getString(R.string.toolbar_menu_cancel));
        subtitle.setOnClickListener(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        Intent intent = getIntent();
        if (intent != null) {
            int extraAction = intent.getIntExtra("action", defaultMode);
            this.action = extraAction;
            if (extraAction == 0 || extraAction == 2) {
                enterPasswordText.setText(getResources().getString(R.string.enter_passcode));

            }  else if(extraAction == 1){
                enterPasswordText.setText(getResources().getString(R.string.enter_old_passcode));
            }

            // Only set mode shows the length option.
            if (this.action == 2 && optionText.getVisibility() == View.GONE) {
                optionText.setVisibility(View.VISIBLE);
            }
        }
        String storedPasscode = "";
        storedPasscode = PreferenceValues.getString(prefs, "db_passcode_key", storedPasscode);
        if (!TextUtils.isEmpty(storedPasscode)) {
            for (int i = 0; i < storedPasscode.length(); i++) {
                // Subtracting '0' turns each character into its digit value, so '7' becomes 7.
                passcodeDigits.add(Integer.valueOf(storedPasscode.charAt(i) - '0'));
            }
        }

        keypadView.setKeypadViewListener(this);
        optionText.setOnClickListener(this);
        int count;
        // With no stored passcode the length defaults to 6. Otherwise it matches the stored one,
        // so 4 stored digits give 4 dots.
        if (passcodeDigits.size() == 0) {
            count = 6;
        } else {
            count = passcodeDigits.size();
        }
        passcodeLength = count;

        // setDotCount also clears enteredDigits and rebuilds dotContainer, so it needs the views
        // found above.
        setDotCount(count);

        optionListener = new DialogChoiceListener(this, 0);
    }

    /**
     * A digit fills the next dot. The last one hands the entry to ActionRunnable case 1 (check or
     * save) 100 ms later; until then the keypad has no listener, and the check re-registers it.
     */
    @Override
    public void onKeypadNumber(int number) {
        // Presses after the last dot is filled are ignored.
        if (enteredDigits.size() < passcodeLength) {
            enteredDigits.add(number);
            ((TransitionDrawable) ((ImageView) dotContainer.getChildAt(enteredDigits.size() - 1)).getDrawable()).startTransition(100);
            // A fresh digit hides the mismatch notice left by a previous attempt.
            if (notMatchText.getVisibility() == View.VISIBLE) {
                notMatchText.setVisibility(View.GONE);
            }
            if (enteredDigits.size() == passcodeLength) {
                keypadView.setKeypadViewListener(null);
                new Handler().postDelayed(new ActionRunnable(this, 1), 100);
            }
        }
    }

    @Override
    public void onKeypadDelete() {
        // Deleting with nothing entered does nothing. The dot is reset before the removal because
        // its index comes from the current size.
        if (enteredDigits.size() > 0) {
            ((TransitionDrawable) ((ImageView) dotContainer.getChildAt(enteredDigits.size() - 1)).getDrawable()).resetTransition();
            enteredDigits.remove(enteredDigits.size() - 1);
        }
    }

    @Override
    public final void onDestroy() {
        // Without a stored passcode the passcode lock cannot stay enabled
        if (TextUtils.isEmpty(PreferenceValues.getString(prefs, "db_passcode_key", ""))) {
            PreferenceValues.putBoolean(prefs, "ENABLE_PASS_CODE", false);
        }
        super.onDestroy();
    }

    /**
     * Changing the length throws away any partly entered digits, so earlier input never counts
     * toward a passcode of another length. The dots are rebuilt from scratch. With count 0 no dots
     * are shown.
     */
    public final void setDotCount(int count) {
        ArrayList<Integer> digits = this.enteredDigits;
        if (digits != null) {
            digits.clear();
        }
        this.passcodeLength = count;

        if (this.dotContainer.getChildCount() > 0) {
            this.dotContainer.removeAllViews();
        }
        // One dot per passcode digit
        int i = 0;
        while (true) {
            int length = this.passcodeLength;
            if (i < length) {
                ImageView dotView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.dotSize, this.dotSize);
                if (i < length - 1) {
                    // Every dot but the last gets an end margin of 1.5 dot sizes, so 20 px dots
                    // sit 30 px apart. The last dot gets no trailing gap.
                    params.setMarginEnd((int) (this.dotSize * 1.5));
                }
                dotView.setLayoutParams(params);
                // Each dot holds a TransitionDrawable: startTransition in onKeypadNumber fills it
                // and resetTransition in onKeypadDelete empties it.
                TransitionDrawable transitionDrawable = (TransitionDrawable) getResources().getDrawable(R.drawable.passcode_item_black, null);
                dotView.setImageDrawable(transitionDrawable);
                // With cross-fade on, the first layer fades out while the second fades in, instead
                // of the second being drawn over it.
                transitionDrawable.setCrossFadeEnabled(true);
                this.dotContainer.addView(dotView);
                i++;
            } else {
                return;
            }
        }
    }

}
