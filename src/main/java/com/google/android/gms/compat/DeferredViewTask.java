/*
 * A posted Runnable whose type picks one of two jobs. Case 2 clears the passcode state and hands
 * the unlock to MService. Case 3 sets a pressed-state background on a row. The target is cast to
 * the class of its case, so a wrong target throws ClassCastException when the task runs. Any other
 * type does nothing.
 */
package com.google.android.gms.compat;

import android.graphics.drawable.TransitionDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.view.PassCodeScreen;
import com.selsalor.notification.lockscreen.widget.ConstraintItemGroup;

/**
 * Runnable posted with a target and a case number.
 * 2: PassCodeScreen, 100 ms after a correct passcode: the pad is reset and hidden, and the service
 * unlocks (sound, panel removed, then what waited for the unlock starts).
 * 3: ConstraintItemGroup below API 23 (where a ConstraintLayout draws no foreground): gives the row
 * the theme's selectable-item background as its touch feedback.
 */
public final class DeferredViewTask implements Runnable {
    public final Object target;
    public final int type;

    public DeferredViewTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 2: {
                PassCodeScreen screen = (PassCodeScreen) target;
                // The next attempt starts from an empty entry.
                screen.enteredCode = "";
                // Every dot must be an ImageView over a TransitionDrawable, or the casts throw.
                // resetTransition shows the first layer again, so all dots look unfilled.
                for (int i = 0; i < screen.passCodeContainer.getChildCount(); i++) {
                    ((TransitionDrawable) ((ImageView) screen.passCodeContainer.getChildAt(i)).getDrawable()).resetTransition();
                }
                screen.cancelButton.setText(R.string.num_lockpad_cancel_button);
                // Input is turned back on so the next time the pad is shown it takes digits.
                screen.inputEnabled = true;
                screen.setVisibility(View.GONE);
                // The listener must be the MService, or this cast throws. The sound plays before
                // the overlay is hidden.
                MService service = (MService) screen.passCodeEventListener;
                service.playSound();
                service.hideOverlay();
                break;
            }
            case 3:
                ConstraintItemGroup group = (ConstraintItemGroup) target;
                TypedValue value = new TypedValue();
                // Passing true resolves references, so value.resourceId names a drawable. When the
                // theme lacks the attribute, the row keeps its current background.
                if (group.context.getTheme().resolveAttribute(
                        android.R.attr.selectableItemBackground, value, true)) {
                    group.setBackgroundResource(value.resourceId);
                }
                break;
        }
    }
}
