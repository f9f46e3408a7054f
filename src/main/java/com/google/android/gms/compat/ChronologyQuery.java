package com.google.android.gms.compat;

public final class ChronologyQuery implements TemporalQuery {
    @Override
    public final Object queryFrom(TemporalAccessor temporal) {
        return (ZoneId) temporal.query(this);
    }
}
