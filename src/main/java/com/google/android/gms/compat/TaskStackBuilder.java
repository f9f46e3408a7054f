/*
 * Keeps an ordered list of Intents for a source Context. iterator() returns the list's own
 * iterator, so calling remove() through it changes the builder's list.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable<Intent>{
    public final ArrayList<Intent> mIntents = new ArrayList<>();
    public final Context mSourceContext;
    public interface SupportParentIntentProvider {
        Intent getSupportParentActivityIntent();
    }
    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        return this.mIntents.iterator();
    }
    public TaskStackBuilder(Context sourceContext) {
        this.mSourceContext = sourceContext;
    }
}
