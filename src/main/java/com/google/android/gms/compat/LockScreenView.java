/*
 * Builds the lock screen as a ConstraintLayout. The constructor chooses one of two layouts by
 * preference, looks up the child views, and gives the flash and camera actions one shared press
 * animator. It then styles the background, the swipe text and the music panel from
 * SharedPreferences. Background images load on the io scheduler as a two-element bitmap array and
 * are set on the main thread: index 0 goes to the lock background and index 1 to the passcode
 * background. Each of these subscriptions is held in a CompositeDisposable that is cleared on
 * detach. The owner sets the swipe, passcode, notification and remove-service listeners after
 * construction, and most are passed on to child views.
 */
package com.google.android.gms.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.view.CameraActionView;
import com.selsalor.notification.lockscreen.view.FlashActionView;
import com.selsalor.notification.lockscreen.view.MediaPlayerView;
import com.selsalor.notification.lockscreen.view.NotificationBarView;
import com.selsalor.notification.lockscreen.view.PassCodeScreen;
import com.selsalor.notification.lockscreen.view.SwipeButton;
import com.selsalor.notification.lockscreen.view.TimeView;
import com.selsalor.notification.lockscreen.widget.CustomizeScrollView;

import eightbitlab.com.blurview.BlockingBlurController;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class LockScreenView extends ConstraintLayout implements View.OnTouchListener {
    /**
     * Blur radius, refreshed from BACKGROUND_BLUR_VALUE by applyBackground; loadWallpaper reads it
     * on the io thread, and 0 turns wallpaper blurring off.
     */
    public int blurValue = 15;
    public int lockState = LockScreenView.DEFAULT_STATE;
    public PassCodeScreen passCodeScreen;
    public SharedPreferences prefs;
    public TranslateAnimation translateOutAnimation;
    public TranslateAnimation translateInAnimation;
    public boolean isUnlocking = false;
    public FlashActionView flashAction;
    public CameraActionView cameraAction;
    public NotificationControl notificationView;
    public AppCompatImageView passCodeBackground;
    public MediaPlayerView musicView;
    public AppCompatImageView backgroundView;
    public TextView swipeText;
    public TimeView timeView;
    public SwipeButton swipeButton;
    public NotificationBarView notificationBar;
    public SwipeActionListener swipeActionListener;
    public RemoveServiceEventListener removeServiceEventListener;
    public SwipeTouchListener swipeTouchListener;
    public boolean swipeAllEnabled = false;
    /**
     * Holds every pending background load so onDetachedFromWindow can dispose of them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public LockScreenView(Context context) {
        super(context);
        // Clears any children and detaches from a parent before inflating; any Throwable thrown
        // here is swallowed so construction goes on.
        try {
            removeAllViews();
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Throwable ignored) {
        }

        prefs = PreferenceHolder.INSTANCE.getPrefs();
        // rb_theme_x defaults to true, so the x layout is used unless the preference is set to
        // false; inflating with attachToRoot true puts the children under this view for the
        // lookups below.
        if (PreferenceValues.getBoolean(prefs, "rb_theme_x", true)) {
            LayoutInflater.from(getContext()).inflate(R.layout.lock_screen_view_x, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.lock_screen_view_8, this, true);
        }

        PressScaleAnimator customAnimator = new PressScaleAnimator();

        // Both layouts must define customScroll, lock_flash_action, lock_camera_action and
        // music_layout, because those results are used below without null checks.
        CustomizeScrollView scrollView = findViewById(R.id.customScroll);
        notificationView = findViewById(R.id.ios_notification);
        passCodeBackground = findViewById(R.id.pass_code_background);
        passCodeScreen = findViewById(R.id.pass_code_screen);
        musicView = findViewById(R.id.music_layout);
        backgroundView = findViewById(R.id.lock_screen_background);
        swipeText = findViewById(R.id.tv_swipe_to_open);
        timeView = findViewById(R.id.time_view);
        swipeButton = findViewById(R.id.swipe_button);
        notificationBar = findViewById(R.id.notification_bar);
        flashAction = findViewById(R.id.lock_flash_action);
        flashAction.setOnTouchListener(this);
        flashAction.setCustomAnimator(customAnimator);
        cameraAction = findViewById(R.id.lock_camera_action);
        cameraAction.setOnTouchListener(this);
        cameraAction.setCustomAnimator(customAnimator);
        // For background types 0 to 3 the image is posted to the main thread and so is set after
        // this constructor returns; applyMusicBackground below therefore captures the drawable
        // backgroundView holds at this point, while type 4 sets its drawable at once.
        applyBackground();

        updateSwipeText();

        // Read once here; onTouchEvent checks this field to decide whether touches on the whole
        // view drive the swipe gesture.
        swipeAllEnabled = PreferenceValues.getBoolean(prefs, "sb_swipe_all", false);

        scrollView.setOnOverScrollListener(new OverScrollUnlockListener(this));

        applyMusicBackground();
    }

    @Override
    public final void onDetachedFromWindow() {
        // clear() disposes of pending loads so their bitmaps are not set on a detached screen, and
        // it leaves the composite usable, so a reattached view can still add loads.
        disposables.clear();
        super.onDetachedFromWindow();
    }

    /**
     * Loads a bitmap pair for path on the io thread through BackgroundImageLoader and sets it on
     * the main thread; the identity map leaves the value unchanged, and errors go to
     * RxJavaPlugins.onError, not to the caller.
     */
    public final void loadBackground(String path, boolean blur) {
        Single<Bitmap[]> source = Single.fromCallable(new BackgroundImageLoader(LockScreenView.this, path, blur, 1))
                .subscribeOn(Schedulers.io());
        Single<Bitmap[]> mapped = source.observeOn(AndroidSchedulers.mainThread()).map(Functions.identity());
        // The array must hold at least two elements, because index 1 is read for the passcode
        // background.
        ConsumerSingleObserver<Bitmap[]> observer = new ConsumerSingleObserver<>(bitmaps -> { LockScreenUtils.setImageBitmapSafely(backgroundView, bitmaps[0]); LockScreenUtils.setImageBitmapSafely(passCodeBackground, bitmaps[1]); }, Functions.ON_ERROR_MISSING);
        mapped.subscribe(observer);
        disposables.add(observer);
    }

    public static final int DEFAULT_STATE = 0;

    /**
     * Sends the same listener to the camera and flash actions, which must exist, and to the
     * notification list only when that view was found.
     */
    public void setItemNotificationListener(NotificationActionListener listener) {
        cameraAction.setNotificationActionEvent(listener);
        flashAction.setNotificationActionEvent(listener);
        if (notificationView != null) {
            notificationView.setNotificationActionEvent(listener);
        }
    }

    /**
     * Returns false, so the flash and camera actions that register this listener still run their
     * own touch handling.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * With "swipe anywhere" on, a touch that no child takes drives the same unlock gesture as the
     * swipe bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches no child consumed; swipeTouchListener exists only after
        // setSwipeViewActionEvent, so until then the default handling applies even when swipe-all
        // is on.
        if (swipeAllEnabled && swipeTouchListener != null) {
            return swipeTouchListener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Each call makes a new SwipeTouchListener, which serves both the swipe button and the
     * whole-view swipe in onTouchEvent, so both paths report to the same callback.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setSwipeViewActionEvent(SwipeActionListener swipeActionEvent) {
        swipeTouchListener = new SwipeTouchListener();
        swipeTouchListener.listener = swipeActionEvent;
        swipeButton.setOnTouchListener(swipeTouchListener);
        swipeActionListener = swipeActionEvent;
    }

    public void setOnRemoveServiceEvent(RemoveServiceEventListener removeServiceEventListener) {
        this.removeServiceEventListener = removeServiceEventListener;
    }

    public void setPassCodeEventListener(PassCodeEventListener listener) {
        passCodeScreen.setPassCodeEventListener(listener);
    }

    /**
     * Toggles the passcode screen and does nothing if either passcode view is null; isShowBouncer
     * first raises the screen by a fifth of this view's measured height, e.g. a 2000 px view gives
     * a translationY of -400.
     */
    public final void showPassCode(boolean isShowBouncer) {
        if (passCodeScreen != null && passCodeBackground != null) {
            if (passCodeScreen.getVisibility() != View.VISIBLE) {
                if (isShowBouncer) {
                    passCodeScreen.setTranslationY(getMeasuredHeight() / -5f);
                }
                passCodeScreen.setVisibility(View.VISIBLE);
                // The background fades from alpha 0 to 1 over 368 ms; onAnimationStart forces 0 so
                // the fade always starts transparent, and onAnimationEnd sets exactly 1.
                passCodeBackground.animate().alpha(1)
                        .setDuration(368)
                        .setInterpolator(new AccelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                passCodeBackground.setAlpha(1f);
                                super.onAnimationEnd(animation);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                passCodeBackground.setAlpha(0f);
                                super.onAnimationStart(animation);
                            }
                        }).start();
            } else if (passCodeScreen.getVisibility() == View.VISIBLE) {
                // Hiding starts the screen's own fadeOutAnimation rather than changing its
                // visibility directly.
                passCodeScreen.startAnimation(passCodeScreen.fadeOutAnimation);
                // The cast requires any registered remove-service listener to be an MService; any
                // other implementation throws ClassCastException here.
                if (removeServiceEventListener != null) {
                    ((MService) removeServiceEventListener).pendingIntent = null;
                }
            }
        }
    }

    /**
     * BACKGROUND_TYPE selects the source: 0 loads with an empty path, 1 the device wallpaper, 2
     * the image at control_background_path, 3 that image blurred, 4 a solid BG_COLOR; any other
     * value leaves the current backgrounds in place.
     */
    public final void applyBackground() {
        int type = PreferenceValues.getInt(prefs, "BACKGROUND_TYPE", 0);
        blurValue = PreferenceValues.getInt(prefs, "BACKGROUND_BLUR_VALUE", 15);
        String imagePath = PreferenceValues.getString(prefs, "control_background_path", "");
        switch (type) {
            case 0: {
                loadBackground("", false);
                break;
            }
            case 1: {
                // Same flow as loadBackground, but the pair comes from loadWallpaper, which uses
                // the blurValue stored just above.
                Single<Bitmap[]> source = Single.fromCallable(this::loadWallpaper)
                        .subscribeOn(Schedulers.io());
                Single<Bitmap[]> mapped = source.observeOn(AndroidSchedulers.mainThread()).map(Functions.identity());
                ConsumerSingleObserver<Bitmap[]> observer = new ConsumerSingleObserver<>(bitmaps -> { LockScreenUtils.setImageBitmapSafely(backgroundView, bitmaps[0]); LockScreenUtils.setImageBitmapSafely(passCodeBackground, bitmaps[1]); }, Functions.ON_ERROR_MISSING);
                mapped.subscribe(observer);
                disposables.add(observer);
                break;
            }
            case 2: {
                loadBackground(imagePath, false);
                break;
            }
            case 3: {
                loadBackground(imagePath, true);
                break;
            }
            case 4: {
                int backgroundColor = PreferenceValues.getInt(prefs, "BG_COLOR", -12627531);
                // Both views receive this one GradientDrawable instance, and their bitmaps are
                // cleared before the drawable is set.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(backgroundColor);
                backgroundView.setImageBitmap(null);
                passCodeBackground.setImageBitmap(null);
                backgroundView.setImageDrawable(drawable);
                passCodeBackground.setImageDrawable(drawable);
                break;
            }
        }
    }

    /**
     * The device wallpaper and, when a blur radius is set, a 200 px wide copy blurred with it.
     */
    public final Bitmap[] loadWallpaper() {
        Bitmap[] bitmaps = new Bitmap[2];
        Bitmap wallpaperBitmap = LockScreenUtils.getWallpaperBitmap(getContext());
        bitmaps[0] = wallpaperBitmap;
        // A missing wallpaper leaves both slots null, and blurValue 0 puts the unblurred wallpaper
        // in both; otherwise the copy keeps the aspect ratio with integer math, e.g. 1080 x 1920
        // scales to 200 x 355.
        if (blurValue == 0 || wallpaperBitmap == null) {
            if (blurValue == 0) {
                bitmaps[1] = wallpaperBitmap;
            }
        } else {
            Bitmap copy = Bitmap.createScaledBitmap(wallpaperBitmap, 200, (wallpaperBitmap.getHeight() * 200) / wallpaperBitmap.getWidth(), false);
            bitmaps[1] = LockScreenUtils.blurBitmap(copy, blurValue);
        }
        return bitmaps;
    }

    /**
     * With sb_music_blur on, which is the default, a new blocking blur controller replaces the
     * music panel's controller after the old one is released; it blurs backgroundView's current
     * drawable with RenderScript at radius 20 and updates automatically.
     */
    public final void applyMusicBackground() {
        boolean supportBlurMusicView = PreferenceValues.getBoolean(prefs, "sb_music_blur", true);

        if (supportBlurMusicView) {
            BlurView blurLayout = musicView;
            BlockingBlurController blurController = new BlockingBlurController(blurLayout, this, blurLayout.overlayColor);
            blurLayout.blurController.release();
            blurLayout.blurController = blurController;
            blurController.frameDrawable = backgroundView.getDrawable();
            blurController.blurAlgorithm = new RenderScriptBlur(getContext());
            blurController.blurRadius = 20.0F;
            blurController.setAutoUpdate(true);
        }
        // With blur on, this reaches the controller just installed; with blur off, it disables the
        // panel's existing controller.
        musicView.blurController.setBlurEnabled(supportBlurMusicView);

        MediaPlayerView view = musicView;
        try {
            // BG_COLOR_MUSIC becomes the blur overlay when blurring, or else the fill of the
            // music_background drawable; mutate keeps that fill change from reaching other users
            // of the same resource.
            int color = PreferenceHolder.INSTANCE.getPrefs().getInt("BG_COLOR_MUSIC", 1895825408);
            view.setBackgroundResource(R.drawable.music_background);
            if (supportBlurMusicView) {
                view.overlayColor = color;
                view.blurController.setOverlayColor(color);
                view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                view.setClipToOutline(true);
            } else {
                GradientDrawable background = (GradientDrawable) view.getBackground();
                background.mutate();
                background.setColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setMusicVisible(boolean isVisible) {
        if (musicView != null) {
            musicView.setCanShowMusicView(isVisible);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden passcode background also takes no layout space.
     */
    public final void setBackgroundVisible(boolean isShow) {
        if (passCodeBackground != null) {
            if (isShow) {
                passCodeBackground.setVisibility(View.VISIBLE);
            } else {
                passCodeBackground.setVisibility(View.GONE);
            }
        }
    }

    /**
     * passCode must not be null, because its length is passed to setPassCodeItem after the code is
     * saved.
     */
    public final void savePassCode(String passCode) {
        passCodeScreen.setPassCodeSaved(passCode);
        passCodeScreen.setPassCodeItem(passCode.length());
    }

    public final void updateSwipeText() {
        if (swipeText != null) {
            // Custom text from db_edit_slide_theme_x replaces the default swipe_up_to_open string;
            // nothing happens when the layout has no swipe text view.
            swipeText.setText(PreferenceValues.getString(prefs, "db_edit_slide_theme_x", this.getContext().getString(R.string.swipe_up_to_open)));
        }
    }
}
