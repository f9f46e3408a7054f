/*
 * Walks the gallery path of SelectImageSDActivity. The gallery button must start a pick for a
 * result, and the picked content is copied into a file. The start button then stores that file as
 * the background and announces it. The test plays the picker itself by registering bytes for a
 * content Uri and delivering the result, then checks the copy by its length. It runs under a plain
 * Application, and the app context holder is assigned by hand before the activity is built.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.AppContextHolder;
import com.selsalor.notification.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;

/**
 * SelectImageSDActivity: the gallery button asks the system picker for a picture; the picked
 * picture is kept as a file, and the start button makes it the background (type 2 and its path)
 * and sends ACTION_UPDATE_BACKGROUND_PATH.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectImageSDActivityTest {

    @Test
    public void pickedPictureBecomesTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        // Assigned before setup(), so anything reading the holder while the activity is created
        // sees this test's application.
        AppContextHolder.appContext = app;
        // Granted before the activity starts, so the tap goes straight to the pick intent checked
        // below.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        SelectImageSDActivity activity = Robolectric.buildActivity(SelectImageSDActivity.class).setup().get();

        activity.findViewById(R.id.btn_sellect_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // 12457 is the code the result must return with; receiveResult below reuses the same
        // intent so the shadow routes the result to this request.
        assertEquals(12457, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // The picker answers with a content Uri whose provider keeps no file of its own.
        Uri picked = Uri.parse("content://media.example/picture/7");
        // Four bytes are served for the Uri, so the saved file's length of 4 shows the content was
        // copied into a file of the app's own.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Idling lets work posted after onActivityResult finish before start is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // Earlier broadcasts are dropped so the loop below sees only those sent by the start
        // button.
        shadowOf(app).clearBroadcastIntents();
        activity.findViewById(R.id.btn_welcome_start).performClick();
        SharedPreferences prefs = PreferenceHolder.INSTANCE.getPrefs();
        assertEquals(2, prefs.getInt("BACKGROUND_TYPE", -1));
        // An empty default gives a File of length 0, so a missing path fails the length check
        // instead of throwing.
        File saved = new File(prefs.getString("control_background_path", ""));
        assertEquals(4, saved.length());
        boolean sent = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent |= "ACTION_UPDATE_BACKGROUND_PATH".equals(intent.getAction());
        }
        assertTrue(sent);
        assertTrue(activity.isFinishing());
    }
}
