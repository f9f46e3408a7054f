/*
 * Runs a numeric passcode pad: ten digit keys and a cancel/delete key feed onClick, which appends
 * digits, fills one dot per digit and checks the code once passCodeLength digits are in.
 * setPassCodeItem must build the dots and setPassCodeSaved must supply the expected code before
 * input, since onClick reads dots by index. A match posts a delayed DeferredViewTask. A mismatch
 * asks the MService listener to vibrate, then shakes the dots and lock icon before clearing them.
 * Pressing cancel with nothing typed fades the pad out, and becoming visible fades it in over 500
 * ms.
 */
package com.selsalor.notification.lockscreen.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator;
import com.google.android.gms.compat.PassCodeFadeInListener;
import com.google.android.gms.compat.PassCodeFadeOutListener;
import com.google.android.gms.compat.ShakeInterpolator;
import com.google.android.gms.compat.PassCodeEventListener;
import com.google.android.gms.compat.DeferredViewTask;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.widget.IphoneTextView;
import com.selsalor.notification.lockscreen.widget.TextViewCustomFont;

import java.util.Arrays;

public class PassCodeScreen extends ConstraintLayout implements View.OnClickListener {
    public final LinearLayout passCodeContainer;
    public AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
    public final ShakeInterpolator shakeInterpolator = new ShakeInterpolator();
    /**
     * Dot size and gap in pixels, a 52nd of the screen height, e.g. 1920 / 52 = 36.
     */
    public final int itemSize;
    public final AppCompatImageView lockIcon;
    /**
     * Runs from alpha 1 to 0 like fadeOutAnimation; the two differ only in their listener.
     */
    public AlphaAnimation fadeInAnimation = new AlphaAnimation(1, 0);
    public PassCodeEventListener passCodeEventListener;
    public Context context;
    public NumberImageView button0;
    public NumberImageView button1;
    public NumberImageView button2;
    public NumberImageView button3;
    public NumberImageView button4;
    public NumberImageView button5;
    public NumberImageView button6;
    public NumberImageView button7;
    public NumberImageView button8;
    public NumberImageView button9;
    /**
     * Digits typed so far, never longer than passCodeLength; its length is the index of the next
     * dot to fill.
     */
    public String enteredCode = "";
    public String savedPassCode = "";
    /**
     * 4 until setPassCodeItem sets it; onClick indexes dots up to this length.
     */
    public int passCodeLength = 4;
    public TextViewCustomFont cancelButton;
    /**
     * Cleared during the shake and after a correct code, so digit taps are ignored then; the
     * delete key does not check it.
     */
    public boolean inputEnabled = true;

    public PassCodeScreen(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        try {
            // Clears children before inflating; any Throwable here is ignored.
            this.removeAllViews();
            if (getParent() != null) {
                final ViewGroup viewGroup = (ViewGroup) getParent();
                viewGroup.removeView(this);
            }
        } catch (Throwable ignored) {

        }
        LayoutInflater.from(context).inflate(R.layout.pass_code_view, this, true);

        //digit button
        button0 = findViewById(R.id.button_0);
        // All digit keys and the cancel key share this view's onClick.
        button0.setOnClickListener(this);

        button1 = findViewById(R.id.button_1);
        button1.setOnClickListener(this);

        button2 = findViewById(R.id.button_2);
        button2.setOnClickListener(this);

        button3 = findViewById(R.id.button_3);
        button3.setOnClickListener(this);

        button4 = findViewById(R.id.button_4);
        button4.setOnClickListener(this);

        button5 = findViewById(R.id.button_5);
        button5.setOnClickListener(this);

        button6 = findViewById(R.id.button_6);
        button6.setOnClickListener(this);

        button7 = findViewById(R.id.button_7);
        button7.setOnClickListener(this);

        button8 = findViewById(R.id.button_8);
        button8.setOnClickListener(this);

        button9 = findViewById(R.id.button_9);
        button9.setOnClickListener(this);


        lockIcon = findViewById(R.id.icon_lock);

        //emergency button
        final TextViewCustomFont emergencyButton = findViewById(R.id.tv_emergency);
        emergencyButton.setText(R.string.num_lockpad_emergency_button);
        //enter passcode text view
        final IphoneTextView enterPasscodeText = findViewById(R.id.num_lockpad_text_enter_passcode);
        enterPasscodeText.setText(R.string.num_lockpad_enter_passcode);

        // Integer division comes first: a 1920 px screen gives 48 px, and dividing by a
        // scaledDensity of 3 gives 16, which setTextSize reads as sp.
        float textSize = screenHeight / 40 / getResources().getDisplayMetrics().scaledDensity;
        enterPasscodeText.setTextSize(textSize);
        //passcode image views container
        passCodeContainer = findViewById(R.id.num_lockpad_container_passcode);
        itemSize = screenHeight / 52;


        cancelButton = findViewById(R.id.delete_cancel);
        cancelButton.setOnClickListener(this);
        cancelButton.setText(R.string.ios_cancel_text);


        fadeOutAnimation.setDuration(286);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        // Both fades last 286 ms with acceleration, and each listener is handed this screen.
        fadeOutAnimation.setAnimationListener(new PassCodeFadeOutListener(this));

        fadeInAnimation.setDuration(286);
        fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        fadeInAnimation.setAnimationListener(new PassCodeFadeInListener(this));
        // Starts invisible; onVisibilityChanged raises alpha to 1 when the view becomes VISIBLE.
        this.setAlpha(0.0f);
    }

    public PassCodeEventListener getPassCodeEventListener() {
        return passCodeEventListener;
    }

