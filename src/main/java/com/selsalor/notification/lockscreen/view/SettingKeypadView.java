/*
 * A three-column grid keypad whose cell sizes come from the screen height. The constructor
 * computes one unit, pads the view with it, and creates the adapter with eight units and one unit
 * before attaching it and the grid layout manager. A KeypadViewListener can then be set, and it is
 * stored on the adapter.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.compat.SettingKeypadAdapter;
import com.google.android.gms.compat.KeypadViewListener;
import com.selsalor.notification.lockscreen.R;

public class SettingKeypadView extends RecyclerView {

    public SettingKeypadAdapter keypadAdapter;


    public GridLayoutManager layoutManager;

    public SettingKeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // One unit is 1/108 of the screen height, e.g. 2160 px gives 20 px; SettingKeypadAdapter
        // then gets 160 and 20.
        int padding = (displayMetrics.heightPixels/108);

        setPadding(padding, 0, 0, padding);

        setBackgroundColor(getResources().getColor(R.color.setting_keypad_background));
        setVerticalFadingEdgeEnabled(false);

        keypadAdapter = new SettingKeypadAdapter(context, padding * 8, padding);
        layoutManager = new GridLayoutManager(context, 3);

        // The adapter is set before the layout manager; both are created just above.
        setAdapter(keypadAdapter);
        setLayoutManager(layoutManager);
    }

    public void setKeypadViewListener(KeypadViewListener keypadViewListener) {
        // Writes straight into the adapter's listener field, replacing any listener set earlier,
        // so it works only after construction has created the adapter.
        this.keypadAdapter.listener = keypadViewListener;
    }

}
