/*
 * Groups a WorkScheduler, an AdLoadContext kept as clock, and a pending-work HashMap that starts
 * empty, under a log tag built with Logger.tagWithPrefix.
 */
package app.scheduling;

import java.util.HashMap;

import w2.AdLoadContext;

import z1.Logger;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final AdLoadContext clock;
    public final WorkScheduler scheduler;
    public final HashMap pendingWork;

    public DelayedWorkTracker(WorkScheduler scheduler, AdLoadContext adLoadContext) {
        this.scheduler = scheduler;
        this.clock = adLoadContext;
        this.pendingWork = new HashMap();
    }
}
