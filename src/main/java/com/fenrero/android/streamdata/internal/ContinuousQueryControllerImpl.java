/*
 * Runs one continuous query over a client channel and keeps a local bucket in step with the change
 * sets the server sends for it. start() moves the controller from STOPPED to OUT_OF_SYNC,
 * registers it with the query manager, fetches the bucket, subscribes to the changes, exception
 * and query.stopped topics, listens for channel state broadcasts and sends a start message; stop()
 * unwinds these and returns to STOPPED. onResponse applies matching change sets: the first one
 * after going out of sync switches to IN_SYNC, may swap to another bucket and is applied with a
 * forced flag. Listener notifications are posted as Runnables on the controller's handler, and the
 * static accessors let the notifier and listener classes in this package reach its fields.
 */
package com.fenrero.android.streamdata.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;
import com.fenrero.android.broadcast.ClientChannelIntent;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.clientchannel.MessageImpl;
import com.fenrero.android.network.clientchannel.internal.InternalClientChannel;
import com.fenrero.android.network.clientchannel.internal.MessageSender;
import com.fenrero.android.network.clientchannel.internal.Subscription;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.ContinuousQueryError;
import com.fenrero.android.streamdata.Query;
import com.fenrero.android.streamdata.internal.operation.ChangeSet;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Controller of a continuous query.
 * 
 */
public final class ContinuousQueryControllerImpl implements ContinuousQueryController {

    public static final Integer DEFAULT_IDENTIFIER = Integer.valueOf(21);

    // MEMBERS
    public final Handler handler;
    public final Context context;
    public final ContinuousQueryManager queryManager;
    public final BucketManager bucketManager;
    public final InternalClientChannel clientChannel;
    /**
     * Holds Bucket.EMPTY before start and after stop, and the real bucket only in between.
     */
    public Bucket bucket;
    /**
     * Sent in start and stop messages and compared with the identifier in responses, errors and
     * stop notices, so that traffic for other identifiers is ignored.
     */
    public final int identifier;

    // HANDLERS
    public MessageSender unguaranteedChannel;
    /**
     * These subscriptions are null until the first start(), which creates them and sets their
     * listeners; stop() unsubscribes them.
     */
    public Subscription changesChannel;
    public Subscription exceptionChannel;
    public Subscription stoppedChannel;
    /**
     * Registered with the local broadcast manager in start() and unregistered in stop().
     */
    public final ClientChannelStateReceiver connectionReceiver;
    /** The query associated to this controller. */
    public final Query query;

    /**
     * Raw HashSet holding only Callback instances, because addListener is the only method that
     * adds to it; this is what lets getListeners return it as a Set<Callback>.
     */
    public final Set listeners;

    /** The actual status of this controller. */
    public SyncStatus status;

    /**
     * @param aContext
     *            Context.
     * @param aContinuousQueryManager
     *            Continuous query manager.
     * @param aBucketManager
     *            Bucket manager.
     * @param aClientChannel
     *            Client channel.
     * @param aQueryIdentifier
     *            Query identifier.
     * @param aQuery
     *            The query.
     */
    public ContinuousQueryControllerImpl(Context aContext, ContinuousQueryManager aContinuousQueryManager,
            BucketManager aBucketManager, InternalClientChannel aClientChannel, int aQueryIdentifier, Query aQuery) {
        // The Handler created below binds to the Looper of the constructing thread, so every
        // notifier posted later runs on that thread.
        super();
        // parameter validation
        Preconditions.checkNotNull(aContext, "aBucketManager cannot be null");
        Preconditions.checkNotNull(aContinuousQueryManager, "aContinuousQueryManager cannot be null");
        Preconditions.checkNotNull(aBucketManager, "aBucketManager cannot be null");
        Preconditions.checkNotNull(aClientChannel, "aClientChannel cannot be null");
        Preconditions.checkNotNull(aQuery, "aQuerycannot be null");
        // controller initialization
        handler = new Handler();
        context = aContext;
        queryManager = aContinuousQueryManager;
        bucketManager = aBucketManager;
        clientChannel = aClientChannel;
        identifier = aQueryIdentifier;
        query = aQuery;
        // A new controller is STOPPED and holds the empty bucket, so start()'s precondition holds
        // and the real bucket is set only there.
        status = SyncStatus.STOPPED;
        bucket = Bucket.EMPTY;
        listeners = Sets.newHashSet();
        connectionReceiver = new ClientChannelStateReceiver();
    }

