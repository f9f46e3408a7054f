package com.google.android.gms.compat;

public final class NotificationDeleteAdapter extends EntityDeletionAdapter {
    public NotificationDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every UserNotification row is removed.
        return "DELETE FROM UserNotification";
    }
}
