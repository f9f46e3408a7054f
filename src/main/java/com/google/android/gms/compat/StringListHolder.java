/*
 * Stores a string list and a valid flag set once from jj.s(items) at construction.
 */
package com.google.android.gms.compat;

import java.util.List;

public final class StringListHolder {
   public List<String> items;
   public boolean valid;

   public StringListHolder(List<String> items) {
      this.valid = jj.s(items);
      this.items = items;
   }
}
