/*
 * Under the worker's lock, this runnable asks the worker to retry when its constraints are unmet.
 * Otherwise it completes the worker's future with the given work future.
 */
package com.google.android.gms.compat;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintsCallback implements Runnable {
   public final ConstraintTrackingWorker worker;
   public final WorkFuture work;

   public ConstraintsCallback(ConstraintTrackingWorker worker, WorkFuture work) {
      this.worker = worker;
      this.work = work;
   }

   @Override
   public final void run() {
      // Reading the unmet flag and setting the future under one lock keeps the check and the
      // action together.
      synchronized(this.worker.mLock) {
         if(this.worker.mAreConstraintsUnmet) {
            this.worker.setFutureRetry();
         } else {
            this.worker.mFuture.setFuture(this.work);
         }
      }
   }
}