    /**
     * setStatus returns the status it stored, so a caller can assign and use the value in one
     * expression.
     */
    public static SyncStatus setStatus(ContinuousQueryControllerImpl aController, SyncStatus aStatus) {
        aController.status = aStatus;
        return aStatus;
    }

    public static Handler getHandler(ContinuousQueryControllerImpl aController) {
        return aController.handler;
    }

    public static SyncStatus currentStatus(ContinuousQueryControllerImpl aController) {
        return aController.status;
    }

    public static InternalClientChannel getClientChannel(ContinuousQueryControllerImpl aController) {
        return aController.clientChannel;
    }

    public static Query getControllerQuery(ContinuousQueryControllerImpl aController) {
        return aController.query;
    }

    /**
     * Gives package classes access to the private start-message logic.
     */
    public static void sendStartMessage(ContinuousQueryControllerImpl aController) {
        aController.sendStartMessage();
    }

    @Override
    public boolean addListener(Callback aCallback) {
        Preconditions.checkNotNull(aCallback, "aCallback cannot be null");
        // Returns false if the callback was already registered, because the set keeps no
        // duplicates.
        return listeners.add(aCallback);
    }

    @Override
    public Query getQuery() {
        return query;
    }

    @Override
    public SyncStatus getStatus() {
        return status;
    }

    @Override
    public boolean removeListener(Callback aCallback) {
        // parameter validation
        Preconditions.checkNotNull(aCallback, "aCallback cannot be null");
        return listeners.remove(aCallback);
    }

    @Override
    public void start() {
        // method preconditions
        Preconditions.checkState(status == SyncStatus.STOPPED, "Controller for query %s status is %s (!= STOPPED). Could not start.", query, status);
        // A second start() without an intervening stop() fails the check above with
        // IllegalStateException.
        status = SyncStatus.OUT_OF_SYNC;
        // register controller in the manager
        queryManager.register(this);
        // retrieve bucket
        bucket = bucketManager.getBucket(query);
        Preconditions.checkNotNull(bucket, "bucket cannot be null");
        // instantiate sender and subscription
        unguaranteedChannel = clientChannel.createSender(ClientChannel.DeliveryMode.NOT_GUARANTEED_DELIVERY);
        changesChannel = clientChannel.subscribe("changes");
        changesChannel.setListener(new ContinuousResponseListener(this));
        exceptionChannel = clientChannel.subscribe("exception");
        exceptionChannel.setListener(new ErrorMessageListener(this));
        // The topic name built here is "query.stopped"; its listener calls onStopRequested.
        stoppedChannel = clientChannel.subscribe("query".concat(".stopped"));
        stoppedChannel.setListener(new StopMessageListener(this));
        // set connection state receiver
        LocalBroadcastManager.getInstance(context).registerReceiver(connectionReceiver, new IntentFilter("com.fenrero.android.network.clientchannel.ActionStateChanged"));
        // send start message
        sendStartMessage();
        // observe bucket changes
        bucket.addListener(new ControllerBucketListener(this));
    }

