/*
 * Drives the camera flash through the old android.hardware.Camera API. setFlash is synchronized,
 * so the two AsyncTasks, which call it from background threads, never interleave their open,
 * configure and release steps. The camera and its texture are opened on the first on-request and
 * fully released on off.
 */
package com.google.android.gms.compat;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;

/**
 * Torch of the flash action before API 23, through the old Camera API: the flash stays lit in
 * torch mode while a preview runs on an unseen texture. flashOn is whether it is on;
 * TurnOnTask and TurnOffTask switch it on and off.
 */
@SuppressWarnings("deprecation")
public final class LegacyFlashController {
    public Camera camera;
    public SurfaceTexture previewTexture;
    public boolean flashOn;

    public final synchronized void setFlash(boolean on) {
        try {
            if (on) {
                // Only the first on-request opens the camera; a repeated on reuses the open
                // camera, reapplies torch mode and calls startPreview again.
                if (camera == null) {
                    camera = Camera.open();
                    // The preview needs an output target before startPreview, so a SurfaceTexture
                    // that nothing displays serves as one.
                    previewTexture = new SurfaceTexture(0);
                    camera.setPreviewTexture(previewTexture);
                }
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                camera.startPreview();
            } else if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();
                camera.release();
                camera = null;
                previewTexture.release();
                previewTexture = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Switches the flash off.
    public static final class TurnOffTask extends AsyncTask<Void, Void, Void> {
        public final LegacyFlashController flash;

        public TurnOffTask(LegacyFlashController flash) {
            this.flash = flash;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // Runs on AsyncTask's worker thread, so stopping and releasing the camera stays off
            // the main thread.
            flash.setFlash(false);
            return null;
        }
    }

    // Switches the flash on.
    public static final class TurnOnTask extends AsyncTask<Void, Void, Void> {
        public final LegacyFlashController flash;

        public TurnOnTask(LegacyFlashController flash) {
            this.flash = flash;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // Camera.open blocks until the camera is opened, so this call is kept off the main
            // thread.
            flash.setFlash(true);
            return null;
        }
    }
}
