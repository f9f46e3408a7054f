/*
 * Pairs a local date-time in some chronology with a zone offset and a zone ID. ofLocal picks an
 * offset for a local time and moves times that fall in a gap forward. ofInstant takes the offset
 * from the zone's rules at an instant instead. with() sends field changes back through these two
 * factories. Serialization goes through a Ser delegate rather than this class's fields.
 */
package com.google.android.gms.compat;

import java.io.InvalidObjectException;
import java.io.Serializable;
import java.util.List;

public final class ZonedDateTime<D extends ChronoLocalDate> extends ChronoZonedDateTime<D> implements Serializable {
   public final ChronoLocalDateTimeImpl<D> dateTime;
   public final ZoneOffset offset;
   public final ZoneId zone;

   /**
    * Stores the parts as given, without checking that the offset is valid for the zone; ofLocal
    * and ofInstant do that resolution before calling here.
    */
   public ZonedDateTime(ChronoLocalDateTimeImpl<D> dateTime, ZoneOffset offset, ZoneId zone) {
      ParcelHelper.requireNonNullWithMessage(dateTime, "dateTime");
      this.dateTime = dateTime;
      ParcelHelper.requireNonNullWithMessage(offset, "offset");
      this.offset = offset;
      ParcelHelper.requireNonNullWithMessage(zone, "zone");
      this.zone = zone;
   }

   public static <R extends ChronoLocalDate> ChronoZonedDateTime<R> ofLocal(ChronoLocalDateTimeImpl<R> localDateTime, ZoneId zone, ZoneOffset preferredOffset) {
      ParcelHelper.requireNonNullWithMessage(localDateTime, "localDateTime");
      ParcelHelper.requireNonNullWithMessage(zone, "zone");
      // A fixed-offset zone has only one offset, so no rules lookup is needed and the zone object
      // itself is stored as the offset.
      if(zone instanceof ZoneOffset) {
         return new ZonedDateTime<>(localDateTime, (ZoneOffset)zone, zone);
      }

      ZoneRules rules = zone.getRules();
      LocalDateTime isoDateTime = LocalDateTime.from(localDateTime);
      List<ZoneOffset> validOffsets = rules.getValidOffsets(isoDateTime);
      // A single valid offset is the normal case, and it overrides any preferred offset passed in.
      if(validOffsets.size() == 1) {
         preferredOffset = validOffsets.get(0);
      } else if(validOffsets.size() == 0) {
         // the local time falls into a gap: move it forward by the gap's length
         ZoneOffsetTransition transition = rules.getTransition(isoDateTime);
         // Example: for a gap from +01:00 to +02:00 the difference is 7200 - 3600 = 3600 seconds,
         // so a local 02:30 becomes 03:30 with offset +02:00.
         long gapSeconds = Duration.create(transition.offsetAfter.totalSeconds - transition.offsetBefore.totalSeconds, 0).seconds;
         localDateTime = localDateTime.plusWithOverflow(localDateTime.date, 0L, 0L, gapSeconds, 0L);
         preferredOffset = transition.offsetAfter;
      } else if(preferredOffset == null || !validOffsets.contains(preferredOffset)) {
         preferredOffset = validOffsets.get(0);
      }

      ParcelHelper.requireNonNullWithMessage(preferredOffset, "offset");
      return new ZonedDateTime<>(localDateTime, preferredOffset, zone);
   }

   public static <R extends ChronoLocalDate> ZonedDateTime<R> ofInstant(Chronology chronology, Instant instant, ZoneId zone) {
      // The offset comes from the instant, so there is no gap or overlap to resolve. The local
      // date-time is then computed from the epoch seconds at that offset.
      ZoneOffset offset = zone.getRules().getOffset(instant);
      ParcelHelper.requireNonNullWithMessage(offset, "offset");
      ChronoLocalDateTimeImpl<R> localDateTime = (ChronoLocalDateTimeImpl<R>)chronology.localDateTime(LocalDateTime.ofEpochSecond(instant.seconds, instant.nanos, offset));
      return new ZonedDateTime<>(localDateTime, offset, zone);
   }

