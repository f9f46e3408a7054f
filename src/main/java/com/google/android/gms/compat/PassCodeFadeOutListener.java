/*
 * When the pad's fade-out animation ends, this listener hides the pad and resets its state. It
 * clears the entered code, resets each dot's drawable transition, restores the cancel button label
 * and sets the input flag back on. Start and repeat do nothing.
 */
package com.google.android.gms.compat;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.view.PassCodeScreen;

/**
 * End of the passcode pad's fade-out (cancel, or the panel hiding the pad): the pad goes away with
 * its entry and dots cleared.
 */
public final class PassCodeFadeOutListener implements Animation.AnimationListener {
    public final PassCodeScreen screen;

    public PassCodeFadeOutListener(PassCodeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        screen.setVisibility(View.GONE);
        screen.enteredCode = "";
        // Every child of passCodeContainer must be an ImageView holding a TransitionDrawable, or
        // the casts throw. resetTransition returns each dot to its first layer.
        for (int i = 0; i < screen.passCodeContainer.getChildCount(); i++) {
            ((TransitionDrawable) ((ImageView) screen.passCodeContainer.getChildAt(i)).getDrawable()).resetTransition();
        }
        screen.cancelButton.setText(R.string.num_lockpad_cancel_button);
        // Input is turned back on only after the code, dots and label are reset, so the next entry
        // starts from an empty code.
        screen.inputEnabled = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
