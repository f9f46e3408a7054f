/*
 * An AdapterBase built with both constructor arguments set to null.
 */
package com.google.android.gms.compat;

public final class NullDefaultAdapter extends AdapterBase {
   protected NullDefaultAdapter() {
      super(null, null);
   }
}
