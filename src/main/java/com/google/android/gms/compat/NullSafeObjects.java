/*
 * Static helpers that delegate equality and hashing of possibly null values to java.util.Objects.
 */
package com.google.android.gms.compat;

import java.util.Objects;

/**
 * Null-safe: two nulls are equal. The hash depends on argument order.
 */
public final class NullSafeObjects {
  public static boolean equal(Object obj1, Object obj2) {
      return Objects.equals(obj1, obj2);
  }

  public static int hash(Object... objects) {
      // With no arguments the result is 1, since the empty varargs array goes to Arrays.hashCode.
      return Objects.hash(objects);
  }
}
