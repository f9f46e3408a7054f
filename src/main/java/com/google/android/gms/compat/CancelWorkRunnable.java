/*
 * Base for runnable work-cancellation tasks: a subclass supplies doWork, and run records on
 * mOperation whether it finished or threw. cancelWork marks the given work and all work that
 * transitively depends on it as cancelled in the database. It then stops the worker for the given
 * id in the processor and tells each scheduler to cancel that id. scheduleWork hands the
 * configuration, database and schedulers to Schedulers.schedule.
 */
package com.google.android.gms.compat;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;

public abstract class CancelWorkRunnable implements Runnable {
    public final OperationImpl mOperation;

    public CancelWorkRunnable() {
        this.mOperation = new OperationImpl();
    }

    public final void cancelWork(WorkManagerImpl workManager, String workId) {
        WorkDatabase workDatabase = workManager.workDatabase;
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        LinkedList pendingIds = new LinkedList();
        pendingIds.add(workId);
        // Walk all dependent work and cancel whatever has not finished yet
        while(!pendingIds.isEmpty()) {
            String currentId = (String)pendingIds.remove();
            WorkSpecDaoImpl workSpecDaoImpl = (WorkSpecDaoImpl)workSpecDao;
            WorkState state = workSpecDaoImpl.getState(currentId);
            // Work that has succeeded or failed keeps its final state. Anything else, including
            // work that is already cancelled, is set to CANCELLED.
            if(state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
                workSpecDaoImpl.setState(WorkState.CANCELLED, currentId);
            }
            // Dependents are queued behind the current item, so the walk is breadth first. For
            // example, A with dependent B, which has dependent C, cancels A, then B, then C.
            pendingIds.addAll(((DependencyDaoImpl)dependencyDao).getDependentWorkIds(currentId));
        }
        Processor processor = workManager.processor;
        // Only the id passed in is removed from the processor here. Its dependents are changed
        // only in the database.
        synchronized(processor.lock) {
            boolean wasForeground = true;
            Logger.get().debug(Processor.TAG, String.format("Processor cancelling %s", workId));
            processor.cancelledIds.add(workId);
            // The foreground map is checked first, and the enqueued map only when no foreground
            // worker was found. wasForeground then decides whether the foreground service is
            // stopped.
            WorkerWrapper wrapper = (WorkerWrapper)processor.foregroundWorkMap.remove(workId);
            if(wrapper == null) {
                wasForeground = false;
            }
            if(wrapper == null) {
                wrapper = (WorkerWrapper)processor.enqueuedWorkMap.remove(workId);
            }
            Processor.interrupt(workId, wrapper);
            if(wasForeground) {
                processor.stopForegroundService();
            }
        }
        for(Object scheduler: workManager.schedulers) {
            ((Scheduler)scheduler).cancel(workId);
        }
    }

    public final void scheduleWork(WorkManagerImpl workManager) {
        Schedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers);
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            this.doWork();
            this.mOperation.setState(Operation.SUCCESS);
        }
        catch(Throwable throwable) {
            this.mOperation.setState(new Operation.State.Failure(throwable));
        }
    }
}
