/*
 * Deprecated read-only view of a session: its scopes, active state, expiry and codes.
 */
package com.google.android.gms.compat;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface SessionInfo {
    Set<String> getScopes();

    boolean isActive();

    @Deprecated
    Date getExpirationDate();

    @Deprecated
    int getCode();

    @Deprecated
    boolean isValid();

    int getLegacyCode();
}
