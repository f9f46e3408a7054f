/*
 * Error subclass that passes an optional message and cause straight through.
 */
package com.google.android.gms.compat

class ExceptionWrapperError(message: String?, cause: Throwable?) : Error(message, cause)
