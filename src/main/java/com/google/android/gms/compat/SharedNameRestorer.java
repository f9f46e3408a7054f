/*
 * Restores the transition names that FragmentTransitionImpl.setNameOverrides moved between views;
 * it is built there with the saved names and registered on a view through
 * OneShotPreDrawListener.add.
 */
package com.google.android.gms.compat;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

public final class SharedNameRestorer implements Runnable {
    public final int count;
    public final ArrayList targetViews;
    public final ArrayList targetNames;
    public final ArrayList sourceViews;
    public final ArrayList sourceNames;
    
    public SharedNameRestorer(int count, ArrayList targetViews, ArrayList targetNames, ArrayList sourceViews, ArrayList sourceNames) {
        this.count = count;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
        this.sourceViews = sourceViews;
        this.sourceNames = sourceNames;
    }
    /**
     * For each of the first count indexes, a target view gets its name back from targetNames and a
     * source view from sourceNames; a null entry clears the view's name.
     */
    @Override
    public final void run() {
        int i;
        for(i = 0; i < this.count; ++i) {
            View view = (View)this.targetViews.get(i);
            String name = (String)this.targetNames.get(i);
            ViewCompat.setTransitionName(view, name);

            view = (View)this.sourceViews.get(i);
            name = (String)this.sourceNames.get(i);

            ViewCompat.setTransitionName(view, name);
        }
    }
}
