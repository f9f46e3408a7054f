package com.google.android.gms.compat;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;

/**
 * Torch of the flash action before API 23, through the old Camera API: the flash stays lit in
 * torch mode while a preview runs on an unseen texture. c is whether it is on; b and a are the
 * tasks that switch it on and off.
 */
@SuppressWarnings("deprecation")
public final class kp {
    public Camera a;
    public SurfaceTexture b;
    public boolean c;

    public final synchronized void setFlash(boolean on) {
        try {
            if (on) {
                if (a == null) {
                    a = Camera.open();
                    b = new SurfaceTexture(0);
                    a.setPreviewTexture(b);
                }
                Camera.Parameters parameters = a.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                a.setParameters(parameters);
                a.startPreview();
            } else if (a != null) {
                Camera.Parameters parameters = a.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                a.setParameters(parameters);
                a.stopPreview();
                a.release();
                a = null;
                b.release();
                b = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Switches the flash off.
    public static final class a extends AsyncTask<Void, Void, Void> {
        public final kp a;

        public a(kp flash) {
            this.a = flash;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            a.setFlash(false);
            return null;
        }
    }

    // Switches the flash on.
    public static final class b extends AsyncTask<Void, Void, Void> {
        public final kp a;

        public b(kp flash) {
            this.a = flash;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            a.setFlash(true);
            return null;
        }
    }
}
