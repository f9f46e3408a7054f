/*
 * Declares an abstract subclass of RecordBase that adds no members.
 */
package com.google.android.gms.compat

abstract class AbstractRecord : RecordBase()
