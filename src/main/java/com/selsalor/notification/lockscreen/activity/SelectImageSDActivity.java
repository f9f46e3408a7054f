/*
 * Shows the current lock screen background in an image view, lets the user pick a replacement from
 * the gallery, and keeps asking for write-storage permission. onCreate reads the path saved under
 * "control_background_path" (empty by default) and loads it through BackgroundLoader on the thread
 * pool. A gallery result with request code 12457 is resolved to a file path in selectedPath and
 * loaded the same way. On API 23 and above, onResume requests the permission with code 2002, and
 * onRequestPermissionsResult finishes the activity if it is still denied.
 */
package com.selsalor.notification.lockscreen.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.PickedImagePathResolver;
import com.google.android.gms.compat.PreferenceValues;
import com.google.android.gms.compat.LockScreenUtils;
import com.google.android.gms.compat.GalleryPickClickListener;
import com.google.android.gms.compat.PickedImageApplyClickListener;
import com.selsalor.notification.lockscreen.R;

public class SelectImageSDActivity extends LocalizationActivity {
    /**
     * Written only by onActivityResult; it is set to an empty string when both path resolutions
     * fail, so BackgroundLoader then shows the default background.
     */
    public String selectedPath;
    public AppCompatImageView imageBackground;
    /**
     * Assigned in onCreate; while it is null, doInBackground returns null instead of loading
     * anything.
     */
    public Context context;
    public SharedPreferences prefs;
    /**
     * Passed to requestPermissions in onResume.
     */
    public final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // Loads the image at the given path, or the default background when no path is set.
    @SuppressLint("StaticFieldLeak")
    public class BackgroundLoader extends AsyncTask<Void, Void, Bitmap> {

        public String imagePath = "";

        public BackgroundLoader(String path) {
            this.imagePath = path;
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            // Guards against a load running before onCreate assigned context; the null bitmap is
            // still handed to setImageBitmapSafely.
            if (SelectImageSDActivity.this.context == null) {
                return null;
            }
            String path = this.imagePath;
            // A null or empty path takes the LockScreenUtils.loadDefaultBackground branch, any other path the LockScreenUtils.loadBitmapUncached branch.
            return (path == null || path.equals("")) ? LockScreenUtils.loadDefaultBackground(SelectImageSDActivity.this.context) : LockScreenUtils.loadBitmapUncached(SelectImageSDActivity.this.context, this.imagePath);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // onPostExecute runs on the main thread, so the view is updated there and not on the
            // worker thread.
            LockScreenUtils.setImageBitmapSafely(SelectImageSDActivity.this.imageBackground, bitmap);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2002 matches the code used in onResume; below API 23 there are no runtime permissions,
        // so nothing is checked.
        if (requestCode == 2002 && Build.VERSION.SDK_INT >= 23) {
            boolean granted = true;
            // The current permission state is checked instead of reading grantResults.
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
            if (!granted) {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean granted = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            if (!granted) {
                // Runs on every resume while the permission is missing, for example when returning
                // from the gallery screen.
                ActivityCompat.requestPermissions(this, this.storagePermissions, 2002);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK counts; a cancelled pick or a missing intent changes nothing.
        if (requestCode == 12457 && resultCode == RESULT_OK && intent != null) {
            try {
                // queryFilePath is tried first and copyToFiles is the fallback; if both throw, the path becomes empty.
                this.selectedPath = PickedImagePathResolver.INSTANCE.queryFilePath(this, intent.getData());
            } catch (Exception ignored) {
                try {
                    this.selectedPath = PickedImagePathResolver.INSTANCE.copyToFiles(this, intent.getData());
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    this.selectedPath = "";
                }
            }
            // Runs even when selectedPath is empty, so a failed resolution shows the default
            // background. On THREAD_POOL_EXECUTOR this load and the one from onCreate can run in
            // parallel and finish in either order.
            new BackgroundLoader(this.selectedPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_background);
        this.context = this;
        this.prefs = PreferenceHolder.INSTANCE.getPrefs();
        this.imageBackground = findViewById(R.id.imgBackground);
        TextView startButton = findViewById(R.id.btn_welcome_start);
        TextView galleryButton = findViewById(R.id.btn_sellect_gallery);
        // With nothing saved the key yields "", which takes the default-background branch in
        // doInBackground.
        new BackgroundLoader(PreferenceValues.getString(this.prefs, "control_background_path", "")).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // Both listeners get this activity.
        startButton.setOnClickListener(new PickedImageApplyClickListener(this));
        galleryButton.setOnClickListener(new GalleryPickClickListener(this));
    }
}
