/*
 * Reports whether Android currently has a connected active network, and keeps one listener for
 * connectivity changes. The constructor registers a broadcast receiver for connectivity actions at
 * once, and stop unregisters it, so stop must be called once per monitor.
 */
package com.fenrero.android.network.clientchannel.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.common.base.Preconditions;

public final class ConnectivityMonitor implements Connector {

    private final Context context;

    private final ConnectivityManager connectivityManager;

    /**
     * Replaced rather than added to by addListener, so only the last listener set is kept.
     */
    private ConnectorListener callback;

    private final BroadcastReceiver receiver;

    public ConnectivityMonitor(final Context anApplicationContext) {
        this(anApplicationContext, ConnectorListener.NO_OP);
    }

    /**
     * Static accessor for the current listener, presumably for the receiver built in the
     * constructor.
     */
    public static ConnectorListener getCallback(final ConnectivityMonitor aMonitor) {
        return aMonitor.callback;
    }

    public ConnectivityMonitor(final Context anApplicationContext, final ConnectorListener aCallback) {

        Preconditions.checkNotNull(anApplicationContext, "anApplicationContext cannot be null");
        Preconditions.checkNotNull(aCallback, "aCallback cannot be null");

        this.context = anApplicationContext;
        // getSystemService may return null; isRunning treats that as no network.
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.callback = aCallback;

        this.receiver = new ConnectivityReceiver(this);
        // The broadcast receiver stays registered until stop.
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public final void addListener(final ConnectorListener aCallback) {
        Preconditions.checkNotNull(aCallback, "aCallback cannot be null");
        this.callback = aCallback;
    }

    /**
     * Returns true only when an active network exists and reports connected; a missing manager or
     * missing network info gives false.
     */
    @Override
    public final boolean isRunning() {

        final boolean isConnected;

        if (connectivityManager != null) {

            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            if (activeNetworkInfo != null) {
                isConnected = activeNetworkInfo.isConnected();
            } else {
                isConnected = false;
            }
        } else {
            isConnected = false;
        }

        return isConnected;
    }

    @Override
    public final void stop() {

        // Unregister the connectivity receiver
        context.unregisterReceiver(receiver);
    }


}
