/*
 * Asks the given temporal object to answer this query and returns the result cast to ZoneId.
 */
package com.google.android.gms.compat;

import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

public final class ZoneIdQuery implements TemporalQuery {
    @Override
    public final Object queryFrom(TemporalAccessor temporal) {
        return (ZoneId) temporal.query(this);
    }
}
