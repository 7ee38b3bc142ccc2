// Stand-in for the bank's server (part of stubs/server): the bank's data (H2 in memory, seeded from
// seed.sql) and the work of every request the app sends.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Runs the bank's side of the test server: a fresh in-memory H2 database loaded from a seed
 * script, the typed requests of client sessions, and HTTP documents and images. open() must come
 * first, since every query goes through db. request() handles each request under the bank's lock
 * via handle(), sends a Response or an Exception, then refreshes the server's queries. Sessions
 * carry state between calls: activation (from login code 4000 or verifierCompteStatus),
 * clientNumber (set only by a successful login, and needed by most types), and pendingBeneficiary
 * and verifiedRefVir for the two-step operations. Times are milliseconds, with days cut at UTC
 * midnight.
 */
final class Bank {

	static final long DAY = 24L * 3600 * 1000;
	/**
	 * Length of the timed lock set by login, 15 minutes; also sent as timeDisconnect when the lock
	 * starts.
	 */
	static final long LOCK_MS = 15 * 60 * 1000;
	/**
	 * In login, every third failure (3) starts a timed lock and the sixth marks the account LOCKED
	 * for good; the count is not reset when a timed lock ends, so failures 4 and 5 answer 1000 and
	 * 6 blocks.
	 */
	static final int LOCK_AFTER = 3, BLOCK_AFTER = 6;
	/**
	 * Inclusive upper bound on a transfer amount: 2,000,000 passes and 2,000,001 is refused, in
	 * verifierMontantVirement, checkTransfer and updatePermanent.
	 */
	static final long TRANSFER_LIMIT = 2_000_000;
	/**
	 * Only beneficiaries with this bank code get a branch name looked up in Branch.
	 */
	static final String OUR_BANK = "18319";

