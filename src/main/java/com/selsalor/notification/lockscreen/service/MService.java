/*
 * Runs a foreground service that keeps a full-screen LockScreenView in a WindowManager overlay and
 * decides when to attach and remove it. onCreate sizes the window from the display, picks a window
 * type by API level, builds the panel from stored preferences and registers ActionReceiver for
 * screen, phone-state and settings broadcasts. Screen-off attaches the panel through showOverlay
 * unless a call is active or pending. Phone-state changes, onScreenOn and handlePendingIntent
 * remove it. Settings broadcasts re-read preferences into fields that the receiver, the panel
 * callbacks and the Handler-posted sound and vibration tasks all share.
 */
package com.selsalor.notification.lockscreen.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.akexorcist.localizationactivity.ui.LocalizationService;
import com.google.android.gms.compat.UnlockSoundLoadListener;
import com.google.android.gms.compat.PendingLaunchTask;
import com.google.android.gms.compat.HomeKeyListener;
import com.google.android.gms.compat.LockScreenView;
import com.google.android.gms.compat.HomeKeyWatcher;
import com.google.android.gms.compat.RemoveServiceEventListener;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.SwipeTextAnimationListener;
import com.google.android.gms.compat.PassCodeEventListener;
import com.google.android.gms.compat.NotificationActionListener;
import androidx.core.app.NotificationCompat;
import com.google.android.gms.compat.PreferenceValues;
import org.threeten.bp.format.DateTimeFormatter;
import com.google.android.gms.compat.SwipeActionListener;
import com.google.android.gms.compat.NotificationControl;
import com.google.android.gms.compat.LockScreenUtils;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.view.NotificationBarView;

/**
 * onCreate registers this instance as each of the panel's four listeners, and
 * "update_notification_theme" registers it again on the rebuilt panel.
 */
