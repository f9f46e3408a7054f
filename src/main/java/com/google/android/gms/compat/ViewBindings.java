/*
 * Searches each direct child in turn with findViewById, which also checks the child itself and its
 * descendants, and returns the first hit, so when an id repeats, the earliest child's match wins.
 * The unchecked cast means a wrong T surfaces as ClassCastException where the result is assigned.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.view.ViewGroup;

/**
 * View-binding lookup: finds the view with the given id among the children of rootView (and their
 * descendants), or null. rootView itself is not matched, and a rootView that is no ViewGroup has
 * no children to search.
 */
public final class ViewBindings {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
