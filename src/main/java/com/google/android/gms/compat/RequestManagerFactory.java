package com.google.android.gms.compat;

import android.content.Context;

/**
 * Every manager built here is an AppRequestManager, whatever the lifecycle passed.
 */
public final class RequestManagerFactory implements RequestManagerProvider.Factory {
   @Override
   public final BaseRequestManager build(com.bumptech.glide.a glide, LifecycleSource lifecycle, RequestTreeNode treeNode, Context context) {
      return new AppRequestManager(glide, lifecycle, treeNode, context);
   }
}
