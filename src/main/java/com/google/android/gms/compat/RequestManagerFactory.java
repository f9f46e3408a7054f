/*
 * Glide asks this factory for new RequestManager instances. It passes the Glide instance,
 * lifecycle, tree node and context straight to the plain constructor, with no extra setup.
 */
package com.google.android.gms.compat;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class RequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
   @Override
   public final RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
      return new RequestManager(glide, lifecycle, treeNode, context);
   }
}
