package app.statement.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dranora.smartbank.model.AccountRibPdf;
import com.dranora.smartbank.model.AccountStatementPdfRequest;
import com.dranora.smartbank.model.AccountStatementPdfResponse;
import com.dranora.smartbank.model.Login;
import com.dranora.smartbank.model.PdfStatementInformation;
import com.dranora.smartbank.model.ValiderUpdateAbonnementDocumentsRequest;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

import app.statement.listener.RequestListener;
import app.statement.listener.ResponseListener;
import app.subscription.request.SubscriptionDocumentsRequest;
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

import java.util.List;
import java.util.function.BooleanSupplier;

/** The account documents (RIB, statements, paperless switch) through the app's request classes and the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountDocumentsTest {

	private BankServer server;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		FenreroFacade.init(RuntimeEnvironment.getApplication());
		FenreroFacade.acquire();
		Login login = new Login();
		login.setLogin("client1");
		login.setPassword("123456");
		login.setCodeOTP("");
		final Request[] done = new Request[1];
		FenreroFacade.getClientChannel().sendRequest(new RequestImpl("login", login), new Request.Callback() {
			public void requestDidSucceed(Request r) { done[0] = r; }
			public void requestDidFailWithError(Request r, RequestError e) { }
			public void requestDidTimeout(Request r) { }
		}, 10000L);
		await(() -> done[0] != null);
	}

	@After
	public void tearDown() {
		FenreroFacade.release();
		FenreroFacade.teardown();
		server.close();
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}

	/** U20: the RIB of the shown account comes back as PDF bytes to the loader's listener. */
	@Test
	public void ribPdfReachesTheListener() throws Exception {
		final byte[][] pdf = new byte[1][];
		AccountRibPdfLoader loader = new AccountRibPdfLoader();
		loader.listener = new AccountRibPdfLoader.RibPdfListener() {
			public void onPdfReceived(byte[] pdfContent) { pdf[0] = pdfContent; }
			public void onRibPdfError() { }
		};
		AccountRibPdf rib = new AccountRibPdf();
		rib.setRibNumber(2);
		rib.setAccountNumber("00012345601");
		loader.requestRibPdf(rib);
		assertTrue(loader.loading);
		await(() -> pdf[0] != null);
		assertFalse(loader.loading);
		assertEquals("%PDF", new String(pdf[0], 0, 4, "ISO-8859-1"));
	}

	/** U21: the unbounded list gives the account's statements; a listed one downloads as code 100 bytes. */
	@Test
	public void statementListedThenDownloaded() throws Exception {
		final Request[] listed = new Request[1];
		AccountStatementPdfLoader lister = new AccountStatementPdfLoader();
		lister.listener = new RequestListener() {
			public void onRequest(Request request) { listed[0] = request; }
			public void onFinished() { }
		};
		lister.requestStatementPdf(new AccountStatementPdfRequest(0, 0, "08001", "00012345601"));
		await(() -> listed[0] != null);
		List statements = ((AccountStatementPdfResponse) listed[0].getResponseContent()).getListAccountStatement();
		assertEquals(3, statements.size());

		final Request[] downloaded = new Request[1];
		PdfStatementLoader downloader = new PdfStatementLoader();
		downloader.listener = new ResponseListener() {
			public void onResponse(Request request) { downloaded[0] = request; }
			public void onDone() { }
		};
		downloader.downloadPdf((PdfStatementInformation) statements.get(0));
		assertTrue(downloader.isLoading());
		await(() -> downloaded[0] != null);
		assertFalse(downloader.isLoading());
		assertEquals(100, downloaded[0].getCodeResponse());
		assertNotNull((byte[]) downloaded[0].getResponseContent());
	}

	/** U41: switching an account to paperless statements is acknowledged with code 100. */
	@Test
	public void paperlessSwitchIsAcknowledged() throws Exception {
		final int[] code = { -1 };
		SubscriptionDocumentsRequest sender = new SubscriptionDocumentsRequest();
		sender.callback = new SubscriptionDocumentsRequest.SubscriptionCallback() {
			public void onResponse(String response, int codeResponse) { code[0] = codeResponse; }
			public void onError() { code[0] = 0; }
		};
		ValiderUpdateAbonnementDocumentsRequest switchOn = new ValiderUpdateAbonnementDocumentsRequest();
		switchOn.setAccountNumber("00012345601");
		switchOn.setUserId("10000001");
		switchOn.setRelevepdf("O");
		sender.submit(switchOn);
		await(() -> code[0] != -1);
		assertEquals(100, code[0]);
	}
}
