package com.fenrero.android.network.request.internal;

/**
 * Timeout task scheduled by the {@link RequestManager}; posts the timeout handling to the manager's handler.
 * 
 */
public final class TimeoutRunnable implements Runnable {

    public final RequestManager manager;
    public final int identifier;

    /**
     * Constructor.
     * 
     * @param aManager
     *            - a not null RequestManager.
     * @param anIdentifier
     *            - the timed-out request identifier.
     */
    public TimeoutRunnable(RequestManager aManager, int anIdentifier) {
        super();
        manager = aManager;
        identifier = anIdentifier;
    }

    @Override
    public final void run() {
        // Runs on the timeout executor's thread. It only posts, so handleTimeout itself runs on
        // the thread that owns the manager's Handler.
        RequestManager.getHandler(manager).post(new TimeoutTaskPoster(this));
    }
}
