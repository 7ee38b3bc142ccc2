package com.fenrero.android.network.request.internal;

/**
 * Runs the timeout handling of a {@link TimeoutRunnable} on the request manager's handler.
 * 
 */
public final class TimeoutTaskPoster implements Runnable {

    public TimeoutRunnable task;

    /**
     * Constructor.
     * 
     * @param aTask
     *            the TimeoutRunnable to handle.
     */
    public TimeoutTaskPoster(TimeoutRunnable aTask) {
        task = aTask;
    }

    @Override
    public final void run() {
        // Runs on the manager's Handler thread, with the identifier captured when the request was
        // sent.
        task.manager.handleTimeout (task.identifier);
    }
}
