/*
 * Schedules one transport event by finding the backend registered under the target's backend name,
 * letting it decorate the event, and storing the result through a PersistEventTask inside the
 * scheduler guard's critical section. A missing backend or any exception is logged as a warning
 * and the event is dropped.
 */
package com.google.android.gms.compat;

import java.util.Objects;

public final class TransportEventTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportTarget transportContext;
    public final ScheduleCallback callback;
    public final TransportEvent event;

    @Override
    public final void run() {
        EventScheduler eventScheduler = this.scheduler;
        TransportTarget target = this.transportContext;
        ScheduleCallback scheduleCallback = this.callback;
        TransportEvent transportEvent = this.event;
        Objects.requireNonNull(eventScheduler);
        try {
            // The lookup is by name, so a target that names an unregistered backend stops here.
            TransportBackend backend = eventScheduler.backendRegistry.get(target.getBackendName());
            if (backend == null) {
                String format = String.format("Transport backend '%s' is not registered", target.getBackendName());
                EventScheduler.LOGGER.warning(format);
                new IllegalArgumentException(format);
                Objects.requireNonNull(scheduleCallback);
                return;
            }
            TransportEvent decorated = backend.decorate(transportEvent);
            // Persisting is wrapped in the guard's critical section instead of being run directly.
            eventScheduler.guard.runCriticalSection(new PersistEventTask(eventScheduler, target, decorated));
            Objects.requireNonNull(scheduleCallback);
        } catch (Exception e) {
            EventScheduler.LOGGER.warning(StringBuilders.of("Error scheduling event ").append(e.getMessage()).toString());
            Objects.requireNonNull(scheduleCallback);
        }
    }

    public TransportEventTask(EventScheduler eventScheduler, TransportTarget target, TransportEvent transportEvent) {
        // The callback is always the shared INSTANCE, and callers cannot supply their own.
        ScheduleCallback scheduleCallback = ScheduleCallback.INSTANCE;
        this.scheduler = eventScheduler;
        this.transportContext = target;
        this.callback = scheduleCallback;
        this.event = transportEvent;
    }
}
