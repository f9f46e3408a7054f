/*
 * Builds an iOS-style alert from layout ios_alert_dialog each time show() runs. The title, the
 * optional content view and the two button labels are copied into a fresh Dialog. Each button
 * calls its listener and then dismisses. The Builder's public fields are read during show(), and
 * the listeners and dialog are read again at each click.
 */
package com.google.android.gms.compat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selsalor.notification.lockscreen.R;

/**
 * iOS-style alert: a title, a content view and two text buttons (cancel, OK).
 */
public final class IosAlertDialog {

    /**
     * Builder: set the fields, then show() builds the dialog and shows it.
     */
    public static final class Builder {
        public final Context context;
        public Dialog dialog;
        public String title;
        public String positiveText;
        public String negativeText;
        public View contentView;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public final void show() {
            // Each call creates a new Dialog and replaces the dialog field; both click handlers
            // read that field, so they close the most recently shown dialog.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.ios_alert_dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own background show in place
                // of the default window frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            TextView titleView = dialog.findViewById(R.id.ios_alert_title);
            titleView.setText(title);
            if (contentView != null) {
                // A view can have only one parent. A content view still attached elsewhere, for
                // example from an earlier show(), is detached first; otherwise addView throws
                // IllegalStateException.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                FrameLayout content = dialog.findViewById(R.id.ios_alert_content);
                content.addView(contentView);
            }
            TextView positive = dialog.findViewById(R.id.ios_alert_positive);
            positive.setText(positiveText);
            // The positive twin of IosAlertNegativeClickListener: the listener gets -1
            // (BUTTON_POSITIVE), then the dialog closes.
            positive.setOnClickListener(view -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                dialog.dismiss();
            });
            TextView negative = dialog.findViewById(R.id.ios_alert_negative);
            negative.setText(negativeText);
            negative.setOnClickListener(new IosAlertNegativeClickListener(this));
            dialog.show();
        }
    }
}
