/*
 * The constructor picks a camera with a flash and registers a main-looper torch callback that
 * keeps torchOn in step with that camera; setTorch then switches it through setTorchMode. Any
 * failure while probing or switching is printed and swallowed, leaving torchCameraId null or
 * torchOn unchanged. Each AsyncTask class calls setTorch off the main thread in one fixed
 * direction.
 */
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
 * Torch of the flash action from API 23 on, through CameraManager. torchOn follows the torch state
 * the system reports, so a torch switched elsewhere is seen too. TurnOnTask and TurnOffTask switch
 * it on and off.
 */
@TargetApi(Build.VERSION_CODES.M)
public final class TorchController {
    public final CameraManager cameraManager;
    // Id of the first camera with a flash unit, null when there is none.
    public String torchCameraId;
    public boolean torchOn;

    public TorchController(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // Boolean.TRUE.equals treats a missing characteristic as no flash instead of
                // failing while unboxing null.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    torchCameraId = id;
                    break;
                }
            }
            // Reached only if probing succeeded; an earlier exception skips registration, so
            // torchOn then changes only through setTorch.
            cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
                @Override
                public void onTorchModeChanged(String cameraId, boolean enabled) {
                    // Events for other cameras are ignored; with torchCameraId null, equals is
                    // false for every id.
                    if (cameraId.equals(torchCameraId)) {
                        torchOn = enabled;
                    }
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setTorch(boolean on) {
        // No flash camera: nothing happens and torchOn keeps its value.
        if (torchCameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(torchCameraId, on);
            // Set at once rather than left to the callback, so a read straight after the call sees
            // the new state.
            torchOn = on;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Switches the torch off.
    public static final class TurnOffTask extends AsyncTask<Void, Void, Void> {
        public final TorchController torch;

        public TurnOffTask(TorchController torch) {
            this.torch = torch;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            torch.setTorch(false);
            return null;
        }
    }

    // Switches the torch on.
    public static final class TurnOnTask extends AsyncTask<Void, Void, Void> {
        public final TorchController torch;

        public TurnOnTask(TorchController torch) {
            this.torch = torch;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            torch.setTorch(true);
            return null;
        }
    }
}
