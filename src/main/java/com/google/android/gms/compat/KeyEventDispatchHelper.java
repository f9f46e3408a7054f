/*
 * Gives Android releases before API 28 the key dispatch order that newer releases run natively.
 * dispatchKeyEventFromCallback walks an activity, a dialog or any other window callback through
 * its handlers in turn. dispatchUnhandledKeyEvent checks an object kept in a view tag for a view
 * stored under the event's key code. Reflection handles for the action bar menu hook and the
 * dialog key listener are looked up once and cached in static fields shared by all calls. On API
 * 28 and later, both methods skip this work.
 */
package com.google.android.gms.compat;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class KeyEventDispatchHelper {
    /**
     * Each lookup flag is set after the first attempt, even a failed one, so a missing member
     * leaves its cached handle null and is not looked up again.
     */
    public static boolean onKeyListenerLookupDone;
    public static Field onKeyListenerMethod;
    public static boolean onMenuKeyEventMethodLookupDone;
    public static Method onMenuKeyEventPreHMethod;

    /**
     * Lets the caller pass in its superclass dispatchKeyEvent, which this helper cannot call
     * directly.
     */
    public interface SuperKeyEventDispatcher {
        boolean superDispatchKeyEvent(KeyEvent event);
    }

    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        WeakHashMap<View, jx0> weakHashMap = ow0.a_4;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList<WeakReference<View>> weakViews = ow0.r.d;
            // The object is stored as a tag on the view, so its state lasts between key events
            // sent to the same view.
            ow0.r unhandledKeyEventManager = (ow0.r) view.getTag(rd0.tag_unhandled_key_event_manager);
            if (unhandledKeyEventManager == null) {
                unhandledKeyEventManager = new ow0.r();
                view.setTag(rd0.tag_unhandled_key_event_manager, unhandledKeyEventManager);
            }
            WeakReference<KeyEvent> weakReference = unhandledKeyEventManager.c;
            // A repeat of the same event object skips the lookup and falls through to false, so
            // each event is checked once.
            if (weakReference == null || weakReference.get() != keyEvent) {
                unhandledKeyEventManager.c = new WeakReference<>(keyEvent);
                SparseArray<WeakReference<View>> sparseArray = unhandledKeyEventManager.b;
                WeakReference<View> weakReference2 = null;
                // The array is created on first use and stored back on the tag object.
                if (sparseArray == null) {
                    sparseArray = new SparseArray<>();
                }
                unhandledKeyEventManager.b = sparseArray;
                // On a key up (action 1, ACTION_UP) the entry for that key code is removed as it
                // is read, so it does not outlive the release.
                if (keyEvent.getAction() == 1) {
                    int indexOfKey = sparseArray.indexOfKey(keyEvent.getKeyCode());
                    if (indexOfKey >= 0) {
                        weakReference2 = sparseArray.valueAt(indexOfKey);
                        sparseArray.removeAt(indexOfKey);
                    }
                }
                if (weakReference2 == null) {
                    weakReference2 = sparseArray.get(keyEvent.getKeyCode());
                }
                // With no entry for this key code, the event is not claimed.
                if (weakReference2 == null) {
                    return false;
                }
                // A found entry claims the event and returns true, even if its view was collected
                // or ow0.g.b rejects it and nothing is called.
                View view2 = weakReference2.get();
                if (view2 != null && ow0.g.b(view2)) {
                    unhandledKeyEventManager.b(view2, keyEvent);
                }
                return true;
            }
        }
        return false;
    }

    @SuppressLint({"LambdaLast"})
    public static boolean dispatchKeyEventFromCallback(SuperKeyEventDispatcher superKeyEventDispatcher, View view, Window.Callback callback, KeyEvent keyEvent) {
        DialogInterface.OnKeyListener onKeyListener;
        // With no dispatcher there is no fallback, so the event is reported as unhandled.
        if (superKeyEventDispatcher == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return superKeyEventDispatcher.superDispatchKeyEvent(keyEvent);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            // As in Activity.dispatchKeyEvent, the user interaction hook runs before any handler
            // sees the event.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU. Only in that
            // case is the action bar's onMenuKeyEvent found by reflection and given the first
            // chance, and a true result ends dispatch.
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                Method method = null;
                if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                    if (!onMenuKeyEventMethodLookupDone) {
                        try {
                            method = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException unused) {
                        }
                        onMenuKeyEventPreHMethod = method;
                        onMenuKeyEventMethodLookupDone = true;
                    }
                    Method method2 = onMenuKeyEventPreHMethod;
                    if (method2 != null) {
                        try {
                            // A null or false result, or a reflection failure, falls through to
                            // the window.
                            Object invoke = method2.invoke(actionBar, keyEvent);
                            if (invoke != null) {
                                if (((Boolean) invoke).booleanValue()) {
                                    return true;
                                }
                            }
                        } catch (IllegalAccessException | InvocationTargetException unused2) {
                        }
                    }
                }
            }
            // The window's views get the event first, then ow0.f on the decor view. Last comes
            // KeyEvent.dispatch to the activity's own key callbacks, using the decor view's
            // dispatcher state or a null state when there is no decor view.
            if (!window.superDispatchKeyEvent(keyEvent)) {
                View decorView = window.getDecorView();
                if (ow0.f(decorView, keyEvent) || keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity)) {
                    return true;
                }
            } else {
                return true;
            }
        } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // Dialog's private mOnKeyListener field is read by reflection so that the listener set
            // on the dialog runs before the window, as in Dialog.dispatchKeyEvent.
            if (!onKeyListenerLookupDone) {
                Field field = null;
                try {
                    field = Dialog.class.getDeclaredField("mOnKeyListener");
                    field.setAccessible(true);
                } catch (NoSuchFieldException unused3) {
                }
                onKeyListenerMethod = field;
                onKeyListenerLookupDone = true;
            }
            Field field2 = onKeyListenerMethod;
            if (field2 != null) {
                try {
                    // An access failure is treated as having no listener.
                    onKeyListener = (DialogInterface.OnKeyListener) field2.get(dialog);
                } catch (IllegalAccessException unused4) {
                    onKeyListener = null;
                }
            } else {
                onKeyListener = null;
            }
            if (onKeyListener == null || !onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                Window window2 = dialog.getWindow();
                if (!window2.superDispatchKeyEvent(keyEvent)) {
                    View decorView2 = window2.getDecorView();
                    if (ow0.f(decorView2, keyEvent) || keyEvent.dispatch(dialog, decorView2 != null ? decorView2.getKeyDispatcherState() : null, dialog)) {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else if ((view != null && ow0.f(view, keyEvent)) || superKeyEventDispatcher.superDispatchKeyEvent(keyEvent)) {
            return true;
        }
        return false;
    }
}
