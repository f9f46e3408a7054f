package com.google.android.gms.compat;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity;
import com.selsalor.notification.lockscreen.activity.SelectMusicPlayerActivity;
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;

import java.util.HashMap;
import java.util.Objects;

/**
 * Carries the click target and a type code; the type picks the branch and the class the target is
 * cast to on click (0 ClickActionHost, 1 MainSettingsActivity, 2 NotificationSettingsActivity,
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
         case 0:
            ((ClickActionHost) this.target).onActionClick();
            return;
         case 1: {
            // Shows the privacy options form, or retries the consent request while no form is available.
            MainSettingsActivity activity = (MainSettingsActivity) this.target;
            if (activity.googleMobileAdsConsentManager == null) {
               NullChecks.throwUninitialized("googleMobileAdsConsentManager");
               // The branch never goes on with a null manager; throw null stops it even if the
               // helper returns.
               throw null;
            }
            PrivacyFormDismissListener listener = new PrivacyFormDismissListener(activity);
            ConsentFormLoader loader = ConsentComponent.of(activity).formLoader();
            // Consent information is only read after the main-thread check has run.
            MainThreadUtil.checkMainThread();
            ConsentInfo info = ConsentComponent.of(activity).consentInformation();
            if (info == null) {
               MainThreadUtil.HANDLER.post(new NoConsentInfoNotice(listener, 1));
            } else if (info.formState.form.get() == null && info.privacyOptionsStatus() != 2) {
               MainThreadUtil.HANDLER.post(new NotReadyNotice(listener, 3));
               if (info.consentInfoUpdateHasBeenCalled()) {
                  boolean inProgress;
                  synchronized (info.lock) {
                     inProgress = info.retryRequestIsInProgress;
                  }
                  if (!inProgress) {
                     // The flag is set before the task is queued, so a second click during the
                     // retry logs instead of starting another request.
                     info.setRetryRequestInProgress(true);
                     ConsentRequester requester = info.requester;
                     ConsentRequestParams params = info.lastRequest;
                     RetrySuccessCallback onSuccess = new RetrySuccessCallback(info);
                     RetryFailureCallback onFailure = new RetryFailureCallback(info);
                     requester.executor.execute(new ConsentRequestTask(requester, activity, params, onSuccess, onFailure));
                     return;
                  }
               }
               // Reached when the update was never called or a retry is already running; both
               // flags are logged.
               boolean updateCalled = info.consentInfoUpdateHasBeenCalled();
               boolean inProgress;
               synchronized (info.lock) {
                  inProgress = info.retryRequestIsInProgress;
               }
               Log.w("UserMessagingPlatform",
                       "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled
                       + ", retryRequestIsInProgress=" + inProgress);
            } else if (info.privacyOptionsStatus() == 2) {
               MainThreadUtil.HANDLER.post(new NotRequiredNotice(listener, 2));
            } else {
               LoadedForm form = (LoadedForm) loader.loadedForm.get();
               if (form == null) {
                  MainThreadUtil.HANDLER.post(new FormLoadingNotice(listener, 2));
               } else {
                  form.show(activity, listener);
                  // After showing the form, a new form load is queued on the loader's executor.
                  loader.executor.execute(new FormLoaderTask(loader, 2));
               }
            }
            return;
         }
         case 2: {
            NotificationSettingsActivity activity = (NotificationSettingsActivity) this.target;
            // Failures to open the player picker are printed and swallowed; the transition runs
            // only after startActivity returns.
            try {
               Intent intent = new Intent(activity, SelectMusicPlayerActivity.class);
               intent.addFlags(805306368);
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
               NullChecks.throwUninitialized("presenter");
               throw null;
            }
            // The empty view is hidden and progress shown before the save starts.
            presenter.view.setEmptyVisible(false);
            presenter.view.setProgressVisible(true);
            DisposableBag disposables = presenter.disposables;
            HiddenAppsRepository repository = RepositoryHolder.INSTANCE.repository();
            HashMap<String, HiddenApp> hashList = presenter.hashList;
            HiddenAppsCallable saveCall = new HiddenAppsCallable(hashList, repository, 0);
            // The save runs on the IO scheduler and its result is delivered on the main scheduler.
            Completion completion = new CallableCompletion(saveCall).runOn(WorkSchedulers.IO);
            WorkScheduler mainScheduler = UiSchedulers.main();
            PresenterConsumer onError = new PresenterConsumer(presenter, 7);
            HideCompleteAction onComplete = new HideCompleteAction(presenter);
            ActionWrapper completeAction = new ActionWrapper(onComplete, 2);
            CallbackObserver observer = new CallbackObserver(completeAction, onError);
            Objects.requireNonNull(observer, "observer is null");
            try {
               // Every failure leaves as a NullPointerException; any other throwable is first
               // reported to ErrorPlugins and attached as the cause.
               completion.subscribeActual(new ObserveOnCompletion.Forwarder(observer, mainScheduler));
            } catch (NullPointerException e) {
               throw e;
            } catch (Throwable e) {
               ViewFinder.throwIfFatal(e);
               ErrorPlugins.onError(e);
               NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
               npe.initCause(e);
               throw npe;
            }
            // The observer is added only after subscribing, so the presenter's disposables can
            // cancel the pending save.
            disposables.add(observer);
            return;
         }
      }
   }
}
