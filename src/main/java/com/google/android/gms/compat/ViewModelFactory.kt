/*
 * Pairs a Class<T> with a creator, unchecked-cast from its in/out variance to exact types.
 */
package com.google.android.gms.compat

public class ViewModelFactory<T : yw0>(
  @JvmField val modelClass: Class<T>,
  creator: pr<in ng, out T>
) {
  @Suppress("UNCHECKED_CAST")
  @JvmField
  val creator: pr<ng, T> = creator as pr<ng, T>
}
