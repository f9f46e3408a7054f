/*
 * Callbacks for a subscription handle, a success value or an error.
 */
package com.google.android.gms.compat;

import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> {
   void onError(Throwable error);

   void onSubscribe(Disposable disposable);

   void onSuccess(T value);
}
