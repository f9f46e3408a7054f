package com.google.android.gms.compat;

/**
 * A hidden app, one row of hide_app_table (id, label, packageName, className): its notifications
 * are left out of the lock screen.
 */
public class HiddenApp {
    // id, primary key, autoincrement.
    public Integer id;
    // label
    public String label;
    // packageName
    public String packageName;
    // className
    public String className;
}