   @Override
   public final ChronoZonedDateTime<D> plus(long amountToAdd, TemporalUnit unit) {
      // Chrono units are added to the local date-time and the result is applied back onto this
      // object; other units do the addition through their own addTo.
      if(unit instanceof ChronoUnit) {
         ChronoLocalDateTime added = this.dateTime.plus(amountToAdd, unit);
         return toLocalDate().getChronology().ensureChronoZonedDateTime(added.adjustInto(this));
      }

      return toLocalDate().getChronology().ensureChronoZonedDateTime(unit.addTo(this, amountToAdd));
   }

   @Override
   public final ChronoZonedDateTime<D> with(TemporalField field, long newValue) {
      if(field instanceof ChronoField) {
         ChronoField chronoField = (ChronoField)field;
         switch(chronoField.ordinal()) {
         case 28:
            // shift by the difference in epoch seconds
            return this.plus(newValue - this.toEpochSecond(), ChronoUnit.SECONDS);
         case 29:
            // keep the local date-time's instant under the new offset
            ZoneOffset newOffset = ZoneOffset.ofTotalSeconds(chronoField.checkValidIntValue(newValue));
            ChronoLocalDateTimeImpl<D> localDateTime = this.dateTime;
            // Example: a local 10:00 with a new offset of +02:00 gives the instant 08:00Z.
            // ofInstant then takes the offset from the zone's rules, so the result can end up with
            // a different offset than the one requested.
            Instant instant = Instant.ofEpochSecond(localDateTime.toEpochSecond(newOffset), localDateTime.time.nano);
            return ofInstant(toLocalDate().getChronology(), instant, this.zone);
         default:
            // Passing the current offset as the preference makes a changed local time in an
            // overlap keep its present offset.
            return ofLocal(this.dateTime.with(field, newValue), this.zone, this.offset);
         }
      }

      // Fields that are not ChronoField adjust this object themselves.
      return toLocalDate().getChronology().ensureChronoZonedDateTime(field.adjustInto(this, newValue));
   }

   @Override
   public final boolean equals(Object obj) {
      // Compares through compareTo, so any ChronoZonedDateTime can be equal, not only this class.
      return this == obj?true:(obj instanceof ChronoZonedDateTime?this.compareTo((ChronoZonedDateTime)obj) == 0:false);
   }

   @Override
   public final int hashCode() {
      // Rotating the zone hash by three bits before the XOR keeps it from lining up bit for bit
      // with the other two parts.
      return this.dateTime.hashCode() ^ this.offset.totalSeconds ^ Integer.rotateLeft(this.zone.hashCode(), 3);
   }

   @Override
   public final String toString() {
      String text = this.dateTime.toString() + this.offset.id;
      // This is a reference comparison: when ofLocal stored a fixed-offset zone as its own offset,
      // the bracketed zone is left out, giving +01:00 rather than +01:00[Europe/Paris].
      if(this.offset != this.zone) {
         text = text + "[" + this.zone.toString() + "]";
      }

      return text;
   }

   /**
    * Rejects direct deserialization, since instances are restored only through the Ser delegate.
    */
   private Object readResolve() throws InvalidObjectException {
      throw new InvalidObjectException("Deserialization via serialization delegate");
   }

   /**
    * Writing a Ser delegate with a type byte means these fields are never serialized directly.
    */
   private Object writeReplace() {
      return new Ser((byte)13, this);
   }

   @Override
   public final ZoneOffset getOffset() {
      return this.offset;
   }

   @Override
   public final ZoneId getZone() {
      return this.zone;
   }

   @Override
   public final ChronoLocalDateTime<D> toLocalDateTime() {
      return this.dateTime;
   }

   @Override
   public final ChronoZonedDateTime<D> withZoneSameInstant(ZoneId zone) {
      // Keeps the instant and recomputes the local time and offset for the new zone.
      return ofInstant(this.toLocalDate().getChronology(), this.toInstant(), zone);
   }

   @Override
   public final boolean isSupported(TemporalField field) {
      // Every ChronoField reports as supported, other fields decide for themselves, and null gives
      // false.
      return field instanceof ChronoField || field != null && field.isSupportedBy(this);
   }
}
