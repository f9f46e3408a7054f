package com.selsalor.notification.lockscreen.utils;

import com.google.android.gms.compat.cp;

/**
 * Declares no members, so all of its behavior comes from cp.
 */
public class GenericFileProvider extends cp {
}
