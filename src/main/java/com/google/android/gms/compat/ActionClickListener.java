package com.google.android.gms.compat;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.ump.UserMessagingPlatform;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity;
import com.selsalor.notification.lockscreen.activity.SelectMusicPlayerActivity;
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Carries the click target and a type code; the type picks the branch and the class the target is
 * cast to on click (1 MainSettingsActivity, 2 NotificationSettingsActivity,
 * anything else HideAppsActivity). A mismatched pair fails with ClassCastException only when
 * clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public ActionClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 1: {
            // Shows the privacy options form; the listener reports an error (no form available).
            MainSettingsActivity activity = (MainSettingsActivity) this.target;
            if (activity.consentManager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("consentManager");
               // The branch never goes on with a null manager; throw null stops it even if the
               // helper returns.
               throw null;
            }
            PrivacyFormDismissListener listener = new PrivacyFormDismissListener(activity);
            UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
            return;
         }
         case 2: {
            NotificationSettingsActivity activity = (NotificationSettingsActivity) this.target;
            // Failures to open the player picker are printed and swallowed; the transition runs
            // only after startActivity returns.
            try {
               Intent intent = new Intent(activity, SelectMusicPlayerActivity.class);
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
               activity.startActivity(intent);
               activity.overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
         default: {
            // Saves the hidden apps in the background and reports back on the main thread.
            HideAppsActivity activity = (HideAppsActivity) this.target;
            HideAppsPresenter presenter = activity.presenter;
            if (presenter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("presenter");
               throw null;
            }
            // The save button is disabled and progress shown before the save starts.
            presenter.view.setEnabled(false);
            presenter.view.setVisible(true);
            CompositeDisposable disposables = presenter.disposables;
            HiddenAppQueries repository = PreferenceHolder.INSTANCE.getStore().getDao();
            HashMap<String, HiddenApp> appsToHide = presenter.appsToHide;
            ArrayList<HiddenApp> apps = new ArrayList<>(appsToHide.values());
            // The save runs on the IO scheduler and its result is delivered on the main scheduler.
            Disposable saveDisposable = Completable.fromAction(() -> repository.replaceAll(apps))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                       presenter.view.setVisible(false);
                       presenter.view.showMessage(activity.getString(R.string.hide_apps_saved));
                       // The panel's lists reload without the hidden apps.
                       StartServiceOrAnnounceAction.announce(activity);
                    }, error -> {
                       presenter.view.setVisible(false);
                       presenter.view.setEnabled(true);
                       presenter.view.showMessage(String.valueOf(error.getMessage()));
                    });
            // The presenter's disposables can cancel the pending save.
            disposables.add(saveDisposable);
            return;
         }
      }
   }
}
