/*
 * Callback told of each position change, with the old and new position, and of completion.
 */
package com.google.android.gms.compat;

public interface ProgressListener {
    void onFinished();

    void onPositionChanged(int oldPosition, int newPosition);
}
