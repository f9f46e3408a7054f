// Stand-in for the IndicatorSeekBar library's view com.warkiz.widget.IndicatorSeekBar (not served by
// any Maven registry): a plain android.widget.SeekBar that reports its progress through an
// OnSeekChangeListener. It draws no indicator bubble and no ticks.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Being a SeekBar, it also has SeekBar's int setMax and change listener; the library's
 * IndicatorSeekBar is a View of its own and keeps a float max.
 */
public class IndicatorSeekBar extends SeekBar {
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The largest progress; the bar counts in whole steps, so the value is rounded. */
    public void setMax(float max) {
        setMax(Math.round(max));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        if (listener == null) {
            setOnSeekBarChangeListener(null);
            return;
        }
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SeekParams seekParams = new SeekParams(IndicatorSeekBar.this);
                seekParams.progress = progress;
                seekParams.fromUser = fromUser;
                listener.onSeeking(seekParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }
}
