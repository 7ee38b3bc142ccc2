/*
 * Runs the client library's channel, requests and continuous queries against a BankServer started
 * in the test on the port it reports. setUp builds the channel with app infos and a name-to-class
 * mapping for the model types, then connects and waits. tearDown turns off auto-reconnect before
 * disconnecting and closing the server. send issues one request with a time-to-live and polls
 * through await until Outcome records success, failure or timeout. The tests cover login, an
 * unknown request, a timeout, reconnection keeping the session token, statement date bounds, and a
 * continuous query following a transfer.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.dranora.smartbank.model.AccountInfo;
import com.dranora.smartbank.model.AccountStatementPdfRequest;
import com.dranora.smartbank.model.AccountStatementPdfResponse;
import com.dranora.smartbank.model.Adviser;
import com.dranora.smartbank.model.Login;
import com.dranora.smartbank.model.PdfStatementInformation;
import com.dranora.smartbank.model.ValiderVirementRequest;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.clientchannel.ClientChannelFactory;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.ContinuousQueryFactory;
import com.fenrero.android.streamdata.ContinuousQueryFactoryBuilder;
import com.fenrero.android.streamdata.Query;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** The client library's jobs against the bank-server stand-in, through the library's public calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BankServerTest {

	private BankServer server;
	private ClientChannel channel;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(0).start();
		// Each wire name is tied to a model class, so a login response can be cast to AccountInfo.
		HashBiMap<String, Class<?>> mapping = HashBiMap.create();
		mapping.put("Login", Login.class);
		mapping.put("AccountInfo", AccountInfo.class);
		mapping.put("Adviser", Adviser.class);
		mapping.put("ValiderVirementRequest", ValiderVirementRequest.class);
		mapping.put("AccountStatementPdfRequest", AccountStatementPdfRequest.class);
		mapping.put("AccountStatementPdfResponse", AccountStatementPdfResponse.class);
		mapping.put("PdfStatementInformation", PdfStatementInformation.class);
		Map<String, String> infos = new HashMap<>();
		infos.put("appName", "SmartBank");
		infos.put("appVersion", "1.0");
		channel = ClientChannelFactory.build("tcp://127.0.0.1:" + server.getPort(), infos, mapping,
				RuntimeEnvironment.getApplication());
		channel.connect();
		await(channel::isConnected);
	}

	@After
	public void tearDown() {
		// Auto-reconnect is switched off first, so the disconnect and server close do not lead to
		// new connection attempts.
		channel.setAutoReconnect(false);
		channel.disconnect();
		server.close();
	}

	/**
	 * Polls every 10 ms and idles the main looper each time, so callbacks posted there run. After
	 * 10 seconds it fails with timed out.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}

	/** Records the outcome of one request. */
	static final class Outcome implements Request.Callback {
		/**
		 * The fields are volatile because the callbacks may run on a different thread from the
		 * polling test.
		 */
		volatile Request done;
		volatile RequestError error;
		volatile boolean timedOut;

		@Override
		public void requestDidSucceed(Request aRequest) {
			done = aRequest;
		}

		@Override
		public void requestDidFailWithError(Request aRequest, RequestError aError) {
			error = aError;
		}

		@Override
		public void requestDidTimeout(Request aRequest) {
			timedOut = true;
		}

		/**
		 * True once any one of the three callbacks has run. Success counts only when the request
		 * passed in is not null.
		 */
		boolean finished() {
			return done != null || error != null || timedOut;
		}
	}

	private Outcome send(String type, Object content, long ttl) throws InterruptedException {
		Outcome o = new Outcome();
		// The Outcome given as callback is the one send then polls.
		channel.sendRequest(new RequestImpl(type, content), o, ttl);
		await(o::finished);
		return o;
	}

	private AccountInfo login(String password) throws InterruptedException {
		Login l = new Login();
		l.setLogin("client1");
		l.setPassword(password);
		// The OTP code is left empty.
		l.setCodeOTP("");
		Outcome o = send("login", l, 5000);
		assertNotNull(o.done);
		return (AccountInfo) o.done.getResponseContent();
	}

	@Test
	public void channelConnectsAndOpensSession() {
		assertTrue(channel.isConnected());
		// One connection opens one session on the server, keyed by a token.
		assertEquals(1, server.sessions.size());
	}

	@Test
	public void requestGetsItsResponse() throws Exception {
		AccountInfo info = login("123456");
		// The correct password gives response code 3000.
		assertEquals(3000, info.getResponseCode());
		assertEquals("10000001", info.getUserLoginKey());
		assertEquals("paul.martin@bank.example", info.getAdviser().getAdviserEmail());
	}

	@Test
	public void unknownRequestAnswersWithException() throws Exception {
		Outcome o = send("noSuchRequest", "x", 5000);
		assertNotNull(o.error);
		// The server's error message names the unknown request type.
		assertTrue(o.error.getMessage().contains("noSuchRequest"));
	}

	@Test
	public void requestWithoutAnswerTimesOut() throws Exception {
		// With reconnection off and the server closed, no answer can arrive, so only the short
		// time-to-live of 300 ends the request.
		channel.setAutoReconnect(false);
		server.close();
		Outcome o = send("pdfUrls", "1.0", 300);
		assertTrue(o.timedOut);
	}

	@Test
	public void channelReconnectsAfterServerDropsIt() throws Exception {
		// The single session's token is kept for comparison after the reconnect.
		String token = server.sessions.keySet().iterator().next();
		server.dropConnections();
		// The test waits first for the drop and then for the reconnect. Waiting only for
		// isConnected could pass before the drop is noticed.
		await(() -> !channel.isConnected());
		await(channel::isConnected);
		// The first session token after reconnecting is still the old one, and login still works.
		assertEquals(token, server.sessions.keySet().iterator().next());
		assertEquals(3000, login("123456").getResponseCode());
	}

	/**
	 * Dates are in seconds, and 0 leaves that bound open, as the test below shows.
	 */
	private AccountStatementPdfResponse statements(long startSeconds, long endSeconds) throws InterruptedException {
		AccountStatementPdfRequest r = new AccountStatementPdfRequest();
		r.setAccountNumber("00012345601");
		r.setAgencyNumber("08001");
		r.setStartDate(startSeconds);
		r.setEndDate(endSeconds);
		return (AccountStatementPdfResponse) send("accountStatement", r, 5000).done.getResponseContent();
	}

	/** A date left at 0 is no bound on its side; no statement in range gives no list (the app's "no data"). */
	@Test
	public void statementDateBoundsOpenOnTheSideLeftAtZero() throws Exception {
		login("123456");
		// With both bounds at 0 all 3 statements return. A start of 1793404800 keeps 2, and an end
		// of 1790000000 keeps none, which gives a null list rather than an empty one.
		assertEquals(3, statements(0, 0).getListAccountStatement().size());
		assertEquals(2, statements(1793404800L, 0).getListAccountStatement().size());
		assertNull(statements(0, 1790000000L).getListAccountStatement());
	}

	@Test
	public void continuousQueryRowsArriveAndFollowATransfer() throws Exception {
		login("123456");
		// The factory is built after login, on the same channel.
		ContinuousQueryFactory factory = ContinuousQueryFactoryBuilder.build("servertest", RuntimeEnvironment.getApplication(),
				channel);
		ContinuousQueryController controller = factory.newContinuousQueryController(
				new Query("SELECT * FROM Account WHERE userLoginKey = ?", ImmutableList.of("10000001")));
		Map<String, Long> balances = new ConcurrentHashMap<>();
		controller.addListener(new ContinuousQueryController.Callback() {
			@Override
			public void continuousQueryDataChanged(ContinuousQueryController c, Cursor cursor) {
				// A null cursor is skipped, so balances keep their last values.
				if (cursor == null) {
					return;
				}
				// Clearing before refilling keeps only the rows of the latest cursor.
				balances.clear();
				while (cursor.moveToNext()) {
					balances.put(cursor.getString(cursor.getColumnIndex("accountNumber")),
							cursor.getLong(cursor.getColumnIndex("balance")));
				}
			}

			@Override
			public void continuousQuerySyncStatusChanged(ContinuousQueryController c, ContinuousQueryController.SyncStatus s) {
			}

			@Override
			public void continuousQueryExceptionCaught(ContinuousQueryController c, ExceptionContainer e) {
			}
		});
		controller.start();
		// Login key 10000001 has three accounts, and account 01 starts at 450000.
		await(() -> balances.size() == 3);
		assertEquals(Long.valueOf(450000), balances.get("00012345601"));

		ValiderVirementRequest transfer = new ValiderVirementRequest();
		transfer.setPassword("123456");
		transfer.setCompteEmetteur("00012345601");
		transfer.setCompteBeneficiaire("00012345602");
		// 10000 moves from account 01 to account 02, so account 01 must drop from 450000 to
		// 440000.
		transfer.setMontant(10000);
		transfer.setMotif("epargne");
		transfer.setDateExecution(System.currentTimeMillis());
		Outcome o = send("validerVirement", transfer, 5000);
		// The server answers the accepted transfer with code 100. The query then delivers the new
		// balances with no further request.
		assertEquals(100, o.done.getCodeResponse());
		await(() -> Long.valueOf(440000).equals(balances.get("00012345601")));
		assertEquals(Long.valueOf(1210000), balances.get("00012345602"));
		// The controller is stopped before its factory is closed.
		controller.stop();
		factory.close();
	}
}
