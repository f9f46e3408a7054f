/*
 * Pairs a name with an enabled flag; both are fixed at construction.
 */
package com.google.android.gms.compat;

public final class NamedFlag {
   public final boolean enabled;
   public final String name;

   public NamedFlag(String name, boolean enabled) {
      this.name = name;
      this.enabled = enabled;
   }
}
