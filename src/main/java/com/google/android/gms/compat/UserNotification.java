/*
 * Mutable data holder with no behaviour; the fields follow the listed columns in order, id for nid
 * through key for nkey.
 */
package com.google.android.gms.compat;

/**
 * A stored notification, one row of the table UserNotification (columns nid, nidnotification,
 * npackagename, nappname, ntimepost, ntitle, ncontent, nkey; nid is the primary key).
 */
public class UserNotification {
    public int id;
    public int notificationId;
    public String packageName;
    public String appName;
    public long timePosted;
    public String title;
    public String content;
    public String key;
}