	/** A refusal carried to the client as a RequestException. */
	static final class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}

	/** A response: code plus content. */
	static final class Reply {
		final int code;
		final Object content;

		Reply(int code, Object content) {
			this.code = code;
			this.content = content;
		}
	}

	/**
	 * Its queries are refreshed after every answer that request() sends.
	 */
	private final BankServer server;
	/**
	 * Source of the six-digit passwords made by validerGenerationMotsPasse.
	 */
	private final SecureRandom random = new SecureRandom();
	/**
	 * Null until open() succeeds; every SQL helper reads it.
	 */
	Connection db;
	/**
	 * Replaces the {http} placeholder in seeded URLs and prefixes the PDF and photo links, so the
	 * app's links point back at this server.
	 */
	String httpBase;

	Bank(BankServer server) {
		this.server = server;
	}

	synchronized void open(String httpBase) {
		this.httpBase = httpBase;
		try {
			// A random database name gives every open() its own empty database;
			// DATABASE_TO_UPPER=FALSE keeps unquoted names as written, so column labels match the
			// camel-case keys used with s() and n().
			db = DriverManager.getConnection("jdbc:h2:mem:bank" + UUID.randomUUID().toString().replace("-", "")
					+ ";DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE", "sa", "");
			db.createStatement().execute("RUNSCRIPT FROM 'classpath:/server/seed.sql'");
			// The guide lookup in serveHttp compares whole URLs, so it only finds rows rewritten
			// here with the same httpBase.
			exec("UPDATE OffrePromo SET url = REPLACE(url, '{http}', ?)", httpBase);
			exec("UPDATE pays SET urlGuide = REPLACE(urlGuide, '{http}', ?)", httpBase);
			exec("UPDATE HistoriqueVirementPermanents SET urlGuide = REPLACE(urlGuide, '{http}', ?)", httpBase);
		} catch (SQLException e) {
			// Any failure while loading stops startup; the server has no data to answer from.
			throw new IllegalStateException("cannot load the bank's data", e);
		}
	}

	synchronized void close() {
		try {
			// With H2's default settings, an in-memory database is dropped once its last
			// connection closes, so the seeded data goes with it.
			if (db != null) {
				db.close();
			}
		} catch (SQLException e) {
			// closing anyway
		}
	}

	// ---- SQL helpers (values always as parameters) ----

	List<Map<String, Object>> rows(String sql, Object... args) {
		// Binds args to the placeholders in order (JDBC counts from 1) and turns each row into a
		// map keyed by column label in select order, so an alias such as "AS n" becomes the key.
		// An SQLException comes out as IllegalStateException, which request() does not catch, so
		// no answer is sent for that request.
		try (PreparedStatement st = db.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				st.setObject(i + 1, args[i]);
			}
			List<Map<String, Object>> out = new ArrayList<>();
			try (ResultSet rs = st.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map<String, Object> row = new LinkedHashMap<>();
					for (int i = 1; i <= md.getColumnCount(); i++) {
						row.put(md.getColumnLabel(i), rs.getObject(i));
					}
					out.add(row);
				}
			}
			return out;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	Map<String, Object> row(String sql, Object... args) {
		List<Map<String, Object>> r = rows(sql, args);
		// Callers treat null as "not found"; any further rows are read and dropped.
		return r.isEmpty() ? null : r.get(0);
	}

	int exec(String sql, Object... args) {
		try (PreparedStatement st = db.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				st.setObject(i + 1, args[i]);
			}
			// The update count lets callers such as push and markAsRead tell that no row matched
			// (0).
			return st.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	int nextId(String table, String column) {
		// table and column are names from this file, never client input
		Map<String, Object> r = row("SELECT COALESCE(MAX(" + column + "), 0) + 1 AS n FROM " + table);
		return ((Number) r.get("n")).intValue();
	}

	static String s(Map<String, Object> row, String col) {
		Object v = row.get(col);
		return v == null ? null : v.toString();
	}

	static long n(Map<String, Object> row, String col) {
		Object v = row.get(col);
		// A missing column or SQL NULL reads as 0, so absent flags and limits count as zero.
		return v == null ? 0 : ((Number) v).longValue();
	}

	static boolean blank(String s) {
		// Whitespace-only text counts as blank.
		return s == null || s.trim().isEmpty();
	}

	static long startOfDay(long t) {
		// floorMod rounds down to the UTC midnight before t, negative times included: 90,000,000
		// (25 h) gives 86,400,000, and -1 gives -86,400,000.
		return t - Math.floorMod(t, DAY);
	}

	static String day(long t) {
		// A new formatter each call, as SimpleDateFormat keeps state and must not be shared
		// between threads; UTC matches the day cut of startOfDay.
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(t));
	}

	/**
	 * The updates the bank asks of a client whose user infos give its appVersion: { mandatory, optional }, each
	 * "title|text|url" when that version is below AppVersion's minimum (mandatory) or latest (optional), else null.
	 */
	synchronized String[] updates(String userInfos) {
		// With no appVersion line the version is "0", below any real minimum, so both updates are
		// asked; with several lines the last one wins.
		String version = "0";
		for (String info : userInfos.split("\n")) {
			if (info.startsWith("appVersion=")) {
				version = info.substring("appVersion=".length());
			}
		}
		// AppVersion is read as a single row; both slots carry the same title|text|url. With
		// version 1.2, minimum 1.3 and latest 1.5 both are set; with 1.4 only the optional one is.
		Map<String, Object> v = row("SELECT * FROM AppVersion");
		String update = s(v, "title") + "|" + s(v, "text") + "|" + s(v, "url");
		return new String[] { compareVersions(version, s(v, "minimum")) < 0 ? update : null,
				compareVersions(version, s(v, "latest")) < 0 ? update : null };
	}

	/** Compares dotted versions number by number ("1.10" is above "1.9"); a missing number counts as 0. */
	static int compareVersions(String a, String b) {
		// Parts must be whole numbers, or parseInt throws NumberFormatException. "1.10" against
		// "1.9" compares 10 with 9 and gives a positive result; "1.0" against "1" pads the missing
		// part with 0 and gives 0.
		String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	// ---- routing ----

	void request(BankServer.Session session, Mtt.Bean request) {
		// The identifier is echoed in the answer so the client can pair it with its request.
		Object id = request.get("identifier");
		String type = request.str("type");
		Mtt.Bean answer;
		// Handling, sending and the refresh all run under the bank's lock, so requests of
		// different sessions never interleave their reads and writes.
		synchronized (this) {
			try {
				Reply r = handle(session, type, request.get("content"));
				answer = new Mtt.Bean("Response").put("identifier", id).put("code", r.code).put("content", r.content);
			} catch (Refused e) {
				answer = error(id, 400, e.getMessage());
			} catch (ClassCastException | NullPointerException | NumberFormatException e) {
				// Content of the wrong shape (a cast, a missing field, a bad number) is answered
				// with 422 naming the type instead of escaping.
				answer = error(id, 422, "Requete invalide : " + type);
			}
			// error() builds a bean of type "Exception", so the bean type alone picks the channel.
			if (!"Exception".equals(answer.type)) {
				session.send("response", answer);
			} else {
				session.send("exception", answer);
			}
			server.queries.refreshAll();
		}
	}

	private static Mtt.Bean error(Object id, int code, String message) {
		// The RequestException travels inside an Exception bean with code 20.
		Mtt.Bean e = new Mtt.Bean("RequestException").put("identifier", id).put("code", code).put("message", message);
		return new Mtt.Bean("Exception").put("code", 20).put("content", e);
	}

	void push(BankServer.Session session, String registrationId) {
		synchronized (this) {
			// Update first and insert only when no row has this session's token, so one row per
			// token is kept and its registration id and time are refreshed.
			if (exec("UPDATE PushDevice SET registrationId = ?, receivedAt = ? WHERE token = ?", registrationId,
					System.currentTimeMillis(), session.token) == 0) {
				exec("INSERT INTO PushDevice VALUES (?, ?, ?, ?)", nextId("PushDevice", "id"), session.token,
						registrationId, System.currentTimeMillis());
			}
		}
	}

	Reply handle(BankServer.Session s, String type, Object c) {
		// A null type becomes "" so the switch cannot throw; the cases of this first switch are
		// the only ones allowed before log-in.
		switch (type == null ? "" : type) {
		case "login":
			return login(s, (Mtt.Bean) c);
		case "verifierCompteStatus":
			return verifierCompteStatus(s, (String) c);
		case "getMailGestionnaire":
			return getMailGestionnaire(s);
		case "validerGenerationMotsPasse":
			return validerGenerationMotsPasse(s);
		case "pdfUrls":
			return new Reply(100, new Mtt.Bean("PdfUrlsResponse").put("usageContract", httpBase + "/contrat.pdf")
					.put("userConditionPdfUrl", httpBase + "/cgu.pdf"));
		case "subscription":
			return subscription((Mtt.Bean) c);
		case "allUsersMessage":
			// Notices with no login go to everyone and are not marked delivered, so they come back
			// on each call.
			return notices(rows("SELECT * FROM Notice WHERE login IS NULL ORDER BY id"), false);
		case "userMessage":
			return userMessage(s, (String) c);
		case "ForceResetPassword":
			return forceResetPassword(s, (Mtt.Bean) c);
		default:
			break;
		}
		// Every later type needs a logged-in session; a type known from TYPES gets "Session non
		// authentifiee", anything else "Requete inconnue".
		if (s.clientNumber == null) {
			throw new Refused(Arrays.asList(TYPES).contains(type) ? "Session non authentifiee" : "Requete inconnue : " + type);
		}
		switch (type) {
		case "markAsRead":
			// The userLoginKey condition limits the change to the session's own messages; no
			// matching row is refused.
			if (exec("UPDATE Inbox SET lu = 1 WHERE id = ? AND userLoginKey = ?", ((Number) c).intValue(), s.clientNumber) == 0) {
				throw new Refused("Message inconnu");
			}
			return new Reply(100, "OK");
		case "accountParam":
			return accountParam(s, (String) c);
		case "updateParameter":
			return updateParameter(s, (Mtt.Bean) c);
		case "ChangePassword":
			return changePassword(s, (Mtt.Bean) c);
		case "accountRibPdf":
			return accountRibPdf(s, (Mtt.Bean) c);
		case "accountStatement":
			return accountStatement(s, (Mtt.Bean) c);
		case "downloadStatementPdf":
			return downloadStatementPdf(s, (Mtt.Bean) c);
		case "validerUpdateAbonnementDocuments":
			return updateAbonnement(s, (Mtt.Bean) c);
		case "validCommandeChequierAddition":
			return chequeBook(s, (Mtt.Bean) c);
		case "getDateExecutionVirement":
			// Content is the millisecond time of the next weekday's UTC midnight.
			return new Reply(100, nextBusinessDay(System.currentTimeMillis()));
		case "verifierMontantVirement":
			return verifierMontantVirement((Mtt.Bean) c);
		case "validerVirement":
			return validerVirement(s, (Mtt.Bean) c);
		case "validerVirementPermanent":
			return validerVirementPermanent(s, (Mtt.Bean) c);
		case "verifierMontant":
			return verifierMontant((Mtt.Bean) c);
		case "validerVirementInternational":
			return validerVirementInternational(s, (Mtt.Bean) c);
		case "addNewbeneficiary":
			return addNewbeneficiary(s, (Mtt.Bean) c);
		case "validBeneficiaryAddition":
			return validBeneficiaryAddition(s, (String) c);
		case "getInfoBank":
			return getInfoBank((String) c);
		case "verifierCodeSwift":
			return verifierCodeSwift((Mtt.Bean) c);
		case "validBeneficiaryEtrangerAddition":
			return addForeignBeneficiary(s, (Mtt.Bean) c);
		case "validateDeleteBeneficiary":
			return deleteBeneficiaries(s, (Mtt.Bean) c);
		case "verifyUpdateDossierVirementPermanent":
			return verifyPermanent(s, (String) c);
		case "updateDossierVirementPermanent":
		case "deleteDossierVirementPermanent":
			// One method serves both types; the "delete" prefix picks removal.
			return updatePermanent(s, type.startsWith("delete"), (Mtt.Bean) c);
		default:
			throw new Refused("Requete inconnue : " + type);
		}
	}

	/**
	 * Must list every case of handle's second switch, or an unauthenticated client asking for a
	 * missing type gets "Requete inconnue" instead of "Session non authentifiee".
	 */
	static final String[] TYPES = { "markAsRead", "accountParam", "updateParameter", "ChangePassword", "accountRibPdf",
			"accountStatement", "downloadStatementPdf", "validerUpdateAbonnementDocuments", "validCommandeChequierAddition",
			"getDateExecutionVirement", "verifierMontantVirement", "validerVirement", "validerVirementPermanent",
			"verifierMontant", "validerVirementInternational", "addNewbeneficiary", "validBeneficiaryAddition", "getInfoBank",
			"verifierCodeSwift", "validBeneficiaryEtrangerAddition", "validateDeleteBeneficiary",
			"verifyUpdateDossierVirementPermanent", "updateDossierVirementPermanent", "deleteDossierVirementPermanent" };

	/** A query may read rows of a customer only from a session logged in as that customer. */
	boolean mayRead(BankServer.Session s, List<Object> params) {
		// Each String parameter is matched as a clientNumber, login or secureId; one that belongs
		// to another customer refuses the read. Non-String parameters and strings that match no
		// customer pass. Example: a session of customer A with B's login among the parameters gets
		// false.
		for (Object p : params) {
			Map<String, Object> owner = p instanceof String
					? row("SELECT clientNumber FROM Customer WHERE clientNumber = ? OR login = ? OR secureId = ?", p, p, p) : null;
			if (owner != null && !s(owner, "clientNumber").equals(s.clientNumber)) {
				return false;
			}
		}
		return true;
	}

	Map<String, Object> customer(BankServer.Session s) {
		// Null when the session has no clientNumber; only called from handlers that need log-in.
		return row("SELECT * FROM Customer WHERE clientNumber = ?", s.clientNumber);
	}

	// ---- log-in, activation, password ----

	private Reply login(BankServer.Session s, Mtt.Bean req) {
		// Codes in AccountInfo: 1000 unknown login or wrong password (no lock yet), 5100 blocked,
		// 5000 timed lock with the time left in ms, 4000 account to activate, 6000 other status,
		// 3000 logged in.
		Mtt.Bean info = new Mtt.Bean("AccountInfo");
		Map<String, Object> c = row("SELECT * FROM Customer WHERE login = ?", req.str("login"));
		long now = System.currentTimeMillis();
		if (c == null) {
			return new Reply(100, info.put("responseCode", 1000));
		}
		String clientNumber = s(c, "clientNumber");
		int failures = (int) n(c, "failures");
		// A blocked account is refused before the password is checked, so even the right password
		// gives 5100.
		if ("LOCKED".equals(s(c, "status"))) {
			return new Reply(100, info.put("responseCode", 5100).put("nbBanFail", failures));
		}
		if (n(c, "lockedUntil") > now) {
			return new Reply(100, info.put("responseCode", 5000).put("nbBanFail", failures)
					.put("timeDisconnect", n(c, "lockedUntil") - now));
		}
		// Trace: failures 0 becomes 1 and answers 1000; reaching 3 sets lockedUntil to now + 15
		// minutes and answers 5000; reaching 6 sets LOCKED and answers 5100.
		if (!s(c, "password").equals(req.str("password"))) {
			failures++;
			if (failures >= BLOCK_AFTER) {
				exec("UPDATE Customer SET failures = ?, status = 'LOCKED' WHERE clientNumber = ?", failures, clientNumber);
				return new Reply(100, info.put("responseCode", 5100).put("nbBanFail", failures));
			}
			if (failures % LOCK_AFTER == 0) {
				exec("UPDATE Customer SET failures = ?, lockedUntil = ? WHERE clientNumber = ?", failures, now + LOCK_MS,
						clientNumber);
				return new Reply(100, info.put("responseCode", 5000).put("nbBanFail", failures).put("timeDisconnect", LOCK_MS));
			}
			exec("UPDATE Customer SET failures = ? WHERE clientNumber = ?", failures, clientNumber);
			return new Reply(100, info.put("responseCode", 1000));
		}
		// The right password clears the failures and any lock before the status is looked at, also
		// for an account still to activate.
		exec("UPDATE Customer SET failures = 0, lockedUntil = 0 WHERE clientNumber = ?", clientNumber);
		if ("TO_ACTIVATE".equals(s(c, "status"))) {
			// Only activation is set, not clientNumber, so the session can just use the pre-log-in
			// types such as ForceResetPassword.
			s.activation = clientNumber;
			return new Reply(100, info.put("responseCode", 4000).put("login", s(c, "login")).put("userLoginKey", clientNumber));
		}
		if (!"ACTIVE".equals(s(c, "status"))) {
			return new Reply(100, info.put("responseCode", 6000));
		}
		// From here the session passes the log-in check in handle.
		s.clientNumber = clientNumber;
		s.login = s(c, "login");
		Mtt.Bean adviser = new Mtt.Bean("Adviser").put("adviserName", s(c, "adviserName"))
				.put("adviserEmail", s(c, "adviserEmail")).put("adviserPhone", s(c, "adviserPhone"));
		return new Reply(100, info.put("responseCode", 3000).put("userLoginKey", clientNumber).put("pseudo", s(c, "pseudo"))
				.put("image", s(c, "image")).put("login", s(c, "login")).put("virAutorise", (int) n(c, "virAutorise"))
				.put("adviser", adviser));
	}

	/** The first password of an account to activate (after a 4000 log-in): replaces the given one. */
	private Reply forceResetPassword(BankServer.Session s, Mtt.Bean p) {
		// Needs the client number left by a 4000 log-in (or verifierCompteStatus); the new
		// password must be at least six digits and differ from the old one: "12345" fails,
		// "1234567" passes.
		Map<String, Object> c = s.activation == null ? null : row("SELECT * FROM Customer WHERE clientNumber = ?", s.activation);
		String next = p.str("changedPwd");
		boolean ok = c != null && s.activation.equals(p.str("userLoginKey")) && s(c, "password").equals(p.str("oldPwd"))
				&& next != null && next.matches("\\d{6,}") && !next.equals(p.str("oldPwd"));
		if (ok) {
			exec("UPDATE Customer SET password = ?, status = 'ACTIVE' WHERE clientNumber = ?", next, s.activation);
			s.activation = null;
		}
		// The reply code is always 100; success or refusal is the code inside the
		// ChangePasswordResponse.
		return new Reply(100, new Mtt.Bean("ChangePasswordResponse").put("code", ok ? 100 : 400));
	}

	private Reply verifierCompteStatus(BankServer.Session s, String id) {
		// The identifier may be a login or a client number.
		Map<String, Object> c = row("SELECT * FROM Customer WHERE login = ? OR clientNumber = ?", id, id);
		if (c == null) {
			// An unknown identifier clears any earlier activation so later pre-log-in calls cannot
			// act on it.
			s.activation = null;
			return new Reply(200, "Identifiant inconnu");
		}
		// Kept for getMailGestionnaire and validerGenerationMotsPasse.
		s.activation = s(c, "clientNumber");
		String phone = s(c, "phone");
		if (blank(phone)) {
			return new Reply(300, null);
		}
		// Only the first two and last two characters are shown: "87123456" gives "87 ** ** 56".
		return new Reply(100, phone.substring(0, 2) + " ** ** " + phone.substring(phone.length() - 2));
	}

	private Reply getMailGestionnaire(BankServer.Session s) {
		// A pending activation is preferred over the logged-in customer.
		String who = s.activation != null ? s.activation : s.clientNumber;
		Map<String, Object> c = who == null ? null : row("SELECT adviserEmail FROM Customer WHERE clientNumber = ?", who);
		return c == null || blank(s(c, "adviserEmail")) ? new Reply(200, null) : new Reply(100, s(c, "adviserEmail"));
	}

	private Reply validerGenerationMotsPasse(BankServer.Session s) {
		Map<String, Object> c = s.activation == null ? null : row("SELECT * FROM Customer WHERE clientNumber = ?", s.activation);
		if (c == null || blank(s(c, "phone"))) {
			return new Reply(200, "Aucune demande en cours");
		}
		// Zero-padded to six digits: 4217 gives "004217", which meets the six-digit rule of the
		// password changes.
		String password = String.format("%06d", random.nextInt(1_000_000));
		// Also clears failures and lock and sets ACTIVE, whatever the earlier status.
		exec("UPDATE Customer SET password = ?, failures = 0, lockedUntil = 0, status = 'ACTIVE' WHERE clientNumber = ?",
				password, s.activation);
		// The text is stored as a row in the Sms table together with the phone number.
		exec("INSERT INTO Sms VALUES (?, ?, ?, ?, ?)", nextId("Sms", "id"), s(c, "phone"),
				"Votre nouveau mot de passe : " + password, System.currentTimeMillis(), s.activation);
		// Cleared, so each verifierCompteStatus allows one generation.
		s.activation = null;
		return new Reply(100, "Un nouveau mot de passe vous a ete envoye par SMS");
	}

	private Reply subscription(Mtt.Bean req) {
		// Finds the customer owning the given account number.
		Map<String, Object> c = row("SELECT c.* FROM Account a JOIN Customer c ON c.clientNumber = a.clientNumber"
				+ " WHERE a.accountNumber = ?", req.str("accountNumber"));
		Mtt.Bean status = new Mtt.Bean("AccountStatus");
		// Names are compared trimmed on the request side and ignoring case; a missing name becomes
		// "null" via String.valueOf and does not match.
		if (c == null || !s(c, "firstName").equalsIgnoreCase(String.valueOf(req.str("firstName")).trim())
				|| !s(c, "lastName").equalsIgnoreCase(String.valueOf(req.str("lastName")).trim())) {
			return new Reply(100, status.put("status", 200)
					.put("message", "Ces informations ne correspondent a aucun compte. Veuillez vous rendre en agence."));
		}
		// The only e-mail rule is a non-blank value containing "@".
		if (blank(req.str("email")) || !req.str("email").contains("@")) {
			return new Reply(100, status.put("status", 300).put("message", "Adresse e-mail invalide"));
		}
		exec("INSERT INTO SubscriptionRequest VALUES (?, ?, ?, ?, ?, ?, ?)", nextId("SubscriptionRequest", "id"),
				req.str("accountNumber"), req.num("date"), req.str("email"), req.str("firstName"), req.str("lastName"),
				s(c, "clientNumber"));
		return new Reply(100, status.put("status", 100)
				.put("message", "Votre demande est enregistree. Vos codes d'acces seront envoyes a " + req.str("email")));
	}

	private Reply userMessage(BankServer.Session s, String login) {
		// Only the session's own login gets its notices; any other login answers 300.
		if (s.login == null || !s.login.equals(login)) {
			return new Reply(300, null);
		}
		// Reading before marking matters: each notice is returned once, then marked delivered.
		List<Map<String, Object>> r = rows("SELECT * FROM Notice WHERE login = ? AND delivered = 0 ORDER BY id", login);
		exec("UPDATE Notice SET delivered = 1 WHERE login = ?", login);
		return notices(r, true);
	}

	private Reply notices(List<Map<String, Object>> r, boolean user) {
		// No notice answers 200; otherwise the bodies are returned in id order.
		if (r.isEmpty()) {
			return new Reply(200, null);
		}
		List<Object> bodies = new ArrayList<>();
		for (Map<String, Object> m : r) {
			bodies.add(s(m, "body"));
		}
		return new Reply(100, new Mtt.Bean("Messages").put("messageBody", bodies));
	}

	// ---- parameters ----

	private Reply accountParam(BankServer.Session s, String clientNumber) {
		// Only the session's own client number; another is refused with 400.
		if (!s.clientNumber.equals(clientNumber)) {
			throw new Refused("Client inconnu");
		}
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> a : rows("SELECT * FROM Account WHERE clientNumber = ? ORDER BY id", clientNumber)) {
			out.add(new Mtt.Bean("AccountParam").put("accountName", s(a, "accountName"))
					.put("accountNum", s(a, "accountNumber")).put("userLoginKey", clientNumber));
		}
		return new Reply(100, out);
	}

	private Reply updateParameter(BankServer.Session s, Mtt.Bean p) {
		String account = p.str("accountNumber");
		// The account is optional; when given it must be one of the session's own.
		if (account != null && ownAccount(s, account) == null) {
			return new Reply(200, "Compte inconnu");
		}
		// Equal thresholds are allowed; only minimum above maximum is refused.
		if (p.num("minGauge") > p.num("maxGauge")) {
			return new Reply(200, "Le seuil minimum doit etre inferieur au seuil maximum");
		}
		// A blank photo becomes null so the stored photo and image URL stay as they are.
		String photo = blank(p.str("photo")) ? null : p.str("photo");
		// the app downloads the photo from the image URL; a new photo gets a new URL, so no cache keeps the old one
		String image = photo == null ? null
				: httpBase + "/photo/" + s.clientNumber + ".jpg?v=" + Integer.toHexString(photo.hashCode());
		// The COALESCE columns keep their stored value when the parameter is null; the display
		// flags and thresholds are always overwritten.
		exec("UPDATE Customer SET gaugeAccount = COALESCE(CAST(? AS VARCHAR), gaugeAccount), affichGauge = ?, affichGeoloc = ?,"
				+ " minGauge = ?, maxGauge = ?, photo = COALESCE(CAST(? AS VARCHAR), photo),"
				+ " image = COALESCE(CAST(? AS VARCHAR), image) WHERE clientNumber = ?", account, (int) p.num("affich_gauge"),
				(int) p.num("affich_geoloc"), p.num("minGauge"), p.num("maxGauge"), photo, image, s.clientNumber);
		return new Reply(100, "Vos parametres ont ete enregistres");
	}

	private Reply changePassword(BankServer.Session s, Mtt.Bean p) {
		Map<String, Object> c = customer(s);
		String next = p.str("changedPwd");
		// Same rules as forceResetPassword, but for the logged-in customer: userLoginKey must be
		// the session's client number.
		boolean ok = s.clientNumber.equals(p.str("userLoginKey")) && s(c, "password").equals(p.str("oldPwd"))
				&& next != null && next.matches("\\d{6,}") && !next.equals(p.str("oldPwd"));
		if (ok) {
			exec("UPDATE Customer SET password = ? WHERE clientNumber = ?", next, s.clientNumber);
		}
		return new Reply(100, new Mtt.Bean("ChangePasswordResponse").put("code", ok ? 100 : 400));
	}

	// ---- documents ----

	Map<String, Object> ownAccount(BankServer.Session s, String accountNumber) {
		// Null both for an unknown account and for one of another customer, so callers cannot tell
		// the two apart.
		return row("SELECT * FROM Account WHERE accountNumber = ? AND clientNumber = ?", accountNumber, s.clientNumber);
	}

	private Reply accountRibPdf(BankServer.Session s, Mtt.Bean p) {
		Map<String, Object> a = ownAccount(s, p.str("accountNumber"));
		if (a == null) {
			// Refused, so the client gets a 400 RequestException rather than a reply code.
			throw new Refused("Compte inconnu");
		}
		return new Reply(100, Pdf.make("Releve d'identite bancaire", Arrays.asList("Titulaire : " + s(a, "titulaire"),
				"Banque : " + s(a, "bankCode") + "   Guichet : " + s(a, "branchCode") + " (" + s(a, "branchName") + ")",
				"Compte : " + s(a, "accountNumber") + "   Cle RIB : " + s(a, "cleRib"), "RIB : " + s(a, "rib"),
				"Devise : " + s(a, "currency"))));
	}

	/** Dates in seconds; a bound of 0 is one not picked yet: no bound on that side. No statement: no list. */
	private Reply accountStatement(BankServer.Session s, Mtt.Bean p) {
		// The client sends seconds: 1,700,000,000 becomes 1,700,000,000,000 ms. A bound of 0
		// becomes Long.MIN_VALUE or Long.MAX_VALUE, and a real end gets DAY - 1 added so the whole
		// end day counts.
		long start = p.num("startDate") * 1000, end = p.num("endDate") * 1000;
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> st : rows("SELECT * FROM Statement WHERE accountNumber = ? AND userLoginKey = ?"
				+ " AND pdfFileDate BETWEEN ? AND ? ORDER BY pdfFileDate DESC", p.str("accountNumber"), s.clientNumber,
				start == 0 ? Long.MIN_VALUE : start, end == 0 ? Long.MAX_VALUE : end + DAY - 1)) {
			out.add(statementInfo(st));
		}
		// An empty result is sent as null, not as an empty list; statements come newest first.
		return new Reply(100, new Mtt.Bean("AccountStatementPdfResponse").put("listAccountStatement", out.isEmpty() ? null : out));
	}

	private static Mtt.Bean statementInfo(Map<String, Object> st) {
		return new Mtt.Bean("PdfStatementInformation").put("accountNumber", s(st, "accountNumber"))
				.put("agencyNumber", s(st, "agencyNumber")).put("pdfFileDate", n(st, "pdfFileDate"))
				.put("pdfFileName", s(st, "pdfFileName"));
	}

	private Reply downloadStatementPdf(BankServer.Session s, Mtt.Bean p) {
		// The userLoginKey condition limits downloads to the session's own statements; none found
		// answers 200.
		Map<String, Object> st = row("SELECT * FROM Statement WHERE accountNumber = ? AND pdfFileName = ? AND userLoginKey = ?",
				p.str("accountNumber"), p.str("pdfFileName"), s.clientNumber);
		if (st == null) {
			return new Reply(200, null);
		}
		return new Reply(100, statementPdf(st));
	}

	byte[] statementPdf(Map<String, Object> st) {
		long end = n(st, "pdfFileDate");
		List<String> lines = new ArrayList<>();
		lines.add("Compte " + s(st, "accountNumber") + " - agence " + s(st, "agencyNumber"));
		// Covers the movements after end - 31 days up to the last millisecond of the statement's
		// day, oldest first, with id breaking ties.
		for (Map<String, Object> m : rows("SELECT * FROM AccountDetail WHERE accountNumber = ? AND movementDate > ?"
				+ " AND movementDate <= ? ORDER BY movementDate, id", s(st, "accountNumber"), end - 31 * DAY, end + DAY - 1)) {
			lines.add(day(n(m, "movementDate")) + "  " + s(m, "transactionLibelle") + "  " + n(m, "transactionAmount") + " "
					+ s(m, "transactionCurrency"));
		}
		return Pdf.make("Releve de compte au " + day(end), lines);
	}

	private Reply updateAbonnement(BankServer.Session s, Mtt.Bean p) {
		String flag = p.str("relevepdf");
		// && binds tighter than ||: a flag other than "O" or "N", or an account not owned, answers
		// 300.
		if (!"O".equals(flag) && !"N".equals(flag) || ownAccount(s, p.str("accountNumber")) == null) {
			return new Reply(300, "Votre demande n'a pas pu etre prise en compte");
		}
		// Ownership was checked just above, so the update can match on the account number alone.
		exec("UPDATE Account SET relevepdf = ? WHERE accountNumber = ?", flag, p.str("accountNumber"));
		return new Reply(100, "O".equals(flag) ? "Vous etes abonne aux releves electroniques"
				: "Votre abonnement aux releves electroniques est resilie");
	}

	private Reply chequeBook(BankServer.Session s, Mtt.Bean p) {
		Map<String, Object> a = ownAccount(s, p.str("numCompte"));
		Map<String, Object> t = row("SELECT * FROM TypeChequier WHERE codeType = ?", p.str("typeChequier"));
		if (a == null || t == null) {
			return new Reply(300, "Compte ou type de chequier inconnu");
		}
		// Counts this account's EN_COURS orders of the same cheque-book type; with nbMaxDemande 2
		// and two pending, a third is refused, and a missing nbMaxDemande reads 0 and refuses
		// every order.
		Map<String, Object> pending = row("SELECT COUNT(*) AS n FROM ChequeOrder WHERE numCompte = ? AND typeChequier = ?"
				+ " AND status = 'EN_COURS'", p.str("numCompte"), p.str("typeChequier"));
		if (n(pending, "n") >= n(t, "nbMaxDemande")) {
			return new Reply(300, "Vous avez deja atteint le nombre maximum de demandes pour ce chequier");
		}
		// Branch and currency default to those of the account when the client leaves them out.
		exec("INSERT INTO ChequeOrder VALUES (?, ?, ?, ?, ?, ?, 'EN_COURS', ?, ?)", nextId("ChequeOrder", "id"),
				p.str("numCompte"), p.str("agence") != null ? p.str("agence") : s(a, "branchCode"),
				p.str("devise") != null ? p.str("devise") : s(a, "currency"), p.str("typeChequier"), p.str("remise"),
				System.currentTimeMillis(), s.clientNumber);
		return new Reply(100, "Votre commande de " + s(t, "libelleType") + " est enregistree");
	}

	// ---- transfers ----

	static long nextBusinessDay(long now) {
		// Starts at the next UTC midnight, so a transfer asked today never runs today; from a
		// Friday it moves past Saturday (5) and Sunday (6) to Monday (0).
		long d = startOfDay(now) + DAY;
		while (Math.floorMod(d / DAY + 4, 7) >= 5) { // 1970-01-01 was a Thursday: 5 and 6 are Saturday and Sunday
			d += DAY;
		}
		return d;
	}

	private Reply verifierMontantVirement(Mtt.Bean p) {
		long amount = p.num("montant");
		// Checks in order: amount above 0 (200), at most the limit (400), execution not before
		// today's UTC midnight (300).
		if (amount <= 0) {
			return new Reply(200, "Le montant doit etre positif");
		}
		if (amount > TRANSFER_LIMIT) {
			return new Reply(400, "Le montant depasse le plafond de " + TRANSFER_LIMIT + " XPF");
		}
		if (p.num("dateExecution") < startOfDay(System.currentTimeMillis())) {
			return new Reply(300, "La date d'execution est passee");
		}
		return new Reply(100, "OK");
	}

	/** The checks every transfer shares; returns the emitter account. */
	private Map<String, Object> checkTransfer(BankServer.Session s, Mtt.Bean p, long debit) {
		// Checks in order: password (300), transfer rights, ownership of the emitter account,
		// amount range, then the debit against the balance. A debit equal to the balance passes;
		// with a debit of 0 only a negative balance is refused.
		Map<String, Object> c = customer(s);
		if (!s(c, "password").equals(p.str("password"))) {
			throw new TransferRefused(300, "Mot de passe incorrect");
		}
		if (n(c, "virAutorise") == 0) {
			throw new TransferRefused(200, "Les virements ne sont pas autorises sur votre abonnement");
		}
		Map<String, Object> a = ownAccount(s, p.str("compteEmetteur"));
		if (a == null) {
			throw new TransferRefused(200, "Compte a debiter inconnu");
		}
		if (p.num("montant") <= 0 || p.num("montant") > TRANSFER_LIMIT) {
			throw new TransferRefused(200, "Montant invalide");
		}
		if (debit > n(a, "balance")) {
			throw new TransferRefused(200, "Solde insuffisant");
		}
		return a;
	}

	/** A transfer refused with the code the app reads. */
	static final class TransferRefused extends RuntimeException {
		/**
		 * Sent as the reply code by the transfer handlers that catch it.
		 */
		final int code;

		TransferRefused(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** The target of a local transfer: an own account or a registered beneficiary. */
	private Map<String, Object> localTarget(BankServer.Session s, String account, String emitter) {
		// A blank target or the emitter account itself is refused.
		if (blank(account) || account.equals(emitter)) {
			throw new TransferRefused(200, "Veuillez choisir le compte a crediter");
		}
		// Registered beneficiaries are tried first, then the customer's own accounts, renamed to
		// the same column names so callers read numeroCompte and nomBeneficiaire in both cases;
		// another customer's account here counts only when registered.
		Map<String, Object> t = row("SELECT numeroCompte, nomBeneficiaire FROM AutresComptesACrediter WHERE numeroCompte = ?"
				+ " AND userLoginKey = ?", account, s.clientNumber);
		if (t == null && ownAccount(s, account) != null) {
			t = row("SELECT accountNumber AS numeroCompte, titulaire AS nomBeneficiaire FROM Account WHERE accountNumber = ?",
					account);
		}
		if (t == null) {
			throw new TransferRefused(200, "Compte beneficiaire inconnu");
		}
		return t;
	}

	/** Moves money now: debit (and credit when the target is held here), with movement rows. */
	private void move(BankServer.Session s, Map<String, Object> from, String to, long debit, long credit, String label) {
		// Both movement rows share one timestamp.
		long now = System.currentTimeMillis();
		movement(from, -debit, label, now);
		// Only an account held in this bank is credited, and only when credit is above 0;
		// international transfers pass 0, so only the debit is written.
		Map<String, Object> target = row("SELECT * FROM Account WHERE accountNumber = ?", to);
		if (target != null && credit > 0) {
			movement(target, credit, "VIREMENT RECU " + s(from, "titulaire"), now);
		}
	}

	private void movement(Map<String, Object> account, long amount, String label, long when) {
		// The balance is changed first and read back, so the movement row carries the balance
		// after this movement.
		exec("UPDATE Account SET balance = balance + ?, currentDate = ? WHERE accountNumber = ?", amount, day(when),
				s(account, "accountNumber"));
		long balance = n(row("SELECT balance FROM Account WHERE accountNumber = ?", s(account, "accountNumber")), "balance");
		int id = nextId("AccountDetail", "id");
		// Values are positional and must follow the AccountDetail column order; the id also makes
		// both references: 7 gives "0007" and "MVT7".
		exec("INSERT INTO AccountDetail VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, 0, ?, ?, ?)", id, s(account, "accountNumber"),
				s(account, "branchCode"), s(account, "codeCurrency"), amount, s(account, "currency"), label, when,
				startOfDay(when), balance, String.format("%04d", id), "MVT" + id, s(account, "userLoginKey"));
	}

	private void history(BankServer.Session s, String status, String from, String to, long amount, String currency,
			String motif, long execution) {
		long now = System.currentTimeMillis();
		// Positional values in HistoriqueVirementPonctuels column order; the amount is stored as
		// text, next to the creation day, the creation time and the execution time.
		exec("INSERT INTO HistoriqueVirementPonctuels VALUES (?, 1, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				nextId("HistoriqueVirementPonctuels", "id"), status, from, to, String.valueOf(amount), currency, motif,
				startOfDay(now), now, execution, s.clientNumber, s(customer(s), "secureId"));
	}

	private Reply validerVirement(BankServer.Session s, Mtt.Bean p) {
		try {
			long amount = p.num("montant");
			// The amount is both the debit checked against the balance and the credit.
			Map<String, Object> from = checkTransfer(s, p, amount);
			Map<String, Object> to = localTarget(s, p.str("compteBeneficiaire"), s(from, "accountNumber"));
			long when = p.num("dateExecution");
			// An execution date before the next UTC midnight (today or earlier) moves money now; a
			// later one is only recorded as Programme, though the balance was still checked now. A
			// date at tomorrow's midnight is programmed.
			boolean now = when < startOfDay(System.currentTimeMillis()) + DAY;
			if (now) {
				move(s, from, s(to, "numeroCompte"), amount, amount, "VIREMENT " + s(to, "nomBeneficiaire"));
			}
			history(s, now ? "Execute" : "Programme", s(from, "accountNumber"), s(to, "numeroCompte"), amount,
					s(from, "currency"), p.str("motif"), now ? System.currentTimeMillis() : when);
			return new Reply(100, "Votre virement de " + amount + " " + s(from, "currency") + " a ete "
					+ (now ? "effectue" : "programme pour le " + day(when)));
		} catch (TransferRefused e) {
			// A refusal from the shared checks becomes a reply carrying its own code and message.
			return new Reply(e.code, e.getMessage());
		}
	}

	private Reply validerVirementPermanent(BankServer.Session s, Mtt.Bean p) {
		try {
			// A debit of 0: the amount range is checked but not against the balance, since nothing
			// moves now.
			Map<String, Object> from = checkTransfer(s, p, 0);
			Map<String, Object> to = localTarget(s, p.str("compteBeneficiaire"), s(from, "accountNumber"));
			long first = p.num("datePremiereExecution"), last = p.num("dateDerniereExecution");
			// The first execution must be today or later; a last date of 0 means no end, any other
			// must not precede the first.
			if (first < startOfDay(System.currentTimeMillis()) || last != 0 && last < first) {
				return new Reply(300, "Dates d'execution invalides");
			}
			Map<String, Object> period = row("SELECT libelle FROM Periodicite WHERE code = ?", p.str("periodiciteExecution"));
			if (period == null) {
				return new Reply(300, "Periodicite manquante");
			}
			// Target bank details come from the account when it is held here, else from the
			// registered beneficiary row.
			Map<String, Object> target = row("SELECT * FROM Account WHERE accountNumber = ?", s(to, "numeroCompte"));
			Map<String, Object> benef = row("SELECT * FROM AutresComptesACrediter WHERE numeroCompte = ? AND userLoginKey = ?",
					s(to, "numeroCompte"), s.clientNumber);
			int id = nextId("HistoriqueVirementPermanents", "id");
			// Id 12 gives the reference "VP000012".
			String ref = String.format("VP%06d", id);
			String agence = target != null ? s(target, "branchCode") : s(benef, "agenceCode");
			String bank = target != null ? s(target, "bankCode") : s(benef, "bankCode");
			String key = target != null ? s(target, "cleRib") : s(benef, "cleRib");
			// Positional values in HistoriqueVirementPermanents column order; the guide URL is
			// that of country PF, already rewritten by open().
			exec("INSERT INTO HistoriqueVirementPermanents VALUES (?, ?, 'L', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, NULL, NULL, ?, ?, ?, ?,"
					+ " ?, ?, ?, NULL, ?, ?, (SELECT urlGuide FROM pays WHERE code = 'PF'), ?, ?, ?)", id, ref,
					s(from, "branchCode") + " " + s(from, "accountNumber") + " " + s(from, "cleRib"),
					agence + " " + s(to, "numeroCompte") + " " + key, s(from, "accountNumber"), s(to, "numeroCompte"),
					s(from, "branchCode"), agence, s(from, "bankCode"), bank, s(from, "cleRib"), key, s(from, "currency"),
					s(from, "currency"), s(from, "codeCurrency"), String.valueOf(p.num("montant")), p.str("motif"),
					p.str("periodiciteExecution"), s(period, "libelle"), first, last, s.clientNumber,
					s(customer(s), "secureId"), s(to, "nomBeneficiaire"));
			return new Reply(100, "Votre virement permanent " + ref + " est enregistre");
		} catch (TransferRefused e) {
			return new Reply(e.code, e.getMessage());
		}
	}

	private Map<String, Object> rate(String currency) {
		// Only currencies listed for transfers and present in Currency have a rate; others give
		// null.
		return row("SELECT c.* FROM deviseVirement d JOIN Currency c ON c.currency = d.code WHERE d.code = ?", currency);
	}

	private Reply verifierMontant(Mtt.Bean p) {
		Map<String, Object> r = rate(p.str("devise"));
		if (r == null) {
			return new Reply(200, "Devise non disponible");
		}
		if (p.num("montant") <= 0) {
			return new Reply(200, "Le montant doit etre positif");
		}
		if (p.num("dateExecution") < startOfDay(System.currentTimeMillis())) {
			return new Reply(300, "La date d'execution est passee");
		}
		// The XPF value is rounded: 100 units at a sell rate of 119.33 give 11933 XPF. The
		// transfer limit is not applied here.
		long xpf = Math.round(p.num("montant") * ((Number) r.get("sellRate")).doubleValue());
		return new Reply(100, p.num("montant") + " " + p.str("devise") + " = " + xpf + " XPF");
	}

	static long fee(String typeFrais) {
		// Fees in XPF by charging type; an unknown type is refused with code 200.
		if ("OUR".equals(typeFrais)) {
			return 2500;
		}
		if ("SHA".equals(typeFrais)) {
			return 1500;
		}
		if ("BEN".equals(typeFrais)) {
			return 0;
		}
		throw new TransferRefused(200, "Type de frais inconnu");
	}

	private Reply validerVirementInternational(BankServer.Session s, Mtt.Bean p) {
		try {
			Map<String, Object> r = rate(p.str("deviseVirement"));
			if (r == null) {
				return new Reply(200, "Devise non disponible");
			}
			if (row("SELECT code FROM MotifEconomique WHERE code = ?", p.str("codeMotifEco")) == null) {
				return new Reply(200, "Motif economique manquant");
			}
			// debited in the account's currency: the amount as is from an account in the transfer's currency, else its XPF
			// value; XPF sums at the rate the bank buys the account's currency at (no rate: an XPF account)
			Map<String, Object> own = ownAccount(s, p.str("compteEmetteur"));
			// Null when the emitter account is not the session's own or its currency has no rate;
			// the buy rate is then 1, as for an XPF account.
			Map<String, Object> held = own == null ? null : rate(s(own, "currency"));
			double buy = held == null ? 1 : ((Number) held.get("buyRate")).doubleValue();
			// Example: 100 USD at a sell rate of 110 from an XPF account with fee SHA gives
			// round(11000 / 1) + round(1500 / 1) = 12500; 100 EUR from an EUR account with buy
			// rate 119 gives 100 + round(1500 / 119) = 113.
			long debit = (held != null && held.get("currency").equals(r.get("currency")) ? p.num("montant")
					: Math.round(p.num("montant") * ((Number) r.get("sellRate")).doubleValue() / buy))
					+ Math.round(fee(p.str("typeFrais")) / buy);
			// The fee type and currencies are checked before the password, since fee() runs while
			// the debit is built.
			Map<String, Object> from = checkTransfer(s, p, debit);
			// The beneficiary must be registered by this customer, whose client number is stored
			// in secureId.
			Map<String, Object> to = row("SELECT * FROM BeneficiaireEtranger WHERE numeroCompte = ? AND secureId = ?",
					p.str("compteBeneficiaire"), s.clientNumber);
			if (to == null) {
				return new Reply(200, "Veuillez choisir le beneficiaire");
			}
			move(s, from, s(to, "numeroCompte"), debit, 0, "VIREMENT INTERNATIONAL " + s(to, "nomBeneficiaire"));
			// History keeps the amount in the transfer's currency, not the debit.
			history(s, "Execute", s(from, "accountNumber"), s(to, "numeroCompte"), p.num("montant"),
					p.str("deviseVirement"), p.str("motif"), System.currentTimeMillis());
			return new Reply(100, "Votre virement de " + p.num("montant") + " " + p.str("deviseVirement") + " (" + debit
					+ " " + s(from, "currency") + " frais compris) a ete effectue");
		} catch (TransferRefused e) {
			return new Reply(e.code, e.getMessage());
		}
	}

	private Reply verifyPermanent(BankServer.Session s, String ref) {
		// Cleared first, so a failed check also forgets an earlier verified reference.
		s.verifiedRefVir = null;
		if (row("SELECT id FROM HistoriqueVirementPermanents WHERE refVir = ? AND userId = ?", ref, s.clientNumber) == null) {
			return new Reply(200, "Virement permanent introuvable");
		}
		s.verifiedRefVir = ref;
		return new Reply(100, "OK");
	}

	private Reply updatePermanent(BankServer.Session s, boolean delete, Mtt.Bean p) {
		String ref = p.str("refVir");
		// Needs the same reference to have been verified in this session; it stays verified after
		// an update, so several updates can follow one check.
		if (ref == null || !ref.equals(s.verifiedRefVir)) {
			return new Reply(300, "Veuillez d'abord verifier ce virement permanent");
		}
		// Deletion needs no password and clears the verified reference.
		if (delete) {
			exec("DELETE FROM HistoriqueVirementPermanents WHERE refVir = ? AND userId = ?", ref, s.clientNumber);
			s.verifiedRefVir = null;
			return new Reply(100, "Le virement permanent " + ref + " est supprime");
		}
		if (!s(customer(s), "password").equals(p.str("password"))) {
			return new Reply(200, "Mot de passe incorrect");
		}
		long first = p.num("datePremiereExecution"), last = p.num("dateDerniereExecution");
		// A first date of 0 is allowed here and leaves the stored one unchanged below.
		if (p.num("montant") <= 0 || p.num("montant") > TRANSFER_LIMIT || last != 0 && last < first) {
			return new Reply(400, "Montant ou dates invalides");
		}
		// The amount and last date are always overwritten (last 0 means no end); motif and
		// periodicity stay when null, the label stays for an unknown code, and the first date
		// stays when 0 or less.
		exec("UPDATE HistoriqueVirementPermanents SET montantVirement = ?, motif = COALESCE(CAST(? AS VARCHAR), motif),"
				+ " periodicite = COALESCE(CAST(? AS VARCHAR), periodicite),"
				+ " periodiciteFEM = COALESCE((SELECT libelle FROM Periodicite WHERE code = ?), periodiciteFEM),"
				+ " datePremExecution = COALESCE(CAST(? AS BIGINT), datePremExecution), dateDernExecution = ?"
				+ " WHERE refVir = ? AND userId = ?", String.valueOf(p.num("montant")), p.str("motif"),
				p.str("periodiciteExecution"), p.str("periodiciteExecution"), first > 0 ? first : null, last, ref,
				s.clientNumber);
		return new Reply(100, "Le virement permanent " + ref + " est modifie");
	}

	// ---- beneficiaries ----

	private Reply addNewbeneficiary(BankServer.Session s, Mtt.Bean b) {
		// Cleared first, so a refused addition leaves nothing to confirm.
		s.pendingBeneficiary = null;
		Map<String, Object> bank = row("SELECT * FROM BankCode WHERE code = ?", b.str("bankCode"));
		if (bank == null) {
			return new Reply(2000, "Code banque inconnu");
		}
		// Account 11 digits, branch 5, key 2, and a name; a missing field becomes "null" via
		// String.valueOf and fails its pattern.
		if (!String.valueOf(b.str("accountNumber")).matches("\\d{11}") || !String.valueOf(b.str("counterCode")).matches("\\d{5}")
				|| !String.valueOf(b.str("ribNumber")).matches("\\d{2}") || blank(b.str("name"))) {
			return new Reply(2000, "Coordonnees bancaires invalides");
		}
		// One entry per account number per customer.
		if (row("SELECT id FROM AutresComptesACrediter WHERE numeroCompte = ? AND userLoginKey = ?", b.str("accountNumber"),
				s.clientNumber) != null) {
			return new Reply(2000, "Ce beneficiaire est deja enregistre");
		}
		// Kept until validBeneficiaryAddition; 1000 is success and 2000 refusal in these handlers.
		s.pendingBeneficiary = b;
		return new Reply(1000, null);
	}

	private Reply validBeneficiaryAddition(BankServer.Session s, String password) {
		Mtt.Bean b = s.pendingBeneficiary;
		// The content is the password; a wrong one keeps the pending beneficiary, so it can be
		// confirmed again.
		if (b == null) {
			return new Reply(2000, "Aucun ajout de beneficiaire en cours");
		}
		if (!s(customer(s), "password").equals(password)) {
			return new Reply(2000, "Mot de passe incorrect");
		}
		Map<String, Object> bank = row("SELECT * FROM BankCode WHERE code = ?", b.str("bankCode"));
		// The branch name is looked up only for this bank's own branches.
		Map<String, Object> branch = OUR_BANK.equals(b.str("bankCode"))
				? row("SELECT name FROM Branch WHERE agenceId = ?", b.str("counterCode")) : null;
		// The name is stored upper-cased in one column and as typed in another; the RIB text is
		// "branch account key".
		exec("INSERT INTO AutresComptesACrediter VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, NULL, NULL, 'XPF', ?, ?, ?)",
				nextId("AutresComptesACrediter", "id"), s.clientNumber, b.str("name").toUpperCase(), s(bank, "libelle"),
				b.str("counterCode") + " " + b.str("accountNumber") + " " + b.str("ribNumber"), b.str("accountNumber"),
				b.str("bankCode"), b.str("counterCode"), b.str("ribNumber"), branch == null ? null : s(branch, "name"),
				b.str("name"), s.clientNumber);
		// Cleared so one check cannot add the beneficiary twice.
		s.pendingBeneficiary = null;
		return new Reply(1000, "Le beneficiaire a ete ajoute");
	}

	private Map<String, Object> swift(String code) {
		// Accepts 8 or 11 letters and digits; anything else gives null.
		if (code == null || !code.matches("[A-Za-z0-9]{8}([A-Za-z0-9]{3})?")) {
			return null;
		}
		// Looks up both the code and its first 8 characters, longest first, so "ABCDEFGH123"
		// prefers its own row and falls back to "ABCDEFGH"; an 8-character code matches itself
		// twice.
		return row("SELECT * FROM SwiftBank WHERE bic = ? OR bic = ? ORDER BY LENGTH(bic) DESC", code.toUpperCase(),
				code.toUpperCase().substring(0, 8));
	}

	private Reply getInfoBank(String code) {
		Map<String, Object> b = swift(code);
		if (b == null) {
			return new Reply(200, null);
		}
		return new Reply(100, new Mtt.Bean("InfoBank").put("nom", s(b, "nom")).put("agence", s(b, "agence"))
				.put("adresse", s(b, "adresse")).put("ville", s(b, "ville")));
	}

	private Reply verifierCodeSwift(Mtt.Bean p) {
		Map<String, Object> b = swift(p.str("swiftCode"));
		if (b == null) {
			return new Reply(200, "Code SWIFT inconnu");
		}
		// Country codes are compared ignoring case; a missing one becomes "null" and fails.
		if (!s(b, "codePays").equalsIgnoreCase(String.valueOf(p.str("codePays")))) {
			return new Reply(300, "Le code SWIFT ne correspond pas au pays choisi");
		}
		return new Reply(100, "OK");
	}

	private Reply addForeignBeneficiary(BankServer.Session s, Mtt.Bean b) {
		// The password is checked before anything else.
		if (!s(customer(s), "password").equals(b.str("password"))) {
			return new Reply(2000, "Mot de passe incorrect");
		}
		Map<String, Object> bank = swift(b.str("bankswift"));
		if (bank == null) {
			return new Reply(2000, "Code SWIFT inconnu");
		}
		if (blank(b.str("nomBeneficiaire")) || blank(b.str("numeroCompte"))) {
			return new Reply(2000, "Nom et numero de compte obligatoires");
		}
		if (row("SELECT idBeneficiaire FROM BeneficiaireEtranger WHERE numeroCompte = ? AND secureId = ?",
				b.str("numeroCompte"), s.clientNumber) != null) {
			return new Reply(2000, "Ce beneficiaire est deja enregistre");
		}
		// Bank name, address and city come from the SwiftBank row, not from the client; the bank
		// country defaults to the BIC's country.
		exec("INSERT INTO BeneficiaireEtranger VALUES (?, ?, ?, ?, ?, ?, ?, ?, NULL, ?, NULL, ?, ?, ?, NULL, ?, ?, ?, ?)",
				nextId("BeneficiaireEtranger", "idBeneficiaire"), s.clientNumber, b.str("nomBeneficiaire").toUpperCase(),
				b.str("numeroCompte"), s(bank, "bic"), b.str("sortcode"), s(bank, "nom"), s(bank, "adresse"), s(bank, "ville"),
				b.str("adr1_benef"), b.str("adr2_benef"), b.str("adr3_benef"),
				b.str("paysBank") != null ? b.str("paysBank") : s(bank, "codePays"), b.str("paysBenef"), b.str("devBen"),
				b.str("telephone"));
		return new Reply(1000, "Le beneficiaire a ete ajoute");
	}

	/**
	 * Each list item deletes rows matching its id or its account number, always within the
	 * session's own customer; the count is summed over both lists, and nothing deleted answers
	 * 200.
	 */
	@SuppressWarnings("unchecked")
	private Reply deleteBeneficiaries(BankServer.Session s, Mtt.Bean req) {
		int deleted = 0;
		Object local = req.get("listBeneficiary"), foreign = req.get("listBeneficiaryEtranger");
		if (local instanceof List) {
			for (Object o : (List<Object>) local) {
				Mtt.Bean b = (Mtt.Bean) o;
				Object id = b.get("idComptesABeneficiaire");
				// A missing id becomes -1, which nextId never gives, so only the account number
				// can match.
				deleted += exec("DELETE FROM AutresComptesACrediter WHERE userLoginKey = ? AND (id = ? OR numeroCompte = ?)",
						s.clientNumber, id == null ? -1 : ((Number) id).intValue(), b.str("numeroCompte"));
			}
		}
		if (foreign instanceof List) {
			for (Object o : (List<Object>) foreign) {
				Mtt.Bean b = (Mtt.Bean) o;
				deleted += exec("DELETE FROM BeneficiaireEtranger WHERE secureId = ? AND (idBeneficiaire = ? OR numeroCompte = ?)",
						s.clientNumber, (int) b.num("idBeneficiaire"), b.str("numeroCompte"));
			}
		}
		return deleted == 0 ? new Reply(200, "Aucun beneficiaire supprime")
				: new Reply(100, deleted + " beneficiaire(s) supprime(s)");
	}

	// ---- HTTP: the PDFs of pdfUrls, the offers' images, the customers' photos, the transfer guides and the routes ----

	void serveHttp(HttpExchange ex) throws IOException {
		// getPath leaves out the query, so a photo URL's ?v= part does not affect the lookup.
		String path = ex.getRequestURI().getPath();
		byte[] body = null;
		String type = "application/pdf";
		if (path.matches("/photo/\\w+\\.jpg")) {
			Map<String, Object> c;
			synchronized (this) {
				// substring(7, length - 4) drops "/photo/" and ".jpg": "/photo/C123.jpg" gives
				// "C123". The lock covers only the database read.
				c = row("SELECT photo FROM Customer WHERE clientNumber = ?", path.substring(7, path.length() - 4));
			}
			// The MIME decoder accepts line breaks in the stored Base64; no photo ends as 404.
			body = c == null || blank(s(c, "photo")) ? null : Base64.getMimeDecoder().decode(s(c, "photo"));
			type = "image/jpeg";
		} else if (path.equals("/cgu.pdf")) {
			body = Pdf.make("Conditions generales d'utilisation", Arrays.asList("Banque mobile - conditions d'utilisation.",
					"Vos codes d'acces sont personnels et confidentiels.", "Version 1.0"));
		} else if (path.equals("/contrat.pdf")) {
			body = Pdf.make("Contrat de banque a distance", Arrays.asList("Le present contrat regit l'acces a vos comptes",
					"par l'application mobile de la banque."));
		} else if (path.matches("/offres/\\d+\\.png")) {
			// Removing non-digits leaves the offer number: "/offres/3.png" gives 3.
			body = png(Integer.parseInt(path.replaceAll("\\D", "")));
			type = "image/png";
		} else if (path.matches("/guide/\\w+")) {
			Map<String, Object> country;
			synchronized (this) {
				// Matches the full URL stored in pays, which only works with the httpBase that
				// open() wrote.
				country = row("SELECT libelle FROM pays WHERE urlGuide = ?", httpBase + path);
			}
			body = country == null ? null : ("<html><body><h1>Guide des virements : " + s(country, "libelle") + "</h1><p>Pour"
					+ " un virement, munissez-vous du nom et de l'adresse du beneficiaire, de son numero de compte et des"
					+ " coordonnees de sa banque.</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
			type = "text/html; charset=utf-8";
		} else if (path.equals("/directions/xml")) {
			body = Directions.route(ex.getRequestURI().getQuery());
			type = "application/xml";
		}
		if (body == null) {
			// -1 tells HttpExchange there is no response body.
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		// The length is sent first; closing the stream ends the exchange.
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static byte[] png(int seed) throws IOException {
		// a placeholder tile: one solid colour of its own for each offer, with as many white squares as its number
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
		// Six colours in turn: offer 7 uses the second.
		int colour = new int[] {0x2E7D32, 0x1565C0, 0xAD1457, 0xEF6C00, 0x6A1B9A, 0x00838F}[seed % 6];
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 32; y++) {
				// Squares of 6 pixels on a 10-pixel grid from (4, 4): 6 columns by 3 rows,
				// numbered along each row, with those below the seed drawn white; seed 8 fills the
				// first row and two squares of the second.
				int square = (x - 4) / 10 + (y - 4) / 10 * 6;
				// Java division rounds toward zero, so for x or y below 4 the square and remainder
				// tests alone would still pass; the x >= 4 and y >= 4 tests keep the margin
				// coloured.
				boolean dot = x >= 4 && y >= 4 && (x - 4) % 10 < 6 && (y - 4) % 10 < 6 && square < seed;
				img.setRGB(x, y, dot ? 0xFFFFFF : colour);
			}
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