public class MService extends LocalizationService
        implements SwipeActionListener, PassCodeEventListener, RemoveServiceEventListener, NotificationActionListener {

    /**
     * Starting at idle means a first IDLE phone-state broadcast counts as no change and is
     * skipped.
     */
    public static final int INITIAL_STATE = TelephonyManager.CALL_STATE_IDLE;

    public final ActionReceiver actionReceiver = new ActionReceiver();
    public final VibrateRunner vibrateTask = new VibrateRunner();
    public final SoundLoader soundTask = new SoundLoader();
    /**
     * Assigned in onCreate before anything else reads it, because startForegroundNotification and
     * the receivers use it for system services.
     */
    public MService context;
    public LockScreenView notificationPanel;
    public HomeKeyWatcher homeKeyWatcher;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    /**
     * These initial values last only until onCreate reads the preferences: sound then defaults to
     * true and vibration to false.
     */
    public boolean soundEnabled = false;
    public Vibrator vibrator;
    public Handler handler;
    public boolean vibrateEnabled = true;
    public SoundPool soundPool;
    public boolean musicControlEnabled;
    public String passCode = "";
    public boolean passCodeEnabled = false;
    public SharedPreferences prefs;
    public int screenWidth;
    public int screenHeight;
    /**
     * Held by handlePendingIntent and launched once by launchPendingIntent, which clears it.
     */
    public Intent pendingIntent = null;
    public boolean callStateEnabled = true;
    /**
     * inCall and pendingUnlock are set by the phone-state logic and make a screen-off broadcast
     * skip showOverlay.
     */
    public boolean inCall = false;
    public boolean pendingUnlock = false;
    public int callState = INITIAL_STATE;
    /**
     * Incremented only by showOverlay, once per successful addView.
     */
    public int overlayAddCount = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Must come before startForegroundNotification, which gets NotificationManager through
        // this field.
        context = this;
        prefs = PreferenceHolder.INSTANCE.getPrefs();
        handler = new Handler();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Posting the notification in onCreate meets the startForegroundService deadline even
        // before onStartCommand runs, as on the boot path.
        startForegroundNotification();

        try {
            Point point = new Point();
            if (windowManager != null) {
                // getRealSize includes the system bars, so the window covers the whole panel. The
                // values are stored as portrait: a 2400x1080 real size read in landscape gives
                // screenWidth 1080 and screenHeight 2400, matching the window's fixed portrait
                // orientation.
                windowManager.getDefaultDisplay().getRealSize(point);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    screenWidth = point.x;
                    screenHeight = point.y;
                } else {
                    screenWidth = point.y;
                    screenHeight = point.x;
                }
            }
        } catch (Throwable throwable) {
        }

        // Below API 25 the window is a toast window unless the manufacturer string matches.
        // Otherwise it uses TYPE_SYSTEM_ERROR below API 26 and TYPE_APPLICATION_OVERLAY from 26,
        // the only overlay type apps may use there.
        int type;
        if (Build.VERSION.SDK_INT < VERSION_CODES.N_MR1) {
            boolean isOppo;
            try {
                // A null or failing manufacturer value falls into the catch and is treated as no
                // match.
                isOppo = Build.MANUFACTURER.toLowerCase().contains("oppo");
            } catch (Throwable th) {
                isOppo = false;
            }
            if (!isOppo) {
                type = LayoutParams.TYPE_TOAST;
            } else {
                // This branch is only reached below API 25, so the check is always true here and
                // the result is TYPE_SYSTEM_ERROR.
                if (Build.VERSION.SDK_INT < VERSION_CODES.O) {
                    type = LayoutParams.TYPE_SYSTEM_ERROR;
                } else {
                    type = LayoutParams.TYPE_APPLICATION_OVERLAY;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT < VERSION_CODES.O) {
                type = LayoutParams.TYPE_SYSTEM_ERROR;
            } else {
                type = LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        }
        // The flag word is a fixed constant; the below-O value replaces it rather than being
        // combined with it.
        int flags = -1912535264;

        // Below Oreo the panel is also shown over the keyguard
        if (Build.VERSION.SDK_INT < VERSION_CODES.O) {
            flags = -1912010976;
        }

        if (Build.VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP_MR1) {
            // Applied after the API 26 choice, so from API 22 the flag is added to whichever base
            // value was kept.
            flags = (flags | LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR);
        }

        // A screen-sized window at 0,0 with an opaque pixel format, so nothing under it shows
        // through.
        layoutParams = new LayoutParams(screenWidth, screenHeight,
                0,
                0,
                type,
                flags,
                PixelFormat.OPAQUE);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // Portrait lock matches the portrait-ordered screenWidth and screenHeight computed above.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Hides the status and navigation bars; IMMERSIVE keeps them hidden until the user swipes
        // from an edge.
        layoutParams.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;

        // The fade style also animates the removal done by hideOverlay's removeView.
        layoutParams.windowAnimations = R.style.ControlPanelAnimationFade;

        // An earlier instance's status bar drops its receivers; sent before the new panel
        // registers its own, so that one keeps them.
        LockScreenUtils.sendActionBroadcast("ACTION_REMOVE_ALL_RECEIVER", this.context);
        // All listeners are attached before any receiver is registered, so no broadcast can reach
        // a panel without its callbacks.
        notificationPanel = new LockScreenView(context);
        notificationPanel.setItemNotificationListener(this);
        notificationPanel.setSwipeViewActionEvent(this);
        notificationPanel.setPassCodeEventListener(this);
        notificationPanel.setOnRemoveServiceEvent(this);

        callStateEnabled = PreferenceValues.getBoolean(prefs, "sb_call_state", true);

        passCode = PreferenceValues.getString(prefs, "db_passcode_key", "");
        // A passcode only counts when the switch is on and the code is non-empty: a switch of true
        // with an empty code gives false, so onScreenOn removes the panel without asking for a
        // code.
        passCodeEnabled =
                PreferenceValues.getBoolean(prefs, "ENABLE_PASS_CODE", false)
                        && !TextUtils.isEmpty(passCode);
        // The code is stored on the panel even when the passcode is off, so turning the switch on
        // later needs no new read.
        notificationPanel.savePassCode(passCode);
        notificationPanel.setBackgroundVisible(passCodeEnabled);
        vibrateEnabled = PreferenceValues.getBoolean(prefs, "sb_vibration", false);
        soundEnabled = PreferenceValues.getBoolean(prefs, "sb_sound", true);
        musicControlEnabled = PreferenceValues.getBoolean(prefs, "sb_music_control", true);
        notificationPanel.setMusicVisible(musicControlEnabled);
        LockScreenView panel = notificationPanel;
        boolean showNotifications = PreferenceValues.getBoolean(prefs, "sb_show_hide_noti", true);
        // With notificationView null, the show/hide setting is not applied here.
        NotificationControl panelControl = panel.notificationView;
        if (panelControl != null) {
            panelControl.setActive(showNotifications);
        }

        // One receiver serves system screen and phone-state broadcasts and the app's own
        // setting-change actions; each action is handled in ActionReceiver.onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        intentFilter.addAction("ACTION_UPDATE_DATA_SHORTCUT_CHANGE");
        intentFilter.addAction("ACTION_START_SCREEN_SHOT");
        intentFilter.addAction("ACTION_UPDATE_BG_BLUR");
        intentFilter.addAction("ACTION_UPDATE_BG_TYPE");
        intentFilter.addAction("ACTION_UPDATE_BACKGROUND_PATH");
        intentFilter.addAction("ACTION_UPDATE_BG_COLOR");
        intentFilter.addAction("ACTION_UPDATE_FULL_SCREEN_CHECK");
        intentFilter.addAction("ACTION_REQUEST_PERMISSION_CANCEL");
        intentFilter.addAction("update_pass_code");
        intentFilter.addAction("update_date_time_format");
        intentFilter.addAction("update_carrier_name");
        intentFilter.addAction("update_slide_unlock");
        intentFilter.addAction("update_pass_code_enable");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction("update_vibrate_enable");
        intentFilter.addAction("update_sound_enable");
        intentFilter.addAction("update_notification_theme");
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction("update_call_state_enable");
        intentFilter.addAction("update_music_view_enable");
        intentFilter.addAction("action_double_touch");
        intentFilter.addAction("action_lock_icon");
        intentFilter.addAction("action_swipe_down");
        intentFilter.addAction("action_show_hide_noti");
        intentFilter.addAction("ACTION_UPDATE_RIGHT_BUTTON");
        intentFilter.addAction("ACTION_UPDATE_LEFT_BUTTON");
        intentFilter.addAction("action_update_time_view_x");
        intentFilter.addAction("action_update_swipe_all");
        intentFilter.addAction("ACTION_UPDATE_BG_MUSIC_COLOR");
        intentFilter.addAction("ACTION_UPDATE_FORCE_PLAY");
        intentFilter.addAction("ACTION_UPDATE_BLUR_EFFECT");
        // Priority only affects delivery order for ordered broadcasts.
        intentFilter.setPriority(999);
        // From API 33 a runtime receiver must declare its export state. Not exported still lets
        // system broadcasts through, but broadcasts from other apps are blocked.
        if (Build.VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            context.registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(actionReceiver, intentFilter);
        }
        // The watcher gets its listener and its inner receiver before registration; if the
        // receiver is null, the home-key broadcasts are not registered at all.
        HomeKeyWatcher newWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher = newWatcher;
        newWatcher.homeKeyListener = new HomeKeyListener(this);
        newWatcher.receiver = newWatcher.new HomeKeyReceiver();
        HomeKeyWatcher watcher = homeKeyWatcher;
        HomeKeyWatcher.HomeKeyReceiver homeKeyReceiver = watcher.receiver;
        if (homeKeyReceiver != null) {
            watcher.context.registerReceiver(homeKeyReceiver, watcher.intentFilter);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Sent before any teardown so listeners of this action still see the service alive.
        LockScreenUtils.sendActionBroadcast("ACTION_UNREGISTER_ALL_CUSTOM_VIEW", this.context);
        // Clearing the handler makes later playSound or onScreenOn calls throw, and their catch
        // blocks ignore it, so nothing is posted after destruction.
        handler = null;
        if (soundPool != null) {
            soundPool.release();
        }
        // Removes the panel only if it is still attached.
        hideOverlay();

        try {
            // unregisterReceiver throws IllegalArgumentException if onCreate stopped before
            // registration; that case is ignored.
            context.unregisterReceiver(actionReceiver);
        } catch (IllegalArgumentException ignored) {
        }

        HomeKeyWatcher watcher = homeKeyWatcher;
        if (watcher != null) {
            HomeKeyWatcher.HomeKeyReceiver homeKeyReceiver = watcher.receiver;
            if (homeKeyReceiver != null) {
                watcher.context.unregisterReceiver(homeKeyReceiver);
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (Build.VERSION.SDK_INT >= VERSION_CODES.M) {
                // Without overlay permission, the settings screen is opened and the base result
                // returned. This skips the notification refresh, the action handling and
                // START_STICKY.
                if (!Settings.canDrawOverlays(this)) {
                    try {
                        Intent overlaySettingsIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                        overlaySettingsIntent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(overlaySettingsIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return super.onStartCommand(intent, flags, startId);
                }
            }

            // Calling startForeground again with the same id replaces the notification instead of
            // adding one.
            startForegroundNotification();
            // On a sticky restart the intent is null, so getAction throws. The catch then only
            // posts the notification and START_STICKY is still returned.
            if ("ACTION_DEACTIVE_SERVICE".equals(intent.getAction())) {
                stopSelf();
            }
            else if ("ACTION_START_UP_ON_BOOT".equals(intent.getAction())) {
                showOverlay();
            }
        } catch (Exception e) {
            startForegroundNotification();
        }
        // Asks the system to recreate the service after it is killed, with a null intent.
        return START_STICKY;
    }

    public final void startForegroundNotification() {
        try {
            // Channel "6668" uses minimal importance. Creating it again with the same id on each
            // call does not change the importance already set.
            if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
                String name = getString(R.string.app_name);
                NotificationChannel notificationChannel =
                        new NotificationChannel(
                                "6668",
                                "LOCK_SCREEN_IOS",
                                NotificationManager.IMPORTANCE_MIN);
                notificationChannel.setShowBadge(false);
                notificationChannel.setDescription(name);
                // Keeps this notification off the lock screen.
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the same channel id; below API 26 the id is ignored and the priority set below
        // applies instead.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(
                        this, "6668");

        builder.setSmallIcon(R.drawable.ic_notification_mini);
        builder.setColor(getResources().getColor(R.color.textlight30));

        // PRIORITY_MIN is the pre-O counterpart of the channel's minimum
        // importance.
        builder.setPriority(NotificationCompat.PRIORITY_MIN);

        Notification notification = builder.build();
        // The notification id 6686 is fixed, so each call updates one foreground notification.
        startForeground(6686, notification);
    }

    public final void showOverlay() {

        View view;
        if (Build.VERSION.SDK_INT >= VERSION_CODES.M) {
            // If the overlay permission was revoked while running, the service stops itself
            // instead of adding the window.
            if (!Settings.canDrawOverlays(this)) {
                stopSelf();
                return;
            }
        }
        view = notificationPanel;
        // Repeated screen-off broadcasts add the view only once, since addView on an attached view
        // throws.
        if (view != null && !view.isAttachedToWindow()) {
            windowManager.addView(notificationPanel, layoutParams);
            overlayAddCount++;
        }
    }

    public final void hideOverlay() {
        View view = notificationPanel;
        // Calling this on a detached panel does nothing, so no list hide and no task posting
        // happen.
        if (view != null && view.isAttachedToWindow()) {
            // removeView is not immediate, so the fade from windowAnimations can run.
            windowManager.removeView(notificationPanel);
            NotificationControl control = notificationPanel.notificationView;
            if (control != null)
                control.hide();
            // A new Handler bound to the calling thread's Looper, so the task runs after the
            // current message finishes.
            new Handler().post(new PendingLaunchTask(this, 7));
        }
    }


    public final void vibrate(Vibrator vibrator) {
        // Off-on timings in milliseconds: wait 0, buzz 20, pause 30, buzz 20, 70 ms in all; -1
        // means play once.
        long[] pattern = {0, 20, 30, 20};
        if (Build.VERSION.SDK_INT < VERSION_CODES.O) {
            //noinspection deprecation
            vibrator.vibrate(pattern, -1);
        } else {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        }
    }

    public final void launchPendingIntent() {
        if (pendingIntent != null) {
            try {
                // Both IMAGE_CAPTURE and any other action start an activity; only the listener
                // action is sent as a broadcast.
                if ("android.media.action.IMAGE_CAPTURE".equals(pendingIntent.getAction())) {
                    context.startActivity(pendingIntent);
                }
                else if ("com.lockscreen.NOTIFICATION_LISTENER_SERVICE".equals(pendingIntent.getAction())) {
                    context.sendBroadcast(pendingIntent);
                } else {
                    context.startActivity(pendingIntent);
                }
            } catch (Exception e) {
            }
            // Cleared even when the launch threw, so each stored intent is used at most once.
            pendingIntent = null;
        }
    }

    public final void playSound() {
        try {
            if (soundEnabled) {
                // Removing first keeps at most one sound task queued, so rapid calls play once.
                // Each run reloads the sample.
                handler.removeCallbacks(soundTask);
                handler.post(soundTask);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * With a passcode the panel stays attached and showPassCode(true) is called; without one the unlock sound
     * plays and the panel is removed.
     */
    public final void onScreenOn() {

        try {
            if (vibrateEnabled) {
                // The vibration is posted before the passcode decision, so it fires in both
                // branches.
                handler.removeCallbacks(vibrateTask);
                handler.post(vibrateTask);
            }
        } catch (Exception ignored) {
        }

        if (passCodeEnabled) {
            notificationPanel.showPassCode(true);
        } else {
            playSound();
            hideOverlay();
        }
    }

    public final void handlePendingIntent(Intent intent) {
        // With a passcode, the intent stays stored for a later launchPendingIntent call while
        // showPassCode(false) is shown.
        pendingIntent = intent;
        if (passCodeEnabled) {
            notificationPanel.showPassCode(false);
        } else {
            playSound();
            if (notificationPanel != null && notificationPanel.isAttachedToWindow()) {
                // Immediate removal detaches the panel before the intent is launched. Unlike
                // hideOverlay, no PendingLaunchTask is posted.
                windowManager.removeViewImmediate(notificationPanel);
                NotificationControl control = notificationPanel.notificationView;
                if (control != null) {
                    control.hide();
                }
            }
            launchPendingIntent();
        }
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread, the same thread that
     * touches the panel and the service fields.
     */
    public final class ActionReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint("StaticFieldLeak")
        public final void onReceive(Context context, Intent intent) {

            if (intent == null) return;

            String action = intent.getAction();

            if (action == null) return;

            switch (action) {

                case "ACTION_UPDATE_RIGHT_BUTTON":
                    notificationPanel.cameraAction.loadButton();
                    break;

                case "ACTION_UPDATE_LEFT_BUTTON":
                    notificationPanel.flashAction.loadButton();
                    break;

                case "action_update_time_view_x":

                    LockScreenView notificationView = notificationPanel;
                    if (notificationView.timeView != null) {
                        // Patterns are re-read from the time view's own preferences; the defaults
                        // render, for example, "07:05" and "Monday, March 4".
                        notificationView.timeView.firstLineFormat = PreferenceValues.getString(notificationView.timeView.prefs, "first_line_format", "HH':'mm");
                        notificationView.timeView.secondLineFormat = PreferenceValues.getString(notificationView.timeView.prefs, "second_line_format", "EEEE',' MMMM d");
                        try {
                            notificationView.timeView.firstLineFormatter = DateTimeFormatter.ofPattern(notificationView.timeView.firstLineFormat);
                            notificationView.timeView.secondLineFormatter = DateTimeFormatter.ofPattern(notificationView.timeView.secondLineFormat);
                        } catch (Exception e) {
                            notificationView.timeView.firstLineFormatter = DateTimeFormatter.ofPattern("HH':'mm");
                            notificationView.timeView.secondLineFormatter = DateTimeFormatter.ofPattern("EEEE',' MMMM d");
                        }

                        notificationView.timeView.alignment = PreferenceValues.getInt(notificationView.timeView.prefs, "ALIGNMENT", 0);
                        notificationView.timeView.firstLineFont = PreferenceValues.getInt(notificationView.timeView.prefs, "FIRST_LINE_FONT", 0);
                        notificationView.timeView.secondLineFont = PreferenceValues.getInt(notificationView.timeView.prefs, "SECOND_LINE_FONT", 1);
                        // Fonts are applied from the freshly read indices, first line default 0
                        // and second line default 1.
                        notificationView.timeView.applyFirstLineFont(notificationView.timeView.firstLineFont);
                        notificationView.timeView.applySecondLineFont(notificationView.timeView.secondLineFont);
                        notificationView.timeView.timeColor = PreferenceValues.getInt(notificationView.timeView.prefs, "COLOR_TIME", -1);
                        notificationView.timeView.firstLinePaint.setColor(notificationView.timeView.timeColor);
                        notificationView.timeView.secondLinePaint.setColor(notificationView.timeView.timeColor);
                        // Forces a redraw with the new formats, fonts and color.
                        notificationView.timeView.invalidate();
                    }
                    break;

                // The list reloads with the show/hide setting, so its times take the new format.
                case "update_date_time_format":
                case "action_show_hide_noti":
                    LockScreenView shownPanel = notificationPanel;
                    // Both actions run the same reload; the list is reloaded through setActive
                    // with the current show/hide setting.
                    boolean showNotifications = PreferenceValues.getBoolean(prefs, "sb_show_hide_noti", true);
                    NotificationControl listControl = shownPanel.notificationView;
                    if (listControl != null) {
                        listControl.setActive(showNotifications);
                    }
                    break;

                case "update_call_state_enable":
                    callStateEnabled = PreferenceValues.getBoolean(prefs, "sb_call_state", true);
                    break;

                case TelephonyManager.ACTION_PHONE_STATE_CHANGED:
                    try {
                        // While disabled, callState is not updated, so after re-enabling the first
                        // broadcast is compared with an older state.
                        if (!callStateEnabled) break;
                        // A missing extras bundle throws and is ignored by the outer catch.
                        String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
                        if (stateStr == null) break;
                        int state = TelephonyManager.CALL_STATE_IDLE;
                        if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                            state = TelephonyManager.CALL_STATE_OFFHOOK;
                        }
                        else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                            state = TelephonyManager.CALL_STATE_RINGING;
                        }
                        // A repeated broadcast of the same state is ignored, so each transition is
                        // handled once.
                        if (callState == state) break;
                        switch(state) {
                            // Incoming call: RINGING sets inCall and removes the panel. Answering
                            // gives OFFHOOK after RINGING, which keeps inCall true. Hanging up
                            // gives IDLE with inCall set, which clears it and shows the panel
                            // again.
                            case TelephonyManager.CALL_STATE_RINGING:
                                inCall = true;
                                hideOverlay();
                                break;
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                // Outgoing call: OFFHOOK straight from IDLE sets pendingUnlock,
                                // and screen-off is skipped until the next IDLE.
                                if (callState != TelephonyManager.CALL_STATE_RINGING) {
                                    inCall = false;
                                    pendingUnlock = true;
                                }
                                else {inCall = true;}
                                break;
                            case TelephonyManager.CALL_STATE_IDLE:
                                // An unanswered call (RINGING then IDLE) also shows the panel
                                // again. IDLE after an outgoing call only clears pendingUnlock and
                                // does not attach the panel.
                                if (callState == TelephonyManager.CALL_STATE_RINGING || inCall) {
                                    inCall = false;
                                    showOverlay();
                                }
                                else {
                                    pendingUnlock = false;
                                }
                                break;
                            default:
                                break;
                        }
                        // Stored after the switch, because each case compares the new state with
                        // the previous one.
                        callState = state;
                    } catch (Exception ignored){
                    }
                    break;

                case "update_notification_theme":
                    try {
                        notificationPanel = null;
                        // The rebuilt panel gets the same listeners and the current passcode,
                        // background, music and list settings. It becomes attached at the next
                        // showOverlay call.
                        notificationPanel = new LockScreenView(MService.this.context);
                        notificationPanel.setSwipeViewActionEvent(MService.this);
                        notificationPanel.setItemNotificationListener(MService.this);
                        notificationPanel.setPassCodeEventListener(MService.this);
                        notificationPanel.setOnRemoveServiceEvent(MService.this);
                        notificationPanel.savePassCode(passCode);
                        notificationPanel.setBackgroundVisible(passCodeEnabled);
                        notificationPanel.setMusicVisible(musicControlEnabled);
                        NotificationControl rebuiltList = notificationPanel.notificationView;
                        if (rebuiltList != null) {
                            rebuiltList.setActive(PreferenceValues.getBoolean(prefs, "sb_show_hide_noti", true));
                        }
                    } catch (Exception ignored) {
                    }
                    break;

                case "update_sound_enable":
                    soundEnabled = PreferenceValues.getBoolean(prefs, "sb_sound", true);
                    break;

                case "update_vibrate_enable":
                    vibrateEnabled = PreferenceValues.getBoolean(prefs, "sb_vibration", false);
                    break;

                case "ACTION_UPDATE_BG_MUSIC_COLOR":
                    notificationPanel.musicView.applyBackground();
                    break;

                case "ACTION_UPDATE_FORCE_PLAY":
                    notificationPanel.musicView.applyDefaultPlayer();
                    break;

                case "ACTION_UPDATE_BG_BLUR":
                case "ACTION_UPDATE_BG_TYPE":
                case "ACTION_UPDATE_BG_COLOR":
                case "ACTION_UPDATE_BACKGROUND_PATH":
                    notificationPanel.applyBackground();
                    break;

                case "ACTION_UPDATE_BLUR_EFFECT":
                    notificationPanel.applyMusicBackground();
                    break;

                case "update_carrier_name":
                    NotificationBarView statusBar = notificationPanel.notificationBar;
                    if (statusBar != null) {
                        statusBar.updateCarrierName();
                    }
                    break;

                case "update_slide_unlock":
                    notificationPanel.updateSwipeText();
                    break;

                case "update_pass_code_enable":
                    // Same rule as onCreate, but it uses the stored passCode without re-reading
                    // it; "update_pass_code" re-reads both.
                    passCodeEnabled = (!PreferenceValues.getBoolean(prefs, "ENABLE_PASS_CODE", false) || TextUtils.isEmpty(passCode)) ? false : true;
                    notificationPanel.setBackgroundVisible(passCodeEnabled);
                    break;

                case "update_music_view_enable":
                    musicControlEnabled = PreferenceValues.getBoolean(prefs, "sb_music_control", true);
                    notificationPanel.setMusicVisible(musicControlEnabled);
                    break;

                case Intent.ACTION_SCREEN_ON:
                    // Runs only when the panel is attached, that is, when the device was locked by
                    // this service.
                    if (notificationPanel != null && notificationPanel.isAttachedToWindow()) {
                        LockScreenView panel = notificationPanel;
                        // Rebuild the panel's animations and start the repeating one
                        panel.translateOutAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                                Animation.RELATIVE_TO_PARENT, 0.05F, Animation.RELATIVE_TO_PARENT, 0.0F);
                        panel.translateOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                        panel.translateOutAnimation.setDuration(989L);
                        panel.translateOutAnimation.setAnimationListener(new SwipeTextAnimationListener(panel));
                        // Moves up by 2% and back: REVERSE with 5 repeats gives 6 passes of 868
                        // ms, about 5.2 s.
                        panel.translateInAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                                Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.02F);
                        panel.translateInAnimation.setRepeatMode(Animation.REVERSE);
                        panel.translateInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                        panel.translateInAnimation.setDuration(868L);
                        panel.translateInAnimation.setRepeatCount(5);
                        panel.translateInAnimation.setAnimationListener(new SwipeTextAnimationListener(panel));
                        // Starting the repeating animation here resets it on every screen-on.
                        panel.swipeText.startAnimation(panel.translateInAnimation);
                        NotificationControl notificationControl = notificationPanel.notificationView;
                        if (notificationControl != null) {
                            // Shows the notification list that hideOverlay hid.
                            notificationControl.show();
                        }
                    }
                    break;

                case "action_update_swipe_all":
                    LockScreenView view = notificationPanel;
                    // Read through the panel's prefs, not the service's prefs.
                    view.swipeAllEnabled = PreferenceValues.getBoolean(view.prefs, "sb_swipe_all", false);
                    break;

                case Intent.ACTION_SCREEN_OFF:
                    // During a call or after an outgoing call starts, screen-off leaves the panel
                    // detached so the call screen stays reachable.
                    if (inCall || pendingUnlock) {
                        break;
                    }
                    showOverlay();
                    break;

                case "update_pass_code":
                    // The code is re-read first, so the enabled check below sees the new value;
                    // clearing the code turns the passcode off.
                    passCode = PreferenceValues.getString(prefs, "db_passcode_key", "");
                    passCodeEnabled = (!PreferenceValues.getBoolean(prefs, "ENABLE_PASS_CODE", false) || TextUtils.isEmpty(passCode)) ? false : true;
                    notificationPanel.setBackgroundVisible(passCodeEnabled);
                    notificationPanel.savePassCode(passCode);
                    break;

                default:
                    break;
            }
        }
    }

    // Loads the unlock sound; the load listener plays it
    public final class SoundLoader implements Runnable {
        @Override
        public final void run() {
            MService service = MService.this;
            if (service.soundPool == null) {
                // Created once with a single stream and reused by later runs.
                service.soundPool = new SoundPool.Builder().setMaxStreams(1).build();
            }
            // Each run loads the sample again and gets a new id, which is passed to the load
            // listener.
            int soundId = service.soundPool.load(service.context, R.raw.unlock_sound, 0);
            service.soundPool.setOnLoadCompleteListener(new UnlockSoundLoadListener(soundId));
        }
    }

    public final class VibrateRunner implements Runnable {
        @Override
        public final void run() {
            MService service = MService.this;
            // Runs on the handler's thread after onScreenOn has posted it, using the Vibrator
            // fetched in onCreate.
            service.vibrate(service.vibrator);
        }
    }
}
