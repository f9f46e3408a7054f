// Stand-in for the Google Mobile Ads SDK interface
// com.google.android.gms.ads.initialization.InitializationStatus. The project's code reads nothing
// from it, so it has no members.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
