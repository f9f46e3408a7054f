/*
 * Base for a registration kept in a ServiceClient's callbacks collection. Subclasses define start
 * and stop, and release() nulls the held value and then removes this entry while holding that
 * collection's lock.
 */
package com.google.android.gms.compat;

public abstract class ListenerRegistration {
   public final ServiceClient registry;
   public boolean released;
   public Object value = Boolean.TRUE;

   public ListenerRegistration(ServiceClient registry) {
      this.registry = registry;
      this.released = false;
   }

   public abstract void start();

   public abstract void stop();

   public final void release() {
      synchronized(this) {
         this.value = null;
      }

      synchronized(this.registry.callbacks) {
         this.registry.callbacks.remove(this);
      }
   }
}
