/*
 * Combines a date from any chronology with a LocalTime into one immutable date-time. Field queries
 * and adjustments use the time part or the date part, depending on whether the ChronoField is time
 * based. Other fields and units go through their own getFrom, adjustInto or addTo, and the result
 * is brought back into this date's chronology. All time-unit additions go through plusTimeUnits,
 * which carries overflow into days. Every new value is built by withDateAndTime, which returns
 * this object when neither part changed.
 */
package com.google.android.gms.compat;

import java.io.Serializable;

public final class ChronoLocalDateTimeImpl<D extends ChronoLocalDate> extends ChronoLocalDateTime<D> implements Serializable {
    public final D date;
    public final LocalTime time;

    public ChronoLocalDateTimeImpl(D date, LocalTime time) {
        ParcelHelper.requireNonNullWithMessage(date, "date");
        ParcelHelper.requireNonNullWithMessage(time, "time");
        this.date = date;
        this.time = time;
    }

    @Override
    public final D toLocalDate() {
        return this.date;
    }

    @Override
    public final ChronoZonedDateTime<D> atZone(ZoneId zone) {
        // The local date-time is resolved in the zone with no preferred offset.
        return ZonedDateTime.ofLocal(this, zone, null);
    }

    @Override
    public final LocalTime toLocalTime() {
        return this.time;
    }

    @Override
    public final int get(TemporalField field) {
        if(field instanceof ChronoField) {
            return field.isTimeBased() ? this.time.get(field) : this.date.get(field);
        }
        // A field that is not a ChronoField is read as a long and must fit the field's range as an
        // int.
        return this.range(field).checkValidIntValue(this.getLong(field), field);
    }

