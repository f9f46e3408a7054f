/*
 * Delivers a cancellation to a listener and coordinates listener swaps with it. cancel() sets the
 * flags under the lock and calls the listener outside it. setListener() waits until that call
 * ends, and it calls a newly set listener at once if the signal is already cancelled.
 */
package com.google.android.gms.compat;

public final class CancelSignal {
   public boolean cancelled;
   public OnCancelListener listener;
   public boolean running;

   public final void cancel() {
      OnCancelListener currentListener;
      synchronized(this) {
         // Repeat calls return here, so cancel() invokes the listener only once.
         if(this.cancelled) {
            return;
         }

         this.cancelled = true;
         this.running = true;
         currentListener = this.listener;
      }

      if(currentListener != null) {
         try {
            currentListener.onCancel();
         } catch (Throwable e) {
            // Clearing running before rethrowing keeps setListener() callers from blocking
            // forever.
            synchronized(this) {
               this.running = false;
               this.notifyAll();
            }
            throw e;
         }
      }

      synchronized(this) {
         this.running = false;
         this.notifyAll();
      }
   }

   public final void setListener(OnCancelListener newListener) {
      synchronized(this) {
         while(this.running) {
            try {
               this.wait();
            } catch (InterruptedException e) {
               // keep waiting until the running cancellation has finished
            }
         }

         if(this.listener == newListener) {
            return;
         }

         this.listener = newListener;
         if(!this.cancelled || newListener == null) {
            return;
         }
      }

      newListener.onCancel();
   }

   public interface OnCancelListener {
      void onCancel();
   }
}
