/*
 * Two constant Disposable values whose dispose does nothing.
 */
package com.google.android.gms.compat;

public enum DisposableSentinel implements Disposable {
   INSTANCE,
   NEVER;

   private DisposableSentinel() {
   }

   @Override
   public final void dispose() {
   }
}
