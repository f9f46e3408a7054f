/*
 * Routes a view click to one of four actions chosen by an integer type, acting on a target object
 * supplied at construction. Type 0 dismisses a dialog, type 1 opens a colour picker for the music
 * screen background, type 2 performs a back press, and type 3 applies the shown image as a
 * background and reports success or failure with a toast. Any other type does nothing.
 */
package com.google.android.gms.compat;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.DisableDialogActivity;
import com.selsalor.notification.lockscreen.activity.SelectMusicPlayerActivity;
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;
import com.selsalor.notification.lockscreen.wallpaper.detail.view.ImageDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 makes a click a no-op.
     */
    public final int type;
    /**
     * Cast to the type that the branch expects, so a mismatched type and target throws
     * ClassCastException on the first click.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 expects a Dialog. Types 1 to 3 expect their activity.
        switch (this.type) {
            case 0:
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
            case 1:
                SelectMusicPlayerActivity selectMusicPlayerActivity = (SelectMusicPlayerActivity) this.target;
                Intrinsics.checkNotNullParameter(selectMusicPlayerActivity, "this$0");
                // The picker starts from the stored BG_COLOR_MUSIC preference, with the fixed
                // integer passed as the fallback, and it allows an alpha slider and custom
                // colours.
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setColor(PreferenceValues.getInt(selectMusicPlayerActivity.prefs, "BG_COLOR_MUSIC", 1895825408));
                builder.setShowAlphaSlider(true);
                builder.setAllowCustom(true);
                // The dialog id lets the picker's result callback tell this picker's colour apart
                // from colours sent by other pickers.
                builder.setDialogId(R.id.color_bg);
                builder.show(selectMusicPlayerActivity);
                return;
            case 2:
                HideAppsActivity hideAppsActivity = (HideAppsActivity) this.target;
                Intrinsics.checkNotNullParameter(hideAppsActivity, "this$0");
                hideAppsActivity.onBackPressed();
                return;
            case 3:
                ImageDetailActivity imageDetailActivity = (ImageDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(imageDetailActivity, "this$0");
                try {
                    // The enabled state is set before the attempt and is not undone on the failure
                    // path below.
                    imageDetailActivity.setEnabledState(true);
                    WallpaperPresenter presenter = imageDetailActivity.presenter;
                    // A null presenter or binding throws through
                    // Intrinsics.throwUninitializedPropertyAccessException. Both are caught below,
                    // so the user sees the error toast and the activity closes.
                    if (presenter != null) {
                        ActivityImageDetailBinding binding = imageDetailActivity.binding;
                        if (binding != null) {
                            // The drawable currently shown in the binding's pickedImage view is
                            // the one applied as the background.
                            Drawable drawable = binding.pickedImage.getDrawable();
                            Intrinsics.checkNotNullExpressionValue(drawable, "binding.aidImage.drawable");
                            presenter.setBackgroundFromDrawable(drawable);
                            String waitText = imageDetailActivity.getString(R.string.please_wait);
                            Intrinsics.checkNotNullExpressionValue(waitText, "getString(R.string.please_wait)");
                            Toast.makeText(imageDetailActivity, waitText, Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                } catch (Exception e) {
                    // Failures inside setBackgroundFromDrawable and a null drawable also land
                    // here, not only the missing fields.
                    String errorText = imageDetailActivity.getString(R.string.err_img);
                    Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.err_img)");
                    Toast.makeText(imageDetailActivity, errorText, Toast.LENGTH_LONG).show();
                    imageDetailActivity.finish();
                    return;
                }
        }
    }

    /**
     * The target comes first and the type second, and the pair must match a case in onClick.
     */
    public ActivityClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
