/*
 * Enumerates network policies. The static block pairs codes 0 to 4 with the first five constants
 * in declaration order and -1 with UNRECOGNIZED.
 */
package com.google.android.gms.compat;

import android.util.SparseArray;

public enum NetworkPolicy {
   DEFAULT,
   UNMETERED_ONLY,
   UNMETERED_OR_DAILY,
   FAST_IF_RADIO_AWAKE,
   NEVER,
   UNRECOGNIZED;

   static {
      SparseArray<NetworkPolicy> lookupMap = new SparseArray<>();
      lookupMap.put(0, DEFAULT);
      lookupMap.put(1, UNMETERED_ONLY);
      lookupMap.put(2, UNMETERED_OR_DAILY);
      lookupMap.put(3, FAST_IF_RADIO_AWAKE);
      lookupMap.put(4, NEVER);
      lookupMap.put(-1, UNRECOGNIZED);
   }
}
