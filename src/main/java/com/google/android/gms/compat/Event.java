/*
 * Immutable event carrying a payload with DEFAULT priority and no code. Equality and hashing use
 * only the payload and the priority.
 */
package com.google.android.gms.compat;

public final class Event<T> extends BaseEvent<T> {

    public final Priority priority;
    public final T payload;

    /**
     * The unchecked cast means a wrong value type only fails where the payload is used as T. A
     * null payload makes equals and hashCode throw NullPointerException.
     */
    public Event(Object value) {
        this.payload = (T) value;
        this.priority = Priority.DEFAULT;
    }

    @Override
    public final Integer code() {
        return null;
    }

    @Override
    public final T payload() {
        return this.payload;
    }

    @Override
    public final Priority priority() {
        return this.priority;
    }   
    
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BaseEvent) {
            BaseEvent other = (BaseEvent) o;
            // Any BaseEvent qualifies, not only Event, as long as its code is null and its payload
            // and priority match.
            if (other.code() == null && this.payload.equals(other.payload())) {
                if (this.priority.equals(other.priority())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.priority.hashCode() ^ (((0xd5009d89 ^ this.payload.hashCode()) * 1000003) ^ 0);
    }

    @Override
    public final String toString() {
        return "Event{code=" + ((Object) null) + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
