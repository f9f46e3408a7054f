/*
 * Builds the keypad in code with no layout file: each holder is a bare TextView sized from
 * itemSize. Binding maps the position through KEYS to a digit, a blank cell or delete. Taps read
 * listener at tap time, so it can be set or swapped after the keys are bound.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.notification.lockscreen.R;

/**
 * Keys of SettingKeypadView, three to a row: 1-9, an empty cell, 0 and delete. Each key is
 * itemSize high with a gap on its top and right; a tap goes to the listener, if one is set.
 */
public final class SettingKeypadAdapter extends RecyclerView.Adapter<SettingKeypadAdapter.KeyViewHolder> {
    /**
     * Position to key: 0 to 9 are digits, -1 is the blank cell at position 9 and -2 is delete at
     * position 11. With three keys to a row this gives 1 2 3, 4 5 6, 7 8 9, then blank, 0, delete.
     */
    public static final int[] KEYS = {1, 2, 3, 4, 5, 6, 7, 8, 9, -1, 0, -2};

    public final Context context;
    public final int itemSize;
    public final int gap;
    public KeypadViewListener listener;

    public SettingKeypadAdapter(Context context, int itemSize, int gap) {
        this.context = context;
        this.itemSize = itemSize;
        this.gap = gap;
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView key = new TextView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize);
        params.setMargins(0, gap, gap, 0);
        key.setLayoutParams(params);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(context.getResources().getColor(R.color.setting_keypad_text));
        // The label is 40 percent of the key height in pixels; for example, an itemSize of 100 px
        // gives 40 px text.
        key.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemSize * 0.4f);
        return new KeyViewHolder(key);
    }

    @Override
    public void onBindViewHolder(KeyViewHolder holder, int position) {
        final int value = KEYS[position];
        TextView key = (TextView) holder.itemView;
        // Every branch sets both text and background because holders are reused, and a blank cell
        // could otherwise keep a recycled digit's label or frame.
        if (value >= 0) {
            key.setText(String.valueOf(value));
            key.setBackgroundResource(R.drawable.setting_keypad_key);
        } else if (value == -2) {
            key.setText(R.string.setting_keypad_delete);
            key.setBackgroundResource(R.drawable.setting_keypad_key);
        } else {
            key.setText("");
            key.setBackground(null);
        }
        // The blank key gets no listener, and value is captured per bind, so a recycled holder
        // always reports its current key.
        key.setOnClickListener(value == -1 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (value == -2) {
                    listener.onKeypadDelete();
                } else {
                    listener.onKeypadNumber(value);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return KEYS.length;
    }

    public static final class KeyViewHolder extends RecyclerView.ViewHolder {
        public KeyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