    public void setPassCodeEventListener(PassCodeEventListener listener) {
        this.passCodeEventListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Digit taps count only while input is enabled and the code is shorter than
        // passCodeLength; a full code ignores further digits.
        if ((v instanceof NumberImageView) && inputEnabled) {
            if (enteredCode.length() < passCodeLength) {

                // Once a digit is in, the key reads as delete rather than cancel.
                cancelButton.setText(R.string.num_lockpad_delete_button);
                NumberImageView digit = (NumberImageView) v;
                enteredCode = enteredCode + digit.getNumber();

                // The new length minus one is the dot for this digit, e.g. the third digit fills
                // child 2. That child must be an ImageView holding a TransitionDrawable.
                ImageView dot = (ImageView) passCodeContainer.getChildAt(enteredCode.length() - 1);
                TransitionDrawable drawable = (TransitionDrawable) dot.getDrawable();
                drawable.startTransition(100);

                if (enteredCode.length() == passCodeLength) {
                    // A match with no listener set does nothing further, leaving input enabled but
                    // full.
                    if (enteredCode.equals(savedPassCode)) {
                        if (passCodeEventListener != null) {
                            // Input is disabled before the 100 ms delay, so no more taps land
                            // while DeferredViewTask waits on a Handler for the current thread.
                            inputEnabled = false;
                            Handler handler = new Handler();
                            handler.postDelayed(new DeferredViewTask(this, 2), 100L);
                        }
                    } else {
                        if (passCodeEventListener != null) {
                            // The listener is expected to be an MService. The cast sits outside
                            // the try, so only errors in the vibrate calls are swallowed.
                            MService service = (MService) passCodeEventListener;
                            try {
                                if (service.vibrateEnabled) {
                                    // Removing the pending vibrateTask before posting keeps at
                                    // most one run of it queued from here.
                                    service.handler.removeCallbacks(service.vibrateTask);
                                    service.handler.post(service.vibrateTask);
                                }
                            } catch (Exception ignored) {

                            }
                        }
                        // shake the dots and the lock icon after a wrong code
                        AdditiveAnimator propertyAnimator = new AdditiveAnimator().targets(Arrays.asList(new View[]{passCodeContainer, lockIcon}));
                        // A -100 px offset over 500 ms, shaped by shakeInterpolator, moves the
                        // dots and lock icon together.
                        propertyAnimator.xBy(-100.0f);
                        propertyAnimator = propertyAnimator.setInterpolator(shakeInterpolator);

                        propertyAnimator.setDuration(500L);

                        propertyAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // Taps are blocked for the whole shake.
                                inputEnabled = false;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Clears the code and resets every dot up to passCodeLength, then
                                // restores the cancel label and input.
                                enteredCode = "";
                                for (int i = 0; i < passCodeLength; i++) {
                                    ImageView dot = (ImageView) passCodeContainer.getChildAt(i);
                                    TransitionDrawable drawable = (TransitionDrawable) dot.getDrawable();
                                    drawable.resetTransition();
                                }
                                cancelButton.setText(R.string.num_lockpad_cancel_button);
                                inputEnabled = true;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        // Animates on a hardware layer during the shake.
                        propertyAnimator.withLayer();
                        propertyAnimator.start();
                    }
                }
            }
        } else if ((v != null) && (v.getId() == R.id.delete_cancel)) {
            // With nothing typed, the key cancels: the service's pendingIntent is cleared and the
            // pad fades out.
            if (enteredCode.length() == 0) {
                if (passCodeEventListener != null) {
                    MService service = (MService) passCodeEventListener;
                    service.pendingIntent = null;
                }
                startAnimation(fadeOutAnimation);
            } else {
                // Otherwise it deletes: the last filled dot is reset (with 3 digits, child 2) and
                // one character is dropped.
                ImageView dot = (ImageView) passCodeContainer.getChildAt(enteredCode.length() - 1);
                TransitionDrawable drawable = (TransitionDrawable) dot.getDrawable();
                drawable.resetTransition();

                enteredCode = enteredCode.substring(0, enteredCode.length() - 1);
                if (enteredCode.length() == 0)
                    cancelButton.setText(R.string.num_lockpad_cancel_button);
            }
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Fades in and slides back to translationY 0 over 500 ms. Any other visibility drops
            // alpha to 0, so the next show fades in again.
            this.animate().alpha(1)
                    .translationY(0)
                    .setStartDelay(0)
                    .setDuration(500)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        } else {
            setAlpha(0.0f);
        }

    }

    public void setPassCodeSaved(String passCode) {
        savedPassCode = passCode;
    }


    /**
     * Rebuilds the dots for a code of length digits, each square at itemSize with an itemSize gap
     * after each but the last, e.g. 4 dots and 3 gaps. Call it before input, since onClick reads
     * these children by index.
     */
    public void setPassCodeItem(int length) {
        passCodeLength = length;
        if (passCodeContainer.getChildCount() > 0) {
            passCodeContainer.removeAllViews();
        }
        for (int i = 0; i < length; ++i) {
            ImageView dot = new ImageView(context);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
            if (i < length - 1) {
                layoutParams.setMarginEnd(itemSize);
            }
            dot.setLayoutParams(layoutParams);

            Drawable dotDrawable = getResources().getDrawable(R.drawable.passcode_item_white, null);

            dot.setImageDrawable(dotDrawable);

            // passcode_item_white must be a TransitionDrawable. Cross-fade makes the first layer
            // fade out while the second fades in when a dot fills.
            TransitionDrawable transitionDrawable = (TransitionDrawable) dotDrawable;
            transitionDrawable.setCrossFadeEnabled(true);

            passCodeContainer.addView(dot);
        }
    }
}
