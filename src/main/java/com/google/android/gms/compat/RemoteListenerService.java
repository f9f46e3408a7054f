/*
 * Binder interface for a remote service that is configured, given requests and callbacks, and
 * queried for items.
 */
package com.google.android.gms.compat;

import android.os.IInterface;

import java.util.List;

public interface RemoteListenerService extends IInterface {
   void setConfig(ServiceConfig config);

   void enqueue(ClientRequest request);

   void addCallback(ListResultCallback callback);

   void removeTag(String tag);

   void clear();

   List getItems();
}
