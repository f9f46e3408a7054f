/*
 * A chain of builders that binds a View target and can cancel its pending load. Attaching walks
 * down to the last builder, which stores the view and its handle. cancelLoad marks the current
 * handle cancelled, sets both flags and queues a run of cancelLoad on the chain's root.
 */
package com.google.android.gms.compat;

import android.view.View;

public abstract class DeferredViewBuilder<T extends DeferredViewBuilder> extends ViewChainBuilder {
   public boolean isPending = false;
   public boolean isCancelled = false;

   @Override
   public final ViewChainBuilder attach(Object object) {
      View view = (View) object;
      // Cancellation runs before the target changes, so it marks the previous handle, not the new
      // view's.
      if (this.isCancelled) {
         this.cancelLoad();
      }

      ViewChainBuilder result;
      // Only the last builder in the chain keeps the target; earlier ones pass the view on.
      if (this.next != null) {
         result = this.nextBuilder().attach(view);
      } else {
         this.target = view;
         this.targetHandle = ViewHandle.of(view);
         this.onTargetChanged();
         result = this;
      }

      return (DeferredViewBuilder) result;
   }

   public final T cancelLoad() {
      ViewHandle<View> handle = this.targetHandle;
      if (handle != null) {
         handle.cancelled = true;
      }

      this.isPending = true;
      this.isCancelled = true;
      this.enqueue(new Runnable() {
         @Override
         public final void run() {
            ((DeferredViewBuilder) DeferredViewBuilder.this.root).cancelLoad();
         }
      });
      return (T) this;
   }
}
