package com.fenrero.android.streamdata.internal;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.fenrero.android.network.clientchannel.internal.InternalClientChannel;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.ContinuousQueryFactory;
import com.fenrero.android.streamdata.Query;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Default ContinuousQueryFactory implementation.
 * 
 */
public final class ContinuousQueryFactoryImpl implements ContinuousQueryFactory, ContinuousQueryManager {

	/**
	 * the application context
	 */
	public final Context context;

	/** The client channel used to send messages **/
	public final InternalClientChannel clientChannel;

	/**
	 * the id given to the next query controller
	 */
	public final AtomicInteger nextQueryId;

	/**
	 * Shared by every controller this factory creates; its buckets are released once the last
	 * controller unregisters.
	 */
	public final BucketManager bucketManager;

	/**
	 * Held while controllers are put into or removed from the map and while all buckets are released.
	 */
	public final Lock lock;

	/**
	 * Keyed by query, so at most one registered controller per equal Query; relies on Query equals
	 * and hashCode.
	 */
	public final Map<Query, ContinuousQueryController> controllers;

	/**
	 * ContinuousQueryFactory constructor
	 * 
	 * @param aDatabaseName
	 *            the sqlite database name
	 * @param aCapacity
	 *            the capacity given to the bucket store
	 * @param anApplicationContext
	 *            the application context
	 * @param aClientChannel
	 *            the client channel used to communicate with the server.
	 */
	public ContinuousQueryFactoryImpl(final String aDatabaseName, final long aCapacity, final Context anApplicationContext, final InternalClientChannel aClientChannel) {
		// The default bucket store is built from the same database name, with the given capacity.
		this(aDatabaseName, anApplicationContext, aClientChannel, new SqlBucketStore(aDatabaseName, aCapacity, anApplicationContext));
	}

	/**
	 * ContinuousQueryFactory constructor
	 * 
	 * @param aDatabaseName
	 *            the sqlite database name
	 * @param anApplicationContext
	 *            the application context
	 * @param aClientChannel
	 *            the client channel used to communicate with the server.
	 * @param aBucketManager
	 *            the bucket manager
	 */
	public ContinuousQueryFactoryImpl(final String aDatabaseName, final Context anApplicationContext, final InternalClientChannel aClientChannel, final BucketManager aBucketManager) {
		Preconditions.checkNotNull(aDatabaseName, "aDatabaseName cannot be null");
		Preconditions.checkNotNull(anApplicationContext, "anApplicationContext cannot be null");
		Preconditions.checkNotNull(aClientChannel, "aClientChannel cannot be null");
		Preconditions.checkNotNull(aBucketManager, "aBucketManager cannot be null");

		// Ids start at 1; getAndIncrement hands out 1, 2, 3 and so on, one per created controller.
		nextQueryId = new AtomicInteger(1);
		controllers = Maps.newHashMap();
		bucketManager = aBucketManager;
		context = anApplicationContext;
		clientChannel = aClientChannel;

		lock = new ReentrantLock();
	}

	@Override
	public void register(final ContinuousQueryController aQueryController) {
		Preconditions.checkNotNull(aQueryController, "aQueryController cannot be null");

		lock.lock();

		try {
			// A second controller for an equal query is rejected with IllegalArgumentException.
			Preconditions.checkArgument(!controllers.containsKey(aQueryController.getQuery()), "%s is already attached to %s. Cannot be started twice.", aQueryController.getQuery(), aQueryController);
			// A controller can be registered only while not STOPPED and unregistered only once
			// STOPPED.
			Preconditions.checkArgument(aQueryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED, "Cannot register a controller that is in STOPPED state.", aQueryController.getStatus());
			controllers.put(aQueryController.getQuery(), aQueryController);
		} finally {
			lock.unlock();
		}
	}

	@Override
	public void unregister(final ContinuousQueryController aQueryController) {
		Preconditions.checkNotNull(aQueryController, "aQueryController cannot be null");
		Preconditions.checkArgument(controllers.containsValue(aQueryController), "Unknown query controller %s. Cannot unregister", aQueryController);
		// An unknown controller fails the check above before its state is looked at.
		Preconditions.checkArgument(aQueryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED, "Cannot unregister a controller that is in %s state. Should be STOPPED", aQueryController.getStatus());

		lock.lock();
		try {
			controllers.remove(aQueryController.getQuery());

			// Buckets are released only when the last controller leaves; earlier unregistrations keep
			// them.
			if (controllers.isEmpty()) {
				bucketManager.releaseAll();
			}
		} finally {
			lock.unlock();
		}
	}

	@Override
	public void close() {
		// The bucket manager is closed before the map is cleared; controllers are not unregistered
		// one by one.
		bucketManager.close();
		controllers.clear();
	}

	@Override
	public ContinuousQueryController newContinuousQueryController(final Query aQuery) {
		Preconditions.checkNotNull(aQuery, "aQuery cannot be null");

		int id = nextQueryId.getAndIncrement();
		return new ContinuousQueryControllerImpl(context, this, bucketManager, clientChannel, id, aQuery);
	}
}
