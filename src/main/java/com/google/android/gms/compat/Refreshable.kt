/*
 * Declares a one-method interface whose implementers supply a no-argument refresh().
 */
package com.google.android.gms.compat

public interface Refreshable {
  fun refresh()
}
