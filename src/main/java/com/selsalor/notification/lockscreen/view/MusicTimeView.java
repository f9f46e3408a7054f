/*
 * Draws elapsed time on the left and negative remaining time on the right, both as mm:ss, and
 * advances them once a second with a countdown timer. MediaPlayerView drives it through
 * startCountdown on every metadata or playback-state change. Each tick updates both fields and
 * redraws, and onDraw also copies the elapsed seconds into the listener's time seek bar. onLayout
 * must run before drawing, since it sets the sizes and the text size.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MusicTimeView extends View {
    public Paint textPaint;
    public long elapsedMillis = 0;
    public long totalMillis = 0;
    public long remainingMillis = 0;
    public int viewHeight;
    public int viewWidth;
    public ProgressCountdownTimer progressTimer;
    public Rect textBounds = new Rect();
    public MusicTimeUpdateListener updateListener;

    public MusicTimeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextLight.otf");
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0x99FFFFFF);
        textPaint.setTypeface(customFont);
    }


    /**
     * Replaces any running timer; with isStart false the clock freezes at the given position. For
     * example, elapsed 30000 of 200000 ms gives remaining 170000, and if started, a 170-second
     * timer counts down from there.
     */
    public final synchronized void startCountdown(long elapsedTime, long totalTime, boolean isStart) {
        this.elapsedMillis = elapsedTime;
        this.totalMillis = totalTime;
        this.remainingMillis = totalTime - elapsedMillis;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (isStart) {
            progressTimer = new ProgressCountdownTimer(remainingMillis);
            progressTimer.start();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Whole minutes, then seconds minus those minutes: 125000 ms gives 02:05.
        canvas.drawText(String.format(Locale.ENGLISH, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(elapsedMillis),
                TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis))), 0, viewHeight - 1, textPaint);
        textBounds.setEmpty();
        String remainText = "-00:00";
        // Measuring a fixed sample rather than the real text keeps the right-aligned position
        // steady as the digits change.
        textPaint.getTextBounds(remainText, 0, remainText.length(), textBounds);
        canvas.drawText("-" + String.format(Locale.ENGLISH, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(remainingMillis),
                TimeUnit.MILLISECONDS.toSeconds(remainingMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingMillis))), viewWidth - textBounds.width() - 1, viewHeight - 1, textPaint);
        if (updateListener != null) {
            // keep the player's seek bar in step with the elapsed time
            ProgressBar seekBar = ((MediaPlayerView) updateListener).seekBarTime;
            if (seekBar != null)
                seekBar.setProgress((int) (elapsedMillis / 1000));
        }

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The text fills the height less two pixels, with its baseline at viewHeight - 1.
        textPaint.setTextSize(viewHeight - 2);
    }

    public CountDownTimer getCountDownTimer() {
        return progressTimer;
    }

    public void setOnMusicTimeUpdate(MusicTimeUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Empty marker; only the implementer's type is used.
     */
    public interface MusicTimeUpdateListener {
    }

    class ProgressCountdownTimer extends CountDownTimer {

        public ProgressCountdownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingMillis = millisUntilFinished;
            elapsedMillis = totalMillis - remainingMillis;
            postInvalidate();
        }

        @Override
        public void onFinish() {
            remainingMillis = 0;
            elapsedMillis = totalMillis;
            postInvalidate();
        }
    }
}
