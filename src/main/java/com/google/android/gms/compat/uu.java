package com.google.android.gms.compat;

/**
 * A hidden app, one row of hide_app_table (id, label, packageName, className): its notifications
 * are left out of the lock screen.
 */
public class uu {
    // id, primary key, autoincrement.
    public Integer a;
    // label
    public String b;
    // packageName
    public String c;
    // className
    public String d;
}
