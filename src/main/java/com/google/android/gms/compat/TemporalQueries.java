/*
 * Provides shared TemporalQuery objects that pull a chronology, precision, zone, offset, date or
 * time out of a TemporalAccessor. chronology and precision pass themselves to temporal.query, so
 * the accessor decides the answer by recognising that query object. The others derive values from
 * fields: offset from OFFSET_SECONDS, localDate from EPOCH_DAY and localTime from NANO_OF_DAY,
 * each returning null when the field is unsupported.
 */
package com.google.android.gms.compat;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.TemporalUnit;

public final class TemporalQueries {
    public static final ZoneIdQuery zoneId = new ZoneIdQuery();
    public static final TemporalQuery chronology = new TemporalQuery() {
        @Override
        public final Object queryFrom(TemporalAccessor temporal) {
            return (Chronology) temporal.query(this);
        }
    };
    public static final TemporalQuery precision = new TemporalQuery() {
        @Override
        public final Object queryFrom(TemporalAccessor temporal) {
            return (TemporalUnit) temporal.query(this);
        }
    };
    /**
     * Referring to offset, declared further down, is fine because it is read only when queryFrom
     * runs, after class initialization.
     */
    public static final TemporalQuery zone = new TemporalQuery() {
        @Override
        public final Object queryFrom(TemporalAccessor temporal) {
            // Tries zoneId first and falls back to offset, so the result is null only when both
            // are.
            ZoneId result = (ZoneId) temporal.query(TemporalQueries.zoneId);
            return result == null ? (ZoneId) temporal.query(TemporalQueries.offset) : result;
        }
    };
    public static final TemporalQuery offset = new TemporalQuery() {
        @Override
        public final Object queryFrom(TemporalAccessor temporal) {
            ChronoField field = ChronoField.OFFSET_SECONDS;
            // E.g. OFFSET_SECONDS of 3600 gives +01:00.
            return temporal.isSupported(field) ? ZoneOffset.ofTotalSeconds(temporal.get(field)) : null;
        }
    };
    public static final TemporalQuery localDate;
    public static final TemporalQuery localTime;

    static {
        localDate = new TemporalQuery() {
            @Override
            public final Object queryFrom(TemporalAccessor temporal) {
                if (temporal.isSupported(ChronoField.EPOCH_DAY)) {
                    // Epoch day 0 gives 1970-01-01.
                    return LocalDate.ofEpochDay(temporal.getLong(ChronoField.EPOCH_DAY));
                }
                return null;
            }
        };
        localTime = new TemporalQuery() {
            @Override
            public final Object queryFrom(TemporalAccessor temporal) {
                if (temporal.isSupported(ChronoField.NANO_OF_DAY)) {
                    // E.g. 3,600,000,000,000 nanoseconds gives 01:00.
                    return LocalTime.ofNanoOfDay(temporal.getLong(ChronoField.NANO_OF_DAY));
                }
                return null;
            }
        };
    }
}
