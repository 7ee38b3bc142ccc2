/*
 * Broadcast receiver that completes its ConnectivityMonitor's callback when a connectivity
 * broadcast reports that no network is available.
 */
package com.fenrero.android.network.clientchannel.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Connectivity broadcast receiver.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Router.
     */
    public ConnectivityMonitor router;

    /**
     * Constructor.
     *
     * @param aRouter
     *            Router
     */
    public ConnectivityReceiver(final ConnectivityMonitor aRouter) {
        router = aRouter;
    }

    @Override
    public final void onReceive(final Context aContext, final Intent aIntent) {
        // Only the presence of EXTRA_NO_CONNECTIVITY is tested, not its boolean value; broadcasts
        // without the extra are ignored.
        if (aIntent.hasExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY)) {
            ConnectivityMonitor.getCallback(router).onComplete();
        }
    }
}
