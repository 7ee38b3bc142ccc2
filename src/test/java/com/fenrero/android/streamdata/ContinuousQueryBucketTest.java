/*
 * Feeds server-style change sets straight into a client channel and checks that a continuous
 * query's SQLite bucket and listener follow them. The channel is built for a loopback address, but
 * messages reach it through messageReceived, with no server. receive encodes a ContinuousResponse
 * using a registry that names its three classes and hands it over as a changes content message. It
 * then idles the main looper until the listener has reported the expected row count and IN_SYNC,
 * or until five seconds pass. The listener writes each cursor row into the shared rows list as
 * id:name:amount. The factory is closed after each test.
 */
package com.fenrero.android.streamdata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.clientchannel.ClientChannelFactory;
import com.fenrero.android.network.clientchannel.internal.AbstractClientChannel;
import com.fenrero.android.network.clientchannel.internal.ClassNameRegistry;
import com.fenrero.android.protocol.message.ContentMsg;
import com.fenrero.android.protocol.primitive.MttObject;
import com.fenrero.android.protocol.serialization.MttReflectEncoder;
import com.fenrero.android.streamdata.internal.ContinuousResponse;
import com.fenrero.android.streamdata.internal.operation.ChangeSetImpl;
import com.fenrero.android.streamdata.internal.operation.Modification;
import com.fenrero.android.streamdata.internal.operation.ModificationImpl;
import com.google.common.collect.HashBiMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Change sets arriving on the channel's "changes" topic fill the query's SQLite bucket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContinuousQueryBucketTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Nothing in this test connects to port 1. Every change set comes in through messageReceived
	 * in receive.
	 */
	private final ClientChannel channel = ClientChannelFactory.build("tcp://127.0.0.1:1", new HashMap<String, String>(),
			HashBiMap.<String, Class<?>>create(), context);
	private final ContinuousQueryFactory factory = ContinuousQueryFactoryBuilder.build("cqtest", context, channel);
	/**
	 * Encodes responses as the server side would, using the names registered in the constructor.
	 */
	private final MttReflectEncoder serverEncoder;
	private final List<String> rows = new ArrayList<String>();
	private ContinuousQueryController.SyncStatus status;

	public ContinuousQueryBucketTest() {
		ClassNameRegistry names = new ClassNameRegistry();
		names.register("QueryResponse", ContinuousResponse.class);
		names.register("ChangeSet", ChangeSetImpl.class);
		names.register("Modification", ModificationImpl.class);
		serverEncoder = new MttReflectEncoder(names);
	}

	@After
	public void closeFactory() {
		factory.close();
	}

	/**
	 * Pairs alternating key and value arguments into a property map, so ("name", "Alpha",
	 * "amount", 10L) gives name=Alpha and amount=10. An odd count throws
	 * ArrayIndexOutOfBoundsException when the last key has no value.
	 */
	private static Modification modification(int aType, int anId, Object... someProperties) {
		Map<String, Object> properties = new HashMap<String, Object>();
		for (int i = 0; i < someProperties.length; i += 2) {
			properties.put((String) someProperties[i], someProperties[i + 1]);
		}
		return new ModificationImpl(aType, anId, properties);
	}

	/**
	 * Hands the change set of query 1 (the factory's first) to the channel as the server's "changes" message, then
	 * waits for the rows and the IN_SYNC status.
	 */
	private void receive(int aRevision, int aRowCount, Modification... someModifications) throws Exception {
		ContinuousResponse response = new ContinuousResponse(1, "b-1",
				new ChangeSetImpl(aRevision, Arrays.asList(someModifications)));
		((AbstractClientChannel) channel).messageReceived(null,
				new ContentMsg(new MttObject("changes", serverEncoder.encode(response))));
		// status is not reset here. After a first IN_SYNC, a later call waits only on the row
		// count, and rows must be refilled by a listener call made after this point.
		rows.clear();
		// Reaching the deadline ends the loop without failing. The assertions after receive then
		// report the mismatch.
		long deadline = System.currentTimeMillis() + 5000;
		while ((rows.size() != aRowCount || status != ContinuousQueryController.SyncStatus.IN_SYNC)
				&& System.currentTimeMillis() < deadline) {
			// Idling runs callbacks posted to the main looper, and the short sleep gives other
			// threads time to write the bucket.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void changeSetsShowInTheBucket() throws Exception {
		ContinuousQueryController controller = factory.newContinuousQueryController(
				new Query("SELECT * FROM Account WHERE userLoginKey = ?", Collections.singletonList("c1")));
		controller.addListener(new ContinuousQueryController.Callback() {
			@Override
			public void continuousQueryDataChanged(ContinuousQueryController aController, Cursor aCursor) {
				rows.clear();
				// A null cursor leaves rows empty.
				while (aCursor != null && aCursor.moveToNext()) {
					rows.add(aCursor.getInt(aCursor.getColumnIndexOrThrow("_id")) + ":"
							+ aCursor.getString(aCursor.getColumnIndexOrThrow("name")) + ":"
							+ aCursor.getLong(aCursor.getColumnIndexOrThrow("amount")));
				}
			}

			@Override
			public void continuousQuerySyncStatusChanged(ContinuousQueryController aController,
					ContinuousQueryController.SyncStatus aStatus) {
				status = aStatus;
			}

			@Override
			public void continuousQueryExceptionCaught(ContinuousQueryController aController, ExceptionContainer anException) {
				// Errors go into rows as text, so they surface as a mismatch in the row
				// assertions.
				rows.add("error " + anException.getContent());
			}
		});
		controller.start();

		Map<String, Object> schema = new HashMap<String, Object>();
		schema.put("name", 1);
		schema.put("amount", 4);
		// Revision 0 carries the schema entry and then two rows. Sorting by name DESC puts Beta
		// before Alpha, giving 2:Beta:20 and then 1:Alpha:10. The amounts are given as a long and
		// an int, and both read back through getLong.
		receive(0, 2,
				modification(4, 0, "_schema", schema, "_sort", Arrays.asList("name DESC"), "_persistent", Boolean.TRUE),
				modification(1, 1, "name", "Alpha", "amount", 10L),
				modification(1, 2, "name", "Beta", "amount", 20));
		assertEquals(Arrays.asList("2:Beta:20", "1:Alpha:10"), rows);
		assertEquals(ContinuousQueryController.SyncStatus.IN_SYNC, status);

		// After revision 1 the expected rows show row 1 with amount 15 and row 2 gone, which
		// leaves one row.
		receive(1, 1, modification(2, 1, "amount", 15), modification(3, 2));
		assertEquals(Arrays.asList("1:Alpha:15"), rows);
		controller.stop();
	}
}
