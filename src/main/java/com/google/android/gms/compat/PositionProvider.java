/*
 * Lets callers read and set an object's integer position.
 */
package com.google.android.gms.compat;

public interface PositionProvider {
   int getPosition();

   void setPosition(int position);
}
