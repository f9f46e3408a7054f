// Stand-in for the IndicatorSeekBar library's class com.warkiz.widget.SeekParams (not served by any
// Maven registry): what a seek bar reports while its progress changes.
package com.warkiz.widget;

/**
 * Has no progressFloat, thumbPosition or tickText, unlike the library's.
 */
public class SeekParams {
    /** The seek bar whose progress changed. */
    public IndicatorSeekBar seekBar;
    /** The new progress. */
    public int progress;
    /** True when the user moved the thumb, false when the code set the progress. */
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
