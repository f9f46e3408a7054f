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
public final class vv {

    /**
     * Builder: set the fields, then a() builds the dialog into b and shows it.
     */
    public static final class a {
        public final Context a;
        public Dialog b;
        public String c;
        public String d;
        public String e;
        public View f;
        public DialogInterface.OnClickListener g;
        public DialogInterface.OnClickListener h;

        public a(Context context) {
            this.a = context;
        }

        public final void a() {
            b = new Dialog(a);
            b.requestWindowFeature(Window.FEATURE_NO_TITLE);
            b.setContentView(R.layout.ios_alert_dialog);
            Window window = b.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            TextView title = b.findViewById(R.id.ios_alert_title);
            title.setText(c);
            if (f != null) {
                if (f.getParent() instanceof ViewGroup) {
                    ((ViewGroup) f.getParent()).removeView(f);
                }
                FrameLayout content = b.findViewById(R.id.ios_alert_content);
                content.addView(f);
            }
            TextView positive = b.findViewById(R.id.ios_alert_positive);
            positive.setText(d);
            // The positive twin of uv: the listener gets -1 (BUTTON_POSITIVE), then the dialog
            // closes.
            positive.setOnClickListener(view -> {
                if (g != null) {
                    g.onClick(b, DialogInterface.BUTTON_POSITIVE);
                }
                b.dismiss();
            });
            TextView negative = b.findViewById(R.id.ios_alert_negative);
            negative.setText(e);
            negative.setOnClickListener(new uv(this));
            b.show();
        }
    }
}
