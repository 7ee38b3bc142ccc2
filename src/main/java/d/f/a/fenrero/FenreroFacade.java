/*
 * Keeps one process-wide client channel, the continuous query factory built on it, and a local
 * broadcast receiver that relays channel state changes, all in static fields. init must run first:
 * it stores the application context, registers the receiver and creates useCount, and
 * getClientChannel refuses to work until then. acquire and release count users, connecting and
 * disconnecting the channel on each call. teardown drops the channel, receiver, context and query
 * factory only when that count is zero. Repeated init calls do nothing until teardown resets
 * initialized.
 */
package d.f.a.fenrero;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Preconditions;
import com.fenrero.android.broadcast.ClientChannelIntent;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.clientchannel.ClientChannelFactory;
import com.fenrero.android.notifmanager.registration.PushRegistrationManager;
import com.fenrero.android.streamdata.ContinuousQueryFactory;
import com.fenrero.android.streamdata.ContinuousQueryFactoryBuilder;
import com.dranora.smartbank.application.ClientChannelStateChangeIntent;
import com.dranora.smartbank.model.M;

import ui.progress2.CompletionListener;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public final class FenreroFacade {
	public static ContinuousQueryFactory queryFactory;
	public static Context appContext;
	public static ClientChannel clientChannel;
	public static PushRegistrationManager pushRegistrationManager;
	public static AtomicInteger useCount;
	public static BroadcastReceiver stateReceiver;
	public static TimerTask keepAliveTask;
	public static CompletionListener sessionListener;
	public static boolean initialized = false;

	private static BroadcastReceiver createStateReceiver() {
		return new BroadcastReceiver() {
			@Override
			public void onReceive(Context aContext, Intent aIntent) {
				// Any intent that is not a ClientChannelIntent fails here with
				// IllegalArgumentException naming the intent.
				Preconditions.checkArgument(aIntent instanceof ClientChannelIntent,
						"Unexpected intent type %s", aIntent);

				ClientChannelIntent c = (ClientChannelIntent) aIntent;
				Preconditions.checkNotNull(c, "aIntent cannot be null");
				// Only events for this facade's own channel are relayed; events from any other
				// channel are dropped.
				if (c.getClientChannel().equals(clientChannel)) {
					// Each matching event is rewrapped with its state and rebroadcast locally.
					// SESSION_OPENED also calls sessionListener when one is set, and the other
					// states take no extra action.
					ClientChannelStateChangeIntent stateIntent = new ClientChannelStateChangeIntent(clientChannel,
							c.getClientChannelState(), "ClientChannelState");
					switch (c.getClientChannelState()) {
						case SESSION_OPENED:
							if (sessionListener != null) sessionListener.onComplete();
							break;
						case CONNECTED:
							break;
						case DISCONNECTED:
							break;
						case CLOSED:
							break;
						case REJECTED:
							break;
						default:
							break;
					}
					LocalBroadcastManager.getInstance(appContext).sendBroadcast(stateIntent);
				}
			}
		};
	}

	public static void init(Context context) {
		if (!initialized) {
			// The application context is stored instead of the caller's, so static fields do not
			// hold a short-lived Activity context.
			appContext = context.getApplicationContext();

			initialized = true;
			stateReceiver = createStateReceiver();
			LocalBroadcastManager.getInstance(appContext).registerReceiver(
					stateReceiver,
					new IntentFilter("com.fenrero.android.network.clientchannel.ActionStateChanged"));
			// Cancels a task left from an earlier init before replacing it; the new task calls
			// teardown when run.
			if (keepAliveTask != null) keepAliveTask.cancel();
			keepAliveTask = new TimerTask() {
				@Override
				public void run() {
					teardown();
				}
			};
			// A new counter on every init, so counts from before a teardown start again at zero.
			useCount = new AtomicInteger(0);
		}
	}

	public static void releaseIfUnused() {
		// Tears down only when no acquire is outstanding; teardown checks the count again itself.
		if (useCount.intValue() == 0) {
			FenreroFacade.teardown();
		}
	}

	public static void release() {
		// The count has no floor, so more release than acquire calls make it negative, and
		// teardown then does nothing until it is back at zero.
		useCount.decrementAndGet();
		FenreroFacade.getClientChannel().disconnect();
	}


	public static ClientChannel getClientChannel() {
		Preconditions.checkState(initialized, "Fenrero Facade is not ready. Use initSettings before this");
		// Built on first call and reused until teardown clears it.
		if (clientChannel == null) {
			// Create the ClientChannel using a server.properties file
			// and a mapping.properties file.
			clientChannel = ClientChannelFactory.build(
					"server.properties", "mapping.properties",
					appContext);
		}
		return clientChannel;
	}


	/**
	 * Synchronized so two threads cannot both build a factory. It reads appContext and the
	 * channel, so init must have run.
	 */
	public static synchronized ContinuousQueryFactory getQueryFactory() {
		if (queryFactory == null) {
			queryFactory = ContinuousQueryFactoryBuilder.build(
					M.getDatabaseName(appContext),
					appContext,
					FenreroFacade.getClientChannel());
		}
		return queryFactory;
	}

	public static void teardown() {
		// Skipped while users remain or after an earlier teardown, so a repeated call does
		// nothing.
		if (useCount.intValue() == 0 && initialized) {

			if (stateReceiver != null) {
				LocalBroadcastManager.getInstance(appContext).unregisterReceiver(stateReceiver);
			}
			// The channel is only dropped here, not disconnected; after a new init, the next
			// getClientChannel builds a fresh one.
			clientChannel = null;

			appContext = null;
			stateReceiver = null;

			if (queryFactory != null) {
				queryFactory.close();
				queryFactory = null;
			}
			initialized = false;
		}
	}

	public static void acquire() {
		useCount.incrementAndGet();
		FenreroFacade.getClientChannel().connect();
	}
}
