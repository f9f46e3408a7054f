package com.google.android.gms.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Torch of the flash action from API 23 on, through CameraManager. d follows the torch state the
 * system reports, so a torch switched elsewhere is seen too. b and a are the tasks that switch it
 * on and off.
 */
@TargetApi(Build.VERSION_CODES.M)
public final class bb {
    public final CameraManager a;
    // Id of the first camera with a flash unit, null when there is none.
    public String c;
    public boolean d;

    public bb(Context context) {
        a = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : a.getCameraIdList()) {
                if (Boolean.TRUE.equals(a.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    c = id;
                    break;
                }
            }
            a.registerTorchCallback(new CameraManager.TorchCallback() {
                @Override
                public void onTorchModeChanged(String cameraId, boolean enabled) {
                    if (cameraId.equals(c)) {
                        d = enabled;
                    }
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setTorch(boolean on) {
        if (c == null) {
            return;
        }
        try {
            a.setTorchMode(c, on);
            d = on;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Switches the torch off.
    public static final class a extends AsyncTask<Void, Void, Void> {
        public final bb a;

        public a(bb torch) {
            this.a = torch;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            a.setTorch(false);
            return null;
        }
    }

    // Switches the torch on.
    public static final class b extends AsyncTask<Void, Void, Void> {
        public final bb a;

        public b(bb torch) {
            this.a = torch;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            a.setTorch(true);
            return null;
        }
    }
}