    @Override
    public void stop() {
        // method preconditions
        Preconditions.checkState(status != SyncStatus.STOPPED, "Controller for query %s is already stopped.", query);
        // send stop message if possible
        if (clientChannel.isConnected()) {
            // The stop message carries only the boxed identifier, under the topic "query.stop";
            // nothing is sent while the channel is disconnected.
            MessageImpl message = new MessageImpl("query".concat(".stop"), Integer.valueOf(identifier));
            unguaranteedChannel.send(message);
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(connectionReceiver);
        // clean-up handlers
        changesChannel.unsubscribe();
        exceptionChannel.unsubscribe();
        stoppedChannel.unsubscribe();
        // notify and clean-up controller data
        status = SyncStatus.STOPPED;
        // Callbacks learn of the stop later, on the handler thread; by then the status field
        // already reads STOPPED.
        handler.post(new StoppedNotifier(this));
        queryManager.unregister(this);
        bucket = Bucket.EMPTY;
    }

    @Override
    public String toString() {
        return new StringBuilder("ContinuousQueryControllerImpl [query=").append(query)
                .append(", status=").append(status)
                .append("]").toString();
    }

    public static Set<Callback> getListeners(ContinuousQueryControllerImpl aController) {
        return aController.listeners;
    }

    /**
     * Setting OUT_OF_SYNC makes the next matching response take onResponse's resync branch and
     * force a full notification.
     */
    private void reportException(final ExceptionContainer aExceptionContainer) {
        status = SyncStatus.OUT_OF_SYNC;
        // Clean and notify listeners
        handler.post(new ExceptionNotifier(this, aExceptionContainer));
    }

    public static void forwardError(ContinuousQueryControllerImpl aController, Throwable aThrowable) {
        aController.handleError(aThrowable);
    }

    /**
     * Callback from the {@link ContinuousResponseListener}.
     * 
     * @param aContinuousResponse
     *            Continuous response.
     */
    public void onResponse(ContinuousResponse aContinuousResponse) {
        // Responses that arrive after stop() are dropped before any checks run.
        if (status == SyncStatus.STOPPED) {
            return;
        }
        // check parameters
        Preconditions.checkNotNull(aContinuousResponse, "aContinuousResponse cannot be null");
        Preconditions.checkNotNull(aContinuousResponse.getIdentifier(), "bucketId associated to aContinuousResponse cannot be null");
        Preconditions.checkNotNull(aContinuousResponse.getChangeSet(), "changeSet associated to aContinuousResponse cannot be null");
        Preconditions.checkNotNull(bucket, "bucket cannot be null");
        // Integer.equals with the autoboxed int compares values; responses for other query
        // identifiers are dropped silently.
        if (!aContinuousResponse.getIdentifier().equals(identifier)) {
            return;
        }
        // This response is valid
        // extract changeSet from event data
        ChangeSet changeSet = aContinuousResponse.getChangeSet();
        try {
            // reset bucket if controller status out of sync
            boolean force = false;
            // Runs for the first matching response after start, a disconnect or an error. Example:
            // the bucket id is "a" and the response carries "b", so bucket "a" is reset and the
            // manager supplies the bucket for "b"; if the response carries "a", the bucket is
            // kept. In both cases force becomes true.
            if (status == SyncStatus.OUT_OF_SYNC) {
                String responseBucketId = aContinuousResponse.getBucketId();
                Preconditions.checkArgument(StringUtils.isNotBlank(responseBucketId), "aBucketId cannot be blank");
                Preconditions.checkNotNull(bucket, "bucket cannot be null");
                // The status turns IN_SYNC before the bucket is checked, so an exception thrown
                // after this point is handled by handleError, which sets OUT_OF_SYNC again.
                status = SyncStatus.IN_SYNC;
                // check bucket identifier
                if (!responseBucketId.equals(bucket.getId())) {
                    // reset current bucket
                    bucket = bucket.reset();
                    // switch to a new bucket
                    bucket = bucketManager.getBucket(query, responseBucketId);
                }
                force = true;
            }
            /*
             * Sanity checks.
             */
            final String responseBucketId = aContinuousResponse.getBucketId();
            // Once the controller is IN_SYNC, a response for a different bucket id fails here, and
            // the outer catch passes the failure to handleError.
            Preconditions.checkState(bucket.getId().equals(responseBucketId), "Wrong Bucket ID! Response %s is not applicable to bucket %s", aContinuousResponse, bucket);
            Preconditions.checkNotNull(changeSet, "aChangeSet cannot be null");
            Preconditions.checkNotNull(bucket, "bucket cannot be null");
            try {
                // The inner catch covers failures from apply itself, and the outer catch covers
                // failed preconditions such as a blank bucket id. Both lead to handleError.
                bucket.apply(changeSet, new SyncBucketListener(this, force));
            } catch (Exception e) {
                handleError(e);
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Reports an exception received for this query.
     * 
     * @param aExceptionContainer
     *            Exception content.
     */
    public void onException(ExceptionContainer aExceptionContainer) {
        Preconditions.checkNotNull(aExceptionContainer, "aExceptionContainer cannot be null");
        // Any other content type causes an IllegalArgumentException.
        Preconditions.checkArgument(aExceptionContainer.getContent() instanceof ContinuousQueryError, "aExceptionContainer must contain a ContinuousQueryError");
        ContinuousQueryError e = (ContinuousQueryError) aExceptionContainer.getContent();
        // Errors for other query identifiers are ignored.
        if (e.getIdentifier() == identifier) {
            reportException(aExceptionContainer);
        }
    }

    /**
     * The parameter holds the query identifier from the query.stopped topic. If this controller is
     * already STOPPED, stop() throws IllegalStateException.
     */
    public void onStopRequested(Integer aExceptionContainer) {
        Preconditions.checkNotNull(aExceptionContainer, "aExceptionContainer cannot be null");
        if (aExceptionContainer.intValue() == identifier) {
            stop();
        }
    }

    private void sendStartMessage() {
        Preconditions.checkNotNull(bucket, "bucket cannot be null");
        if (clientChannel.isConnected()) {
            // The start message packs the query with this identifier and the current bucket's id
            // and revision. While the channel is disconnected nothing is sent, and the CONNECTED
            // broadcast sends it later.
            PackagedContinuousQuery query2 = new PackagedContinuousQuery(query, identifier, bucket.getId(), bucket.getRevision());
            MessageImpl message2 = new MessageImpl("query".concat(".start"), query2);
            unguaranteedChannel.send(message2);
        }
    }

    /**
     * Errors after stop() are dropped. Otherwise the failure is wrapped with code 300 and a
     * description, the current bucket is reset in place (the returned bucket is not kept), and
     * listeners are told through reportException.
     */
    private void handleError(Throwable aThrowable) {
        if (status == SyncStatus.STOPPED) {
            return;
        }
        // check parameters
        Preconditions.checkNotNull(bucket, "bucket cannot be null");
        // build exception container
        String strDesc = String.format("Exception %s caught on %s", aThrowable, this);
        ExceptionContainer exc = new ExceptionContainer(Integer.valueOf(300), strDesc);
        // bucket is now invalid
        bucket.reset();
        // notify listeners
        reportException(exc);
    }

    /**
     * Reacts only to state broadcasts for this controller's channel. CONNECTED resends the start
     * message unless the controller is stopped. DISCONNECTED and REJECTED mark the controller
     * OUT_OF_SYNC and post an OutOfSyncNotifier. SESSION_OPENED is ignored, and any other state
     * throws.
     */
    public final class ClientChannelStateReceiver extends BroadcastReceiver {
        public final ContinuousQueryControllerImpl controller = ContinuousQueryControllerImpl.this;

        @Override
        public void onReceive(Context aContext, Intent aIntent) {
            // A broadcast of any other intent class under this action causes an
            // IllegalArgumentException.
            Preconditions.checkArgument(aIntent instanceof ClientChannelIntent, "Unexpected intent type %s", aIntent.getClass().getName());
            ClientChannelIntent intent = (ClientChannelIntent) aIntent;
            // Compares channels by reference, not by equals.
            if (intent.getClientChannel() == clientChannel) {
                switch (intent.getClientChannelState()) {
                case CONNECTED:
                    if (status != SyncStatus.STOPPED) {
                        sendStartMessage();
                    }
                    break;
                case DISCONNECTED:
                case REJECTED:
                    status = SyncStatus.OUT_OF_SYNC;
                    handler.post(new OutOfSyncNotifier(this));
                    break;
                case SESSION_OPENED:
                    break;
                default:
                    throw new IllegalStateException(String.format("Unhandled client channel state %s", intent.getClientChannelState()));
                }
            }
        }
    }
}
