/*
 * Chooses, at construction, what this button opens, from the "RIGHT_BUTTON" preference: an empty
 * or unreadable value gives the camera capture intent and camera icon, and a
 * "package&&&...&&&activity" value gives that app's icon and launch intent. A tap plays the
 * fade-out animation, then fade-in, and only when fade-in ends passes launchIntent to the
 * listener. A long press passes it at once. Both paths do nothing until setNotificationActionEvent
 * has supplied a listener, which is cast to MService.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.NotificationActionListener;
import com.google.android.gms.compat.PreferenceValues;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.widget.ImageViewClickAnimation;

public class CameraActionView extends ImageViewClickAnimation implements View.OnClickListener, View.OnLongClickListener {
    
    /**
     * Stays null until setNotificationActionEvent; while it is null, taps still animate but launch
     * nothing.
     */
    public NotificationActionListener actionListener;

    /**
     * loadButton leaves this non-null on every path, because a null launch intent throws at
     * setFlags and falls into the catch.
     */
    public Intent launchIntent;
    
    //preferences
    public SharedPreferences preferences = PreferenceHolder.INSTANCE.getPrefs();

    /**
     * Loaded once here; onClick replaces their listeners on each tap.
     */
    public Animation fadeOutAnimation, fadeInAnimation;

    public CameraActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);

        setOnClickListener(this);
        setOnLongClickListener(this);
        // The preference is read once, at construction; a later change shows only after another
        // loadButton call.
        loadButton();
    }
    
    
    public final void loadButton() {
        
         try{
                //app chosen for the right button, saved as package&&&...&&&activity
                String rightButtonValue=PreferenceValues.getString(preferences, "RIGHT_BUTTON", "");
                
                if (TextUtils.isEmpty(rightButtonValue)) {
                launchIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                setImageResource(R.drawable.action_camera);
              }
              else{
                // Limit -1 keeps trailing empty parts: "a.b&&&x&&&" splits to ["a.b", "x", ""], so
                // part 2 is empty and the package's launch intent is used. A value with fewer than
                // two separators throws at part 2 and lands in the catch.
                String[] buttonParts = rightButtonValue.split("&&&", -1);
                Glide.with(getContext())
                        .load("BMPACKAGENAME$"+buttonParts[0])
                        .into(this);
                if (buttonParts[2] == null || buttonParts[2].trim().equals("")) {
                    // Returns null for a package with no launcher entry or one that is not
                    // installed; setFlags below then throws and the catch falls back to the
                    // camera.
                    launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(buttonParts[0]);
                }
    
                else {
                    launchIntent = new Intent("android.intent.action.MAIN");
                    launchIntent.setComponent(new ComponentName(buttonParts[0], buttonParts[2]));
                } 
                // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP
                // finishes any activities above an existing instance of the target.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
              }
             
            }
            catch(Exception e){
                // Same result as an empty preference, so a bad stored value still leaves a working
                // camera button.
                launchIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                setImageResource(R.drawable.action_camera);
                e.printStackTrace();
            }
   
  
     }

    /**
     * Each tap re-sets both listeners, so the chain is fade-out, then fade-in, then the launch.
     */
    @Override
    public void onClick(View v) {

        //set listener for fade out
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation(fadeInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        //set listener for fade in 
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (actionListener != null) {
                        if (launchIntent == null) return;
                        ((MService) actionListener).handlePendingIntent(launchIntent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        startAnimation(fadeOutAnimation);
    }

    /**
     * Returning true once the intent is launched consumes the long press, so the release delivers
     * no click that would launch it again.
     */
    @Override
    public boolean onLongClick(View v) {
        try {
            if (actionListener != null) {
                if (launchIntent == null) return false;
                ((MService) actionListener).handlePendingIntent(launchIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // True whenever a listener and an intent were both present, even if the hand-off threw.
        return actionListener != null && launchIntent != null;
    }

    public void setNotificationActionEvent(NotificationActionListener listener) {
        this.actionListener = listener;
    }
}
