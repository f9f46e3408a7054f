/*
 * Runs a lock-screen media panel. It finds the current media session through MediaSessionManager,
 * shows the session's metadata and playback state in the text views, album art, time view and seek
 * bars, and sends transport keys back to the player. The constructor inflates the layout, connects
 * the session manager and attaches the first PLAYING or BUFFERING controller. After that,
 * session-list changes and controller callbacks re-run attachActiveController, updateMetadata and
 * updatePlaybackState. mediaController, packageName and receiverClassName are shared state:
 * dispatchMediaKey uses the controller when one is set and otherwise broadcasts to the stored
 * receiver. A pause or stop starts a 60-second timer that detaches every callback and hides the
 * view, unless playback resumes first.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.PreferenceValues;
import com.google.android.gms.compat.DelayedComponentTask;
import com.google.android.gms.compat.MusicVolumeSetter;
import com.google.android.gms.compat.PressScaleAnimator;
import com.google.android.gms.compat.LockScreenUtils;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.service.NotificationService;
import com.selsalor.notification.lockscreen.widget.CustomTextView;
import com.selsalor.notification.lockscreen.widget.ImageViewClickAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import eightbitlab.com.blurview.BlurView;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The MusicTimeUpdateListener interface has no methods, so implementing it only lets MusicTimeView
 * cast its listener back to this view and reach seekBarTime.
 */
