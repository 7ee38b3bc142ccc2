/*
 * Calls the message request handler directly, with no activity, against a local server on port
 * 17443. FenreroFacade is initialised and acquired before each test and released and torn down in
 * reverse order afterwards. The test installs a listener that records what it receives, sends one
 * request and polls the main looper until either callback fires.
 */
package app.messages.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import d.f.a.fenrero.FenreroFacade;
import server.BankServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Service messages: the service messages for all users reach the handler's listener with the request's type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageRequestHandlerTest {

	private BankServer server;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		com.dranora.smartbank.AppRobot.resetApp();
		FenreroFacade.init(RuntimeEnvironment.getApplication());
		FenreroFacade.acquire();
	}

	@After
	public void tearDown() {
		// Reverses the setup order: release before teardown, then the server.
		FenreroFacade.release();
		FenreroFacade.teardown();
		server.close();
	}

	@Test
	public void allUsersMessagesReachTheListener() throws Exception {
		final List<Object> received = new ArrayList<>();
		// A one-element array lets the anonymous listener write the result; null means no callback
		// yet, and since both callbacks set it the loop ends on success or error, with the
		// assertions then telling them apart.
		final String[] type = new String[1];
		MessageRequestHandler handler = new MessageRequestHandler();
		handler.listener = new MessageRequestHandler.MessagesListener() {
			public void onMessagesReceived(List messageList, String messageNumber) {
				received.addAll(messageList);
				type[0] = messageNumber;
			}
			public void onMessagesError(String errorMessage) { type[0] = errorMessage; }
		};
		handler.sendMessageRequest("allUsersMessage", "allUsers");
		// The pending flag is already set right after sending, before the looper has run.
		assertTrue(handler.requestPending);
		// A real-time deadline of 10 seconds bounds the wait for a callback.
		long end = System.currentTimeMillis() + 10000;
		while (type[0] == null) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertEquals("allUsersMessage", type[0]);
		assertEquals(1, received.size());
		assertEquals("Nos agences seront fermees le 25 decembre.", received.get(0));
	}
}
