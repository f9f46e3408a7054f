/*
 * Runs one of two UI actions on its target, chosen by type. For type 1 it handles a finished
 * passcode entry on the activity as a small state machine on action: 0 checks the current passcode
 * and then opens the fingerprint screen, 1 checks it and then moves to 2, and 2 collects a new
 * passcode twice and saves it when both entries match. Every type 1 run then clears the entered
 * digits, resets the dot drawables and sets the keypad listener again. Any other type toggles a
 * switch and blocks touches on it.
 */
package com.google.android.gms.compat;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.EnterPassCodeActivity;
import com.selsalor.notification.lockscreen.activity.FingerprintAndPassCodeActivity;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

/**
 * The meaning of target depends on type. Type 1 needs an EnterPassCodeActivity, and any other
 * type a SwitchButton, or the cast fails.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Picks the branch in run: exactly 1 runs the passcode handler, and every other value, 0
     * included, runs the switch toggle.
     */
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            case 1:
                EnterPassCodeActivity activity = (EnterPassCodeActivity) target;
                if (activity.action == 0 || activity.action == 1) {
                    if (activity.enteredDigits.equals(activity.passcodeDigits)) {
                        if (activity.warningText.getVisibility() == View.VISIBLE)
                            activity.warningText.setVisibility(View.GONE);
                        if (activity.action == 0) {
                            activity.startActivity(new Intent(activity.activity, FingerprintAndPassCodeActivity.class));
                            activity.overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
                            activity.finish();
                        } else if (activity.action == 1 || activity.action == 2) {
                            if (activity.optionText.getVisibility() == View.GONE)
                                activity.optionText.setVisibility(View.VISIBLE);
                            activity.enterPasswordText.setText(activity.getResources().getString(R.string.enter_new_passcode));
                            activity.action = 2;
                        }
                    } else {
                        // A wrong passcode moves the dot row 100 pixels left over 500 ms with the
                        // activity's shake interpolator, and the entry is not accepted.
                        activity.dotContainer.animate().xBy(-100).setInterpolator(activity.shakeInterpolator).setDuration(500).setListener(new AnimationEndListener(activity)).start();
                    }
                } else if (activity.action == 2) {
                    // An empty pendingDigits means this is the first entry of the new passcode,
                    // and a non-empty one means this entry is the confirmation.
                    if (activity.pendingDigits.size() == 0) {
                        // Only the first passcodeLength digits are copied, so enteredDigits must
                        // hold at least that many or get throws IndexOutOfBoundsException.
                        for (int i = 0; i < activity.passcodeLength; i++) {
                            activity.pendingDigits.add(activity.enteredDigits.get(i));
                        }
                        activity.enterPasswordText.setText(activity.getResources().getString(R.string.verify_new_passcode));
                    } else {
                        for (int i = 0; i < activity.passcodeLength; i++) {
                            activity.confirmDigits.add(activity.enteredDigits.get(i));
                        }
                        // List equality compares the digits pairwise in order, so both entries
                        // must hold the same digits in the same positions.
                        if (activity.pendingDigits.equals(activity.confirmDigits)) {
                            StringBuilder passcode = new StringBuilder();
                            for (int i = 0; i < activity.passcodeLength; i++) {
                                passcode.append(activity.pendingDigits.get(i));
                            }
                            // The digits are joined with no separator, so digits 1, 2, 3, 4 are
                            // stored as "1234".
                            PreferenceValues.putString(activity.prefs, "db_passcode_key", passcode.toString());
                            LockScreenUtils.sendActionBroadcast("update_pass_code", activity.activity);
                            activity.onBackPressed();
                        } else {
                            // Only the confirmation is cleared, so the first new passcode is kept
                            // and the next entry is checked against it again.
                            activity.confirmDigits.clear();
                            if (activity.notMatchText.getVisibility() == View.GONE)
                                activity.notMatchText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // This runs on every type 1 path, whether the entry matched, failed or was the
                // first new passcode.
                activity.enteredDigits.clear();

                for (int j = 0; j < activity.passcodeLength; j++) {
                    // The first passcodeLength children of dotContainer must be ImageViews holding
                    // TransitionDrawables, or the casts throw ClassCastException.
                    TransitionDrawable transitionDrawable = (TransitionDrawable) ((ImageView) activity.dotContainer.getChildAt(j)).getDrawable();
                    transitionDrawable.resetTransition();
                }
                activity.keypadView.setKeypadViewListener(activity);
                break;
            default:
                SwitchButton switchButton = (SwitchButton) target;
                // Throws if the switch is null, so a non-1 type with a null target fails here.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchButton, "$view");
                switchButton.toggle(true);
                switchButton.setPreventTouch(true);
                break;
        }
    }

    /**
     * The argument order is target then type, the reverse of the field order.
     */
    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