public class MediaPlayerView extends BlurView
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MusicTimeView.MusicTimeUpdateListener {
    /**
     * Passed as zero flags to queryBroadcastReceivers and as the zero repeat count of each
     * dispatched KeyEvent.
     */
    public static final int NO_FLAG = 0;
    /**
     * Holds each album-art subscription made by loadAlbumArt.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written by setCanShowMusicView, which hides a visible view when it is set to false.
     */
    public boolean canShowMusicView = true;
    /**
     * Maximum STREAM_MUSIC index, read once in the constructor.
     */
    public int maxVolume;
    public CustomTextView appNameView;
    public CustomTextView titleView;
    public CustomTextView artistView;
    public MusicTimeView currentTimeView;
    public ImageViewClickAnimation playPauseButton;
    public AudioManager audioManager;
    public AppCompatImageView albumArtView;
    public AppCompatSeekBar seekBarTime;
    public AppCompatSeekBar seekBarVolume;
    /**
     * Track length in milliseconds from the last metadata. getLong yields 0 when the duration key
     * is absent, and updateMetadata then skips the seek-bar setup.
     */
    public long trackDuration;
    public String appLabel;
    /**
     * Media-button receiver class inside packageName. It is found by attachActiveController or
     * read from preferences by applyDefaultPlayer, and dispatchMediaKey broadcasts to it when no
     * controller is set.
     */
    public String receiverClassName;
    public String packageName;
    public SessionsChangedListener sessionsListener;
    public MediaSessionManager sessionManager;
    public MediaController.Callback controllerCallback;
    /**
     * Latest session list from the manager. connectSessionManager and the timeout replace it while
     * holding the view's monitor, and isPlaying reads it under that monitor.
     */
    public List<MediaController> activeControllers;
    /**
     * Last reported position in milliseconds.
     */
    public long playbackPosition;
    /**
     * The session being shown and controlled. It is null before attaching, after
     * onSessionDestroyed, and whenever no PLAYING or BUFFERING session has been found.
     */
    public MediaController mediaController;
    public Handler handler;
    public Context context;

    /**
     * Restarted on pause or stop and cancelled on play; when it runs out, onFinish tears the panel
     * down.
     */
    public SessionTimeoutTimer timeoutTimer = new SessionTimeoutTimer();

    public MediaPlayerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //try to remove parents
        try {
            // Clears any children and detaches from a parent before inflating. Failures are
            // swallowed so construction continues.
            removeAllViews();
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Throwable e) {

        }

        // Inflates into this view (attachToRoot is true), so the findViewById calls below resolve
        // against the new children.
        LayoutInflater.from(context).inflate(R.layout.music_player_view, this, true);

        // get audio manager for volume
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        albumArtView = findViewById(R.id.music_art);
        appNameView = findViewById(R.id.music_player);
        titleView = findViewById(R.id.music_title);
        artistView = findViewById(R.id.music_artist);
        seekBarTime = findViewById(R.id.music_seek_bar_time);
        seekBarTime.setOnSeekBarChangeListener(this);
        seekBarVolume = findViewById(R.id.music_seekbar_volume);
        seekBarVolume.setOnSeekBarChangeListener(this);
        currentTimeView = findViewById(R.id.music_current_time);
        ImageViewClickAnimation nextButton = findViewById(R.id.music_next);
        ImageViewClickAnimation previousButton = findViewById(R.id.music_previous);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playPauseButton = findViewById(R.id.music_play_pause);
        playPauseButton.setOnClickListener(this);

        // A TextView only runs a marquee while it is selected; this matters if the layout gives
        // the title marquee ellipsizing.
        titleView.setSelected(true);
        // Registers this view so MusicTimeView.onDraw can push the elapsed seconds into
        // seekBarTime.
        currentTimeView.setOnMusicTimeUpdate(this);
        // One animator instance is shared by all three buttons.
        PressScaleAnimator animator = new PressScaleAnimator();
        playPauseButton.setCustomAnimator(animator);
        nextButton.setCustomAnimator(animator);
        previousButton.setCustomAnimator(animator);
        // set volume settings
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Must come after the views are found, because attaching a controller writes to
        // appNameView, the text views, the art view and the seek bars.
        connectSessionManager();
        handler = new Handler();
        applyBackground();
        // Runs after connectSessionManager, so the saved default player is applied only when no
        // controller was attached.
        applyDefaultPlayer();
    }

    /**
     * Returns true only when the session list is non-empty and the current controller reports
     * PLAYING or PAUSED, so a paused player still counts. BUFFERING, STOPPED, a missing state or a
     * null controller give false.
     */
    public final boolean isPlaying() {
        boolean hasPlaybackState = false;
        synchronized (this) {
            hasPlaybackState = activeControllers != null && !activeControllers.isEmpty();
        }
        if (hasPlaybackState) {
            return mediaController != null && mediaController.getPlaybackState() != null &&
                    (mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING
                            || mediaController.getPlaybackState().getState() == PlaybackState.STATE_PAUSED);
        }
        return false;
    }

    /**
     * subscribeOn runs getArtwork on the io scheduler, and observeOn hands the bitmap to
     * setImageBitmap on the main thread. The identity map leaves the value unchanged. Errors go to
     * RxJava's global error handler rather than to the view.
     */
    public final void loadAlbumArt(MediaMetadata metadata, AppCompatImageView view) {
        // builds the art observable for the metadata and subscribes the view to it
        Single<Bitmap> subscribed = Single.fromCallable(() -> LockScreenUtils.getArtwork(context, metadata)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        Single<Bitmap> mapped = subscribed.map(Functions.identity());
        // A null view throws here, before any work is scheduled.
        Objects.requireNonNull(view);
        ConsumerSingleObserver<Bitmap> observer = new ConsumerSingleObserver<>(view::setImageBitmap, Functions.ON_ERROR_MISSING);
        mapped.subscribe(observer);
        disposables.add(observer);
    }


    /**
     * Walks activeControllers, which callers must set first, and attaches each controller that is
     * PLAYING or BUFFERING. With several matches the last one wins, since each match unregisters
     * the callback from the previous controller and replaces it. If nothing matches, the earlier
     * controller stays attached.
     */
    public final void attachActiveController() {
        if (controllerCallback == null)
            controllerCallback = new MediaControllerCallback();
        for (MediaController controller : activeControllers) {
            if (controller != null && controller.getPlaybackState() != null &&
                    (controller.getPlaybackState().getState() == PlaybackState.STATE_PLAYING
                            || controller.getPlaybackState().getState() == PlaybackState.STATE_BUFFERING)) {
                try {
                    // Moves the single callback off the old controller before it is replaced, so
                    // the old session stops driving this view.
                    if (controllerCallback != null && mediaController != null)
                        mediaController.unregisterCallback(controllerCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mediaController = controller;
                packageName = mediaController.getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    PackageManager packageManager = context.getPackageManager();
                    // Looks for the app's ACTION_MEDIA_BUTTON receiver; its class feeds the
                    // broadcast fallback and its label becomes the app name. If the package has no
                    // such receiver, receiverClassName and appLabel keep their earlier values.
                    final List<ResolveInfo> broadcastReceivers = packageManager.queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), NO_FLAG);
                    for (final ResolveInfo resolveInfo : broadcastReceivers) {
                        if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                            final ActivityInfo activityInfo = resolveInfo.activityInfo;
                            receiverClassName = activityInfo.name;
                            appLabel = activityInfo.loadLabel(packageManager).toString();
                            // An empty label leaves the previous app name on screen.
                            if (!appLabel.isEmpty())
                                appNameView.setText(appLabel);
                            break;
                        }
                    }
                }

                // Refreshes the display before registering. updateMetadata also pulls the
                // controller's current playback state.
                updateMetadata(mediaController.getMetadata());
                // Without a Handler, callbacks are delivered on the calling thread's looper.
                mediaController.registerCallback(controllerCallback);
            }
        }
    }

    /**
     * Sends one key press as a DOWN then UP pair. With no controller it first tries to reconnect,
     * which may open the notification-listener settings. If there is still no controller, it sends
     * ordered ACTION_MEDIA_BUTTON broadcasts to packageName/receiverClassName, and skips them when
     * either is null or empty.
     */
    public final void dispatchMediaKey(final int mediaKey) {
        if (mediaController == null) {
            connectSessionManager();
        }
        if (mediaController != null) {
            // Each event uses its own uptime as both down time and event time.
            long eventTime = SystemClock.uptimeMillis();
            mediaController.dispatchMediaButtonEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, mediaKey, NO_FLAG));
            eventTime = SystemClock.uptimeMillis();
            mediaController.dispatchMediaButtonEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, mediaKey, NO_FLAG));
        } else if (packageName != null && receiverClassName != null && !packageName.isEmpty() && !receiverClassName.isEmpty()) {
            final Intent down = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            final Intent up = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            final KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, mediaKey);
            final KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, mediaKey);
            down.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
            up.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
            // An explicit component delivers the broadcasts only to that one receiver.
            final ComponentName component = new ComponentName(packageName, receiverClassName);
            down.setComponent(component);
            up.setComponent(component);
            context.sendOrderedBroadcast(down, null/*receiver permission*/);
            context.sendOrderedBroadcast(up, null);
        }
    }

    /**
     * With "always use the default player" on (FORCE_PLAY_DEFAULT_NW) and no session attached, the
     * keys go to the player chosen in SelectMusicPlayerActivity: its package and media-button
     * receiver become the target of dispatchMediaKey's broadcasts. Re-read on
     * ACTION_UPDATE_FORCE_PLAY.
     */
    public final void applyDefaultPlayer() {
        // Only acts while no controller is attached. Clearing both fields when the option is off
        // turns off the broadcast fallback and, through onClick's check, the buttons.
        if (mediaController == null) {
            if (PreferenceValues.getBoolean(PreferenceHolder.INSTANCE.getPrefs(), "FORCE_PLAY_DEFAULT_NW", false)) {
                // If no player was saved these values are empty, and dispatchMediaKey's isEmpty
                // checks then skip the broadcast.
                packageName = PreferenceValues.getString(PreferenceHolder.INSTANCE.getPrefs(), "FORCE_PLAY_DEFAULT_PACKAGE", "");
                receiverClassName = PreferenceValues.getString(PreferenceHolder.INSTANCE.getPrefs(), "FORCE_PLAY_DEFAULT_CLASS", "");
            } else {
                packageName = null;
                receiverClassName = null;
            }
        }
    }

    /**
     * Registers for session-list changes and reads the current list, both tied to
     * NotificationService as the listener component. The platform refuses these calls unless that
     * component is an enabled notification listener. If any step throws, the notification-listener
     * settings screen is opened instead.
     */
    public final void connectSessionManager() {
        try {
            if (context.getSystemService(Context.MEDIA_SESSION_SERVICE) instanceof MediaSessionManager) {
                sessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
                final ComponentName notificationListener = new ComponentName(context, NotificationService.class);
                sessionsListener = new SessionsChangedListener();
                sessionManager.addOnActiveSessionsChangedListener(sessionsListener, notificationListener);
                // Held on the view's monitor so isPlaying and the timeout see the new list
                // together with the controller picked from it.
                synchronized (this) {
                    activeControllers = sessionManager.getActiveSessions(notificationListener);
                    attachActiveController();
                }
            }
        } catch (Throwable e) {
            try {
                context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Reads the color and the blur switch from preferences; the default color is translucent
     * black. With blur on, the color becomes the blur overlay and the view is clipped to its
     * background's outline. With blur off, the background is mutated so that recoloring it leaves
     * other users of the drawable unchanged. Any failure, including a background that is not a
     * GradientDrawable, is logged.
     */
    public final void applyBackground() {
        try {
            int backgroundColor = PreferenceHolder.INSTANCE.getPrefs().getInt("BG_COLOR_MUSIC", 0x71000000);
            boolean blurEnabled = PreferenceHolder.INSTANCE.getPrefs().getBoolean("sb_music_blur", true);
            setBackgroundResource(R.drawable.music_background);
            if (blurEnabled) {
                // The color is set both on the inherited field and on the blur controller.
                overlayColor = backgroundColor;
                blurController.setOverlayColor(backgroundColor);
                setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                this.setClipToOutline(true);
            } else {
                GradientDrawable shape = (GradientDrawable) getBackground();
                shape.mutate();
                shape.setColor(backgroundColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null metadata is ignored, so the previous track stays on screen. A missing or empty title or
     * artist falls back to a string resource. When the duration is positive, the clock is reset to
     * 0 of that duration and counts only if the controller is PLAYING; updatePlaybackState then
     * moves it to the real position.
     */
    public final void updateMetadata(MediaMetadata metadata) {
        if (metadata == null)
            return;
        try {
            String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
            String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
            trackDuration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
            if (title == null || title.isEmpty())
                title = context.getString(R.string.default_track);
            titleView.setText(title);
            if (artist == null || artist.isEmpty())
                artist = context.getString(R.string.default_artist);
            artistView.setText(artist);
            loadAlbumArt(metadata, albumArtView);
            // starting seek bar with duration
            if (trackDuration > 0) {
                // The seek bar works in whole seconds: 215500 ms gives a max of 215.
                seekBarTime.setMax((int) (trackDuration / 1000));
                boolean isPlayingNow = mediaController != null && mediaController.getPlaybackState() != null && mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING;
                currentTimeView.startCountdown(0, trackDuration, isPlayingNow);
            }
            // Applies the controller's actual position in place of the zero start set above.
            if (mediaController != null)
                updatePlaybackState(mediaController.getPlaybackState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the seek bar from the position in seconds, so 90500 ms gives 90. PLAYING cancels the
     * timeout and starts the clock. PAUSED or STOPPED restarts the 60-second timeout. Any other
     * state, such as BUFFERING, shows the play icon and a stopped clock without touching the
     * timer.
     */
    public final synchronized void updatePlaybackState(PlaybackState playbackState) {
        if (playbackState == null)
            return;
        playbackPosition = playbackState.getPosition();
        seekBarTime.setProgress((int) (playbackPosition / 1000));
        boolean isPlayingNow = false;
        if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
            isPlayingNow = true;
            timeoutTimer.cancel();
        }
        if (playbackState.getState() == PlaybackState.STATE_PAUSED || playbackState.getState() == PlaybackState.STATE_STOPPED) {
            timeoutTimer.cancel();
            // Cancelling before starting restarts the full 60 seconds instead of letting an
            // earlier countdown run on.
            timeoutTimer.start();
        }
        currentTimeView.startCountdown(playbackPosition, trackDuration, isPlayingNow);
        playPauseButton.setImageResource(isPlayingNow ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /**
     * Only ever hides the view; passing true does not show it again.
     */
    public void setCanShowMusicView(boolean canShowMusicView) {
        this.canShowMusicView = canShowMusicView;
        if (!canShowMusicView && getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler == null)
            handler = new Handler();
        // Drops posts left from an earlier attach, so only one DelayedComponentTask is queued.
        handler.removeCallbacksAndMessages(null);
        handler.post(new DelayedComponentTask(this, 6));
    }

    @Override
    public final void onClick(View v) {
        // Clicks are ignored while neither a controller nor a media-button receiver (the session's or the default player's) is set.
        if (v != null && (mediaController != null || receiverClassName != null)) {
            switch (v.getId()) {
                case R.id.music_play_pause:
                    // HEADSETHOOK is a single toggle key, so the player decides whether to play or
                    // pause.
                    dispatchMediaKey(KeyEvent.KEYCODE_HEADSETHOOK);
                    break;
                case R.id.music_next:
                    dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                case R.id.music_previous:
                    dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags on the volume bar act. Programmatic setProgress calls, such as the time
        // view's updates, arrive with fromUser false. The new progress is posted to run after this
        // callback.
        if (seekBar != null && fromUser && seekBar.getId() == R.id.music_seekbar_volume) {
            seekBar.post(new MusicVolumeSetter(this, progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        try {
            // Seeks only when the drag ends, turning the bar's seconds back into milliseconds:
            // progress 90 seeks to 90000.
            if (seekBar != null && seekBar.getId() == R.id.music_seek_bar_time) {
                if (mediaController != null)
                    mediaController.getTransportControls().seekTo(seekBar.getProgress() * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only PLAYING, PAUSED and STOPPED (shown as paused) are handled here. Buffering and other
     * states leave the display unchanged.
     */
    class MediaControllerCallback extends MediaController.Callback {

        @Override
        public void onPlaybackStateChanged(final PlaybackState state) {
            super.onPlaybackStateChanged(state);
            if (state == null) {
                return;
            }

            switch (state.getState()) {
                case PlaybackState.STATE_PLAYING:
                    // The position comes from the new state, so the clock restarts where the
                    // player reports it is.
                    playbackPosition = state.getPosition();
                    currentTimeView.startCountdown(playbackPosition, trackDuration, true);
                    playPauseButton.setImageResource(R.drawable.ic_pause);
                    timeoutTimer.cancel();
                    break;
                case PlaybackState.STATE_STOPPED:
                case PlaybackState.STATE_PAUSED:
                    playbackPosition = state.getPosition();
                    currentTimeView.startCountdown(playbackPosition, trackDuration, false);
                    playPauseButton.setImageResource(R.drawable.ic_play);
                    timeoutTimer.cancel();
                    timeoutTimer.start();
                    break;
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            super.onMetadataChanged(metadata);
            // A new track re-runs the full refresh, including art loading and a fresh read of the
            // playback state.
            updateMetadata(metadata);

        }

        @Override
        public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
            super.onAudioInfoChanged(info);


        }

        @Override
        public void onQueueTitleChanged(CharSequence title) {
            super.onQueueTitleChanged(title);


        }

        @Override
        public void onQueueChanged(List<MediaSession.QueueItem> queue) {
            super.onQueueChanged(queue);


        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            super.onExtrasChanged(extras);


        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            super.onSessionEvent(event, extras);


        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            // With no controller, dispatchMediaKey reconnects, else sends to the media-button
            // receiver found for the session.
            mediaController = null;

        }
    }

    /**
     * The session manager calls this when the active sessions change; the list is replaced and a
     * controller is picked again.
     */
    class SessionsChangedListener implements MediaSessionManager.OnActiveSessionsChangedListener {

        @Override
        public void onActiveSessionsChanged(final List<MediaController> controllers) {
            synchronized (this) {
                activeControllers = controllers;
                attachActiveController();
            }
        }
    }

    /**
     * One-shot 60-second countdown. Its one-second ticks do nothing; only onFinish acts.
     */
    class SessionTimeoutTimer extends CountDownTimer {

        public SessionTimeoutTimer() {
            super(60 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            try {
                if (sessionManager != null) {
                    if (sessionsListener != null)
                        sessionManager.removeOnActiveSessionsChangedListener(sessionsListener);
                    synchronized (MediaPlayerView.this) {
                        if (controllerCallback != null) {
                            try {
                                for (MediaController controller : activeControllers) {
                                    controller.unregisterCallback(controllerCallback);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        activeControllers = new ArrayList<>();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MediaPlayerView.this.setVisibility(GONE);
        }
    }
}
