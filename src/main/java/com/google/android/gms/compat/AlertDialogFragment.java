/*
 * Keeps the dialog a DialogFragment shows, returning customDialog when set and otherwise a stored
 * or newly built AlertDialog; onCancel forwards cancellation to cancelListener when one is set.
 */
package com.google.android.gms.compat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Objects;

public final class AlertDialogFragment extends DialogFragment {
   public AlertDialog alertDialog;
   public DialogInterface.OnCancelListener cancelListener;
   public Dialog customDialog;

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = this.customDialog;
      Dialog result = dialog;
      // With no customDialog, showsDialog is turned off first; an AlertDialog is built only when
      // none is stored, so later calls return the same instance.
      if (dialog == null) {
         this.setShowsDialog(false);
         dialog = this.alertDialog;
         result = dialog;
         if (dialog == null) {
            Activity activity = this.getActivity();
            // Throws NullPointerException when the fragment has no activity.
            Objects.requireNonNull(activity, "null reference");
            this.alertDialog = (new AlertDialog.Builder(activity)).create();
            result = this.alertDialog;
         }
      }

      return result;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      DialogInterface.OnCancelListener listener = this.cancelListener;
      if (listener != null) {
         listener.onCancel(dialog);
      }

   }

   @Override
   public final void show(FragmentManager manager, String tag) {
      super.show(manager, tag);
   }
}
