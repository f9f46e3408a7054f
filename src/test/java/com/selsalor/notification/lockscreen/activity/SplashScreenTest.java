/*
 * Checks the launch path. SplashScreen is built, and its next screen starts only once 300 ms of
 * main-looper time have passed. Which screen follows depends on whether camera, phone state, media
 * images and notification access are all granted. The next intent is then used to build that
 * screen, so its start is checked too. A third test shows the splash seeds the stored carrier name
 * from TelephonyManager only while none is stored. Preferences are cleared before each test so an
 * earlier seed cannot carry over.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.PreferenceValues;
import com.selsalor.notification.lockscreen.service.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: the launcher's splash screen opens, after 300 ms the next screen follows (the settings
 * screen once every needed permission is granted, else the permission screen) and that one opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferenceHolder.INSTANCE.getPrefs().edit().clear().commit();
    }

    private Intent launchAndWait() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Time advances 200 then 100 ms so the check in between proves nothing started early;
        // idling 300 ms at once could not tell an early start from an on-time one.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        assertNull("nothing before the splash delay", shadowOf(splash.get()).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void withoutPermissionsThePermissionScreenFollows() {
        Intent next = launchAndWait();

        assertEquals(RequestActivity.class.getName(), next.getComponent().getClassName());
        // The permission screen is built from the splash's own intent, in the state a new user
        // meets it.
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class, next).setup().get();
        assertTrue("Done waits for the permissions", !request.doneButton.isEnabled());
    }

    @Test
    public void withEveryPermissionTheSettingsScreenFollows() {
        // These three runtime permissions plus notification access below are the full set; leaving
        // any out sends the splash to RequestActivity instead.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_MEDIA_IMAGES);
        // Notification access is read from this secure setting, which holds the listener
        // component's flattened name, e.g. package/ServiceClass.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());

        Intent next = launchAndWait();

        assertEquals(MainSettingsActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainSettingsActivity.class, next).setup();
    }

    @Test
    public void theCarrierNameIsSeededOnlyWhileNoneIsSaved() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName("Carrier One");
        Robolectric.buildActivity(SplashScreen.class).setup();
        // With preferences cleared, the first splash copies the operator name into
        // db_edit_carrier_name.
        assertEquals("Carrier One", PreferenceValues.getString(PreferenceHolder.INSTANCE.getPrefs(), "db_edit_carrier_name", ""));

        shadowOf(telephony).setNetworkOperatorName("Carrier Two");
        Robolectric.buildActivity(SplashScreen.class).setup();
        // A second run with a new operator name keeps the first one, so the seed is written only
        // while nothing is stored.
        assertEquals("Carrier One", PreferenceValues.getString(PreferenceHolder.INSTANCE.getPrefs(), "db_edit_carrier_name", ""));
    }
}
