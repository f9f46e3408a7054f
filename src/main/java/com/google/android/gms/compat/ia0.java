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
public final class ia0 implements Animation.AnimationListener {
    public final PassCodeScreen a;

    public ia0(PassCodeScreen screen) {
        this.a = screen;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        a.setVisibility(View.GONE);
        a.enteredCode = "";
        for (int i = 0; i < a.passCodeContainer.getChildCount(); i++) {
            ((TransitionDrawable) ((ImageView) a.passCodeContainer.getChildAt(i)).getDrawable()).resetTransition();
        }
        a.cancelButton.setText(R.string.num_lockpad_cancel_button);
        a.inputEnabled = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
