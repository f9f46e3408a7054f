/*
 * Holds a zero level constant; loading the class fetches a named Logger.
 */
package com.google.android.gms.compat;

import java.util.logging.Logger;

public final class LoggerConstants {
   public static final int DEFAULT_LEVEL = 0;

   static {
      Logger.getLogger(LoggerConstants.class.getName());
   }
}