    @Override
    public final ValueRange range(TemporalField field) {
        if(field instanceof ChronoField) {
            return field.isTimeBased() ? this.time.range(field) : this.date.range(field);
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public final long getLong(TemporalField field) {
        if(field instanceof ChronoField) {
            return field.isTimeBased() ? this.time.getLong(field) : this.date.getLong(field);
        }
        return field.getFrom(this);
    }

    @Override
    public final boolean isSupported(TemporalField field) {
        boolean supported = true;
        if(!(field instanceof ChronoField)) {
            // A null field is reported as unsupported instead of failing.
            return field != null && field.isSupportedBy(this);
        }
        // A ChronoField is supported when it is date based or time based.
        if(!field.isDateBased()) {
            supported = field.isTimeBased();
        }
        return supported;
    }

    @Override
    public final ChronoLocalDateTimeImpl<D> plus(long amount, TemporalUnit unit) {
        if(unit instanceof ChronoUnit) {
            // Ordinals: nanos, micros, millis, seconds, minutes, hours, half days
            switch(((ChronoUnit)unit).ordinal()) {
                case 0: {
                    return this.plusNanos(amount);
                }
                case 1: {
                    // There are 86400000000 micros in a day. For example, 90000000000 micros gives
                    // 1 day plus 3600000000 micros, which is 3600000000000 nanos, or one hour.
                    return this.plusDays(amount / 86400000000L).plusNanos(amount % 86400000000L * 1000L);
                }
                case 2: {
                    // Millis work the same way: 86400000 per day, with the remainder multiplied by
                    // 1000000 to get nanos.
                    return this.plusDays(amount / 86400000L).plusNanos(amount % 86400000L * 1000000L);
                }
                case 3: {
                    return this.plusTimeUnits(this.date, 0L, 0L, amount, 0L);
                }
                case 4: {
                    return this.plusTimeUnits(this.date, 0L, amount, 0L, 0L);
                }
                case 5: {
                    return this.plusTimeUnits(this.date, amount, 0L, 0L, 0L);
                }
                case 6: {
                    // Whole pairs of half days become days, and an odd one becomes 12 hours. For
                    // example, 3 half days is 1 day plus 12 hours.
                    ChronoLocalDateTimeImpl<D> shifted = this.plusDays(amount / 2L);
                    return shifted.plusTimeUnits(shifted.date, amount % 2L * 12L, 0L, 0L, 0L);
                }
                default: {
                    // Days and larger units change only the date and keep the time.
                    return this.withDateAndTime(this.date.plus(amount, unit), this.time);
                }
            }
        }
        // The unit's addTo result is passed through ensureChronoLocalDateTime of this date's
        // chronology.
        return this.date.getChronology().ensureChronoLocalDateTime(unit.addTo(this, amount));
    }

    public final ChronoLocalDateTimeImpl<D> plusDays(long days) {
        return this.withDateAndTime(this.date.plus(days, ChronoUnit.DAYS), this.time);
    }

    public final ChronoLocalDateTimeImpl<D> plusNanos(long nanos) {
        return this.plusTimeUnits(this.date, 0L, 0L, 0L, nanos);
    }

    // Adds the time amounts, carrying whole days over into the date
    public final ChronoLocalDateTimeImpl<D> plusTimeUnits(D newDate, long hours, long minutes, long seconds, long nanos) {
        // With nothing to add, only the date is swapped, and the nanosecond arithmetic is skipped.
        if((hours | minutes | seconds | nanos) == 0L) {
            return this.withDateAndTime(newDate, this.time);
        }
        // Each amount is first split into whole days and a remainder shorter than one day, so the
        // nanosecond sum stays far below the long limit.
        long totalDays = nanos / 86400000000000L + seconds / 86400L + minutes / 1440L + hours / 24L;
        long nanoOfDay = this.time.toNanoOfDay();
        long totalNanos = nanos % 86400000000000L + seconds % 86400L * 1000000000L + minutes % 1440L * 60000000000L + hours % 24L * 3600000000000L + nanoOfDay;
        // floorDivide carries the overflow. For example, 23:00 plus 2 hours gives totalNanos
        // 90000000000000, which is 1 extra day.
        long days = ParcelHelper.floorDivide(totalNanos, 86400000000000L) + totalDays;
        // Keeps the time of day in 0 to one day of nanos, even for negative sums. For example,
        // 00:30 with -1 hour gives -1800000000000 nanos, so the day moves back by 1 and the time
        // becomes 23:30.
        long newNanoOfDay = (totalNanos % 86400000000000L + 86400000000000L) % 86400000000000L;
        // The existing LocalTime is reused when the time of day is unchanged, for example after
        // adding exactly 24 hours.
        return this.withDateAndTime(newDate.plus(days, ChronoUnit.DAYS), newNanoOfDay == nanoOfDay ? this.time : LocalTime.ofNanoOfDay(newNanoOfDay));
    }

    // Serialized through a proxy object
    private Object writeReplace() {
        return new SerializationProxy(((byte)12), this);
    }

    @Override
    public final ChronoLocalDateTimeImpl<D> with(TemporalAdjuster adjuster) {
        if(adjuster instanceof ChronoLocalDate) {
            // A date adjuster replaces only the date, and a LocalTime replaces only the time. Any
            // other adjuster acts on the whole value.
            return this.withDateAndTime(((ChronoLocalDate)adjuster), this.time);
        }
        if(adjuster instanceof LocalTime) {
            return this.withDateAndTime(this.date, (LocalTime)adjuster);
        }
        return this.date.getChronology().ensureChronoLocalDateTime(adjuster.adjustInto(this));
    }

    @Override
    public final ChronoLocalDateTimeImpl<D> with(TemporalField field, long newValue) {
        if(field instanceof ChronoField) {
            return field.isTimeBased() ? this.withDateAndTime(this.date, this.time.with(field, newValue)) : this.withDateAndTime(this.date.with(field, newValue), this.time);
        }
        return this.date.getChronology().ensureChronoLocalDateTime(field.adjustInto(this, newValue));
    }

    public final ChronoLocalDateTimeImpl<D> withDateAndTime(Temporal newDate, LocalTime newTime) {
        // Returns this when both parts are the same objects. Otherwise the date is passed through
        // the chronology's ensureChronoLocalDate before the new instance is built.
        return this.date == newDate && this.time == newTime ? this : new ChronoLocalDateTimeImpl<>((D)this.date.getChronology().ensureChronoLocalDate(newDate), newTime);
    }
}
