/*
 * Settings screen where the user picks the background source and either a blur level or a solid
 * colour, and sees a preview of the result. The radio choice is stored in shared preferences as
 * BACKGROUND_TYPE (0 default, 1 wallpaper, 2 and 3 picture, 4 colour), with BACKGROUND_BLUR_VALUE
 * and BG_COLOR beside it. Every change is written to preferences first, then announced with
 * LockScreenUtils.sendActionBroadcast, then drawn by applyBackground, which reads the values back.
 * Image sources are loaded with RxJava on the io scheduler and delivered on the main thread. Their
 * subscriptions are held in one CompositeDisposable until onDestroy.
 */
package com.selsalor.notification.lockscreen.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.compat.WallpaperLoadErrorPrinter;
import com.google.android.gms.compat.LoadResultHandler;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.BackgroundSettingsClickListener;
import com.google.android.gms.compat.BackgroundTypeChangeListener;
import com.google.android.gms.compat.PreferenceValues;
import com.google.android.gms.compat.GoogleMobileAdsConsentManager;
import com.google.android.gms.compat.BackgroundLoadErrorPrinter;
import com.google.android.gms.compat.BackgroundOrNotificationAdsInitListener;
import com.google.android.gms.compat.BackgroundImageLoader;
import com.google.android.gms.compat.SystemWallpaperLoader;
import com.google.android.gms.compat.ColorPickerOrBackClickListener;
import com.google.android.gms.compat.LockScreenUtils;
import com.google.android.gms.compat.UiTaskRunnable;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.customview.SettingsItem6;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BackgroundSettingsActivity extends LocalizationActivity implements OnSeekChangeListener, ColorPickerDialogListener {

    public static final int DEFAULT_STATE;
    /**
     * Final, so subscriptions from every applyBackground call, including the repeat on each
     * onResume, go into the same container.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Starts at 15, the same fallback used when BACKGROUND_BLUR_VALUE is unset; applyBackground
     * reloads it from preferences before it starts any load.
     */
    public int blurValue = 15;
    /**
     * Assigned in onCreate, so it is set before onResume calls applyBackground.
     */
    public SharedPreferences prefs;
    public NativeAd nativeAd;
    public AppCompatImageView previewImage;
    public AdLoader nativeAdLoader;
    public SettingsItem6 colorButton;
    public CardView adContainer;
    public BackgroundSettingsActivity activityRef;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Only the dialog whose id is R.id.color_button is handled; results from any other dialog id
     * are ignored.
     */
    @Override
    public final void onColorSelected(int dialogId, int color) {
        if (dialogId == R.id.color_button) {
            // Must come before applyBackground, which takes the colour back out of preferences
            // rather than from the argument.
            PreferenceValues.putInt(prefs, "BG_COLOR", color);
            colorButton.setColor(color);
            LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_BG_COLOR", this);
            applyBackground();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_settings);
        // A missing toolbar view or a null action bar only logs a stack trace, so the rest of
        // onCreate still runs.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView title = toolbar.findViewById(R.id.toolbar_title);
            TextView btnBack = toolbar.findViewById(R.id.toolbar_btn_back);
            title.setText(getResources().getString(R.string.control_setting_background));
            btnBack.setText(getResources().getString(R.string.activity_settings));
            // Same listener class as the select-background text below, told apart by its second
            // argument (1 here, 0 there).
            btnBack.setOnClickListener(new BackgroundSettingsClickListener(this, 1));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityRef = this;
        prefs = PreferenceHolder.INSTANCE.getPrefs();
        RadioGroup typeGroup = findViewById(R.id.rd_group_position);
        previewImage = findViewById(R.id.preview_bg);
        IndicatorSeekBar seekBar = findViewById(R.id.seek_bar_blur);
        LinearLayout blurLayout = findViewById(R.id.seek_blur_root);
        TextView selectBg = findViewById(R.id.select_background);
        AppCompatRadioButton defaultRadio = findViewById(R.id.rd_0);
        AppCompatRadioButton wallpaperRadio = findViewById(R.id.rd_1);
        AppCompatRadioButton pictureRadio = findViewById(R.id.rd_2);
        AppCompatRadioButton colorRadio = findViewById(R.id.rd_3);
        colorButton = findViewById(R.id.color_button);
        adContainer = findViewById(R.id.fl_adplaceholder);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SFRegular.otf");
        defaultRadio.setTypeface(typeface);
        wallpaperRadio.setTypeface(typeface);
        pictureRadio.setTypeface(typeface);
        colorRadio.setTypeface(typeface);

        // Falls back to 0 when the key was never written, so a first visit opens on the default
        // option.
        int state = PreferenceValues.getInt(prefs, "BACKGROUND_TYPE", 0);
        selectBg.setOnClickListener(new BackgroundSettingsClickListener(this, 0));

        // Restores the stored choice. States 2 and 3 both check the picture radio and show the
        // select-background text. Only state 4 hides the blur bar and shows the colour button.
        // Example: state 3 checks pictureRadio with blur and select visible. A value outside 0 to
        // 4 checks nothing and leaves the layout's own visibility.
        switch (state) {
            case 0:
                defaultRadio.setChecked(true);
                blurLayout.setVisibility(View.VISIBLE);
                selectBg.setVisibility(View.GONE);
                colorButton.setVisibility(View.GONE);
                break;
            case 1:
                wallpaperRadio.setChecked(true);
                blurLayout.setVisibility(View.VISIBLE);
                selectBg.setVisibility(View.GONE);
                colorButton.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                pictureRadio.setChecked(true);
                blurLayout.setVisibility(View.VISIBLE);
                selectBg.setVisibility(View.VISIBLE);
                colorButton.setVisibility(View.GONE);
                break;
            case 4:
                colorRadio.setChecked(true);
                blurLayout.setVisibility(View.GONE);
                selectBg.setVisibility(View.GONE);
                colorButton.setVisibility(View.VISIBLE);
                break;
        }
        // Registered after the radios are checked, so restoring the saved choice above does not
        // fire the listener.
        typeGroup.setOnCheckedChangeListener(new BackgroundTypeChangeListener(this,blurLayout,selectBg));
        // Range and saved progress are set before the listener is attached, so loading the saved
        // value is not treated as a user change.
        seekBar.setMax(50.0F);
        seekBar.setProgress(PreferenceValues.getInt(prefs, "BACKGROUND_BLUR_VALUE", 15));
        seekBar.setOnSeekChangeListener(this);
        colorButton.setOnClickListener(new ColorPickerOrBackClickListener(this,1));
        // Uses the same fallback literal as case 4 of applyBackground, so the swatch and the
        // preview agree while BG_COLOR is unset.
        colorButton.setColor(PreferenceValues.getInt(prefs, "BG_COLOR", -12627531));
        // Ads are initialised only when GoogleMobileAdsConsentManager reports that they are enabled.
        if (GoogleMobileAdsConsentManager.getInstance(getApplicationContext()).canRequestAds()) {
            MobileAds.initialize(this, new BackgroundOrNotificationAdsInitListener(this, 0));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions collected by loadBackgroundImage and applyBackground. The
        // native ad is then released and nulled, so a repeat call skips it.
        compositeDisposable.clear();
        NativeAd currentAd = this.nativeAd;
        if (currentAd != null) {
            currentAd.destroy();
            this.nativeAd = null;
        }
    }

    /**
     * Rebuilding the preview on every resume picks up preference changes made while the screen was
     * in the background.
     */
    @Override
    public final void onResume() {
        applyBackground();
        super.onResume();
    }

    /**
     * Shared path for the default and picture states. freshRead is only true for state 3. The
     * result goes to LoadResultHandler with mode 5, and errors are printed by doOnError before
     * they reach the subscriber.
     */
    public final void loadBackgroundImage(String path, boolean freshRead) {
        // The image is produced on the io scheduler and observed on the main thread. The observer
        // is added to compositeDisposable so onDestroy releases it.
        Single<Bitmap[]> source = Single.fromCallable(new BackgroundImageLoader(this, path, freshRead, 0)).subscribeOn(Schedulers.io());
        Single<Bitmap[]> mapped = source.observeOn(AndroidSchedulers.mainThread()).doOnError(BackgroundLoadErrorPrinter.INSTANCE);
        Disposable observer = mapped.subscribe(new LoadResultHandler(this, 5));
        compositeDisposable.add(observer);
    }

    /**
     * Reads type, blur and path again on each call, so it always draws the stored state, not the
     * on-screen controls. Example: type 3 with a saved path calls loadBackgroundImage(path, true),
     * while type 0 passes an empty path and false.
     */
    public final void applyBackground() {
        int state = PreferenceValues.getInt(prefs, "BACKGROUND_TYPE", 0);
        blurValue = PreferenceValues.getInt(prefs, "BACKGROUND_BLUR_VALUE", 15);
        // Empty when no picture has been saved; states 0 and 1 never use it.
        String backgroundPath = PreferenceValues.getString(prefs, "control_background_path", "");

        switch (state) {
            case 0:
                loadBackgroundImage("", false);
                break;
            case 1:
                // Same io-to-main pattern as loadBackgroundImage, but with the system wallpaper
                // loader and UiTaskRunnable as the consumer.
                Single<Bitmap[]> source = Single.fromCallable(new SystemWallpaperLoader(this)).subscribeOn(Schedulers.io());
                Single<Bitmap[]> mapped = source.observeOn(AndroidSchedulers.mainThread()).doOnError(WallpaperLoadErrorPrinter.INSTANCE);
                Disposable observer = mapped.subscribe(new UiTaskRunnable(this, 1));
                compositeDisposable.add(observer);
                break;
            case 2:
                loadBackgroundImage(backgroundPath, false);
                break;
            case 3:
                loadBackgroundImage(backgroundPath, true);
                break;
            case 4:
                // Colour state is drawn at once on the main thread, with no background work and no
                // blur.
                int bgColor = PreferenceValues.getInt(prefs, "BG_COLOR", -12627531);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(bgColor);
                // Clears any bitmap left by an earlier image state before the solid-colour
                // drawable is set.
                previewImage.setImageBitmap(null);
                previewImage.setImageDrawable(gradientDrawable);
                break;
        }
    }

    /**
     * Closing the picker without a choice leaves BG_COLOR and the preview unchanged.
     */
    @Override
    public final void onDialogDismissed(int dialogId) {

    }

    /**
     * Only the release of the bar is handled, so a drag writes preferences and broadcasts once,
     * not at each step.
     */
    @Override
    public final void onSeeking(SeekParams seekParams) {
    }

    @Override
    public final void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    /**
     * The blur level is saved when the user lets go of the bar; the service is told and the
     * preview redrawn with it.
     */
    @Override
    public final void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // Must come before the broadcast and the redraw, both of which depend on the stored value.
        PreferenceValues.putInt(prefs, "BACKGROUND_BLUR_VALUE", seekBar.getProgress());
        LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_BG_BLUR", this);
        applyBackground();
    }
}
