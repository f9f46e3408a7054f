package com.google.android.gms.compat;

public final class QueueDrainRunnable implements Runnable {
    public final j0 owner;

    @Override // java.lang.Runnable
    public final void run() {
        j0 owner = this.owner;
        // Blocks on the owner's queue and hands every removed entry back to the owner.
        while (true) {
            try {
                while (true) {
                    // Every removed entry is passed to the owner's b(), one at a time and in
                    // removal order.
                    owner.b((j0.a) owner.c.remove());
                }
            } catch (InterruptedException e) {
                // An interrupt ends the drain; the flag is restored for the thread's owner.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public QueueDrainRunnable(j0 owner) {
        this.owner = owner;
    }
}
