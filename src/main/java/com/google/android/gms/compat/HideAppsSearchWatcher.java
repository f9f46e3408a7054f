/*
 * Filters HideAppsActivity's list as the user types: only onTextChanged acts, handing the field's
 * whole current text to the adapter's Filter, while the before and after hooks are empty.
 */
package com.google.android.gms.compat;

import android.text.Editable;
import android.text.TextWatcher;

import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;

/**
 * HideAppsActivity's search field: each change filters the list by app name.
 */
public final class HideAppsSearchWatcher implements TextWatcher {
    public final HideAppsActivity activity;

    public HideAppsSearchWatcher(HideAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // The full text is passed each time, not just the changed range, so every keystroke
        // filters from scratch; Filter.filter runs asynchronously and drops any earlier request
        // still pending.
        activity.adapter.getFilter().filter(text);
    }

    @Override
    public final void afterTextChanged(Editable text) {
    }
}
