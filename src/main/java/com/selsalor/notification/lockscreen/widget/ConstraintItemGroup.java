/*
 * ConstraintLayout that keeps its construction Context in a public field and queues extra work
 * only on platform versions older than Android M.
 */
package com.selsalor.notification.lockscreen.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.compat.DeferredViewTask;

public class ConstraintItemGroup extends ConstraintLayout {
  public Context context;

  public ConstraintItemGroup(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.context = context;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

      // post defers the task to the view's message queue, so it runs after the constructor returns
      // rather than during construction.
      post(
          new DeferredViewTask(
              this,
              3));
    }
  }
}
