/*
 * A dialog button listener whose onClick is empty. It is used where a button should do nothing
 * beyond what the dialog itself does on a click, such as the cancel button of the edit dialog.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared instance: the listener has no fields, so one object serves every dialog.
     */
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override 
    public final void onClick(DialogInterface dialog, int which) {
    }
}
