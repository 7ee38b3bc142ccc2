// Stand-in for the bank's server, which can't be had: it speaks the app's wire protocol over TCP
// (handshake, heartbeats, guaranteed ids, sessions by token, requests and continuous queries), keeps
// the bank's data in an embedded H2 database seeded from seed.sql, asks old app versions to update, and serves its
// PDFs, photos, transfer guides and routes (Directions) over HTTP.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The server: accepts connections, runs sessions and routes their messages to the bank. */
public final class BankServer implements Closeable {

	/** Seconds of write silence the client allows before its heartbeat (it sends one at 3/4). */
	static final int LIMIT = 60;

	final Bank bank;
	final Queries queries;
	final Map<String, Session> sessions = new ConcurrentHashMap<>();
	final List<Conn> conns = new CopyOnWriteArrayList<>();
	private final String host;
	private final int requestedPort;
	/** The HTTP port: 0 takes any free one; the app's settings name it for the routes. */
	private int httpPort;
	private ServerSocket server;
	private HttpServer http;
	private volatile boolean running;
	private Thread acceptThread;

	/** A server on 127.0.0.1; port 0 takes any free port. */
	public BankServer(int port) {
		this("127.0.0.1", port);
	}

	public BankServer(String host, int port) {
		this.host = host;
		this.requestedPort = port;
		this.bank = new Bank(this);
		this.queries = new Queries(this);
	}

	/**
	 * A server on the host and port of a server.properties file (server_url=tcp://host, server_port), with its HTTP
	 * server on the port of directions_url, where the app asks for its routes.
	 */
	public static BankServer fromProperties(Path file) throws IOException {
		Properties p = new Properties();
		try (InputStream in = Files.newInputStream(file)) {
			p.load(in);
		}
		String url = p.getProperty("server_url", "tcp://127.0.0.1");
		BankServer s = new BankServer(URI.create(url).getHost(), Integer.parseInt(p.getProperty("server_port", "17443").trim()));
		s.httpPort = Math.max(0, URI.create(p.getProperty("directions_url", "")).getPort());
		return s;
	}

	public synchronized BankServer start() throws IOException {
		InetAddress addr = InetAddress.getByName(host);
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(addr, requestedPort), 50);
		http = HttpServer.create(new InetSocketAddress(addr, httpPort), 0);
		http.createContext("/", bank::serveHttp);
		http.start();
		bank.open("http://" + host + ":" + http.getAddress().getPort());
		running = true;
		Thread t = new Thread(this::acceptLoop, "bank-server-accept");
		t.setDaemon(true);
		t.start();
		acceptThread = t;
		return this;
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	/** Reads the bank's data (for tests and tools): rows of a SELECT, values given as parameters. */
	public List<Map<String, Object>> select(String sql, Object... args) {
		synchronized (bank) {
			return bank.rows(sql, args);
		}
	}

	/** Changes the bank's data (for tests and tools), values given as parameters; returns the rows changed. */
	public int change(String sql, Object... args) {
		synchronized (bank) {
			return bank.exec(sql, args);
		}
	}

	/** Closes every client connection, as a server dropping its clients would; sessions stay. */
	public void dropConnections() {
		for (Conn c : conns) {
			c.close();
		}
	}

	@Override
	public synchronized void close() {
		running = false;
		try {
			if (server != null) {
				server.close();
			}
			// the socket is released by the accepting thread once it wakes: wait for it, so the port is free on return
			if (acceptThread != null) {
				acceptThread.join(2000);
			}
		} catch (IOException | InterruptedException e) {
			// closing anyway
		}
		dropConnections();
		if (http != null) {
			http.stop(0);
		}
		bank.close();
	}

	private void acceptLoop() {
		while (running) {
			try {
				Socket s = server.accept();
				s.setTcpNoDelay(true);
				s.setSoTimeout(3 * LIMIT * 1000); // a client silent for 3 heartbeat periods is gone
				Conn c = new Conn(s);
				conns.add(c);
				Thread t = new Thread(c, "bank-server-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (running) {
					log("accept failed: " + e);
				}
			}
		}
	}

	static void log(String s) {
		if (Boolean.getBoolean("server.verbose")) {
			System.out.println("[server] " + s);
		}
	}

	/** State kept per token across connections. */
	static final class Session {
		final String token;
		/** Id of the next guaranteed message expected from the client. */
		long expected = 1;
		volatile Conn conn;
		String clientNumber;
		String login;
		/** Customer found by verifierCompteStatus, for the password steps that follow. */
		String activation;
		Mtt.Bean pendingBeneficiary;
		String verifiedRefVir;
		final Map<Integer, Queries.Sub> subs = new ConcurrentHashMap<>();

		Session(String token) {
			this.token = token;
		}

		void send(String topic, Object content) {
			Conn c = conn;
			if (c != null) {
				c.send(topic, content);
			}
		}
	}

	/** One client connection. */
	final class Conn implements Runnable {
		final Socket socket;
		private OutputStream out;
		Session session;

		Conn(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try (InputStream in = new BufferedInputStream(socket.getInputStream())) {
				out = new BufferedOutputStream(socket.getOutputStream());
				Mtt.Obj frame;
				while ((frame = Mtt.readFrame(in)) != null) {
					handle(frame);
				}
			} catch (IOException | RuntimeException e) {
				if (running && !socket.isClosed()) {
					log("connection closed: " + e);
				}
			} finally {
				close();
			}
		}

		private void handle(Mtt.Obj frame) throws IOException {
			switch (frame.type) {
			case "STATUS":
				status((Object[]) frame.root);
				break;
			case "HEARTBEAT":
				break;
			case "MESSAGE":
				if (session == null) {
					reject("STATUS expected first", 4);
					return;
				}
				message((Object[]) frame.root);
				break;
			default:
				reject("unexpected " + frame.type, 4);
			}
		}

		private void status(Object[] r) throws IOException {
			String[] updates = bank.updates((String) r[3]);
			if (updates[0] != null) {
				reject(updates[0], 10); // the client reads code 10 as a mandatory update
				return;
			}
			String optional = updates[1]; // read as an optional update as the session opens
			String uuid = (String) r[1];
			Session s = uuid == null || uuid.isEmpty() ? null : sessions.get(uuid);
			Object[] ready;
			if (s == null) {
				s = new Session(UUID.randomUUID().toString());
				sessions.put(s.token, s);
				ready = new Object[] { 1L, LIMIT, false, 1L, 1L, optional, s.token };
			} else {
				ready = new Object[] { s.expected, LIMIT, false, s.expected, 1L, optional, s.token };
			}
			Conn old = s.conn;
			s.subs.clear(); // the client starts its open queries again once connected
			session = s;
			s.conn = this;
			if (old != null && old != this) {
				old.close();
			}
			log("READY " + s.token + " ack " + ready[0]);
			write("READY", ready);
		}

		private void message(Object[] r) {
			long id = (Long) r[0];
			boolean guaranteed = Boolean.TRUE.equals(r[2]);
			if (guaranteed) {
				synchronized (session) {
					if (id < session.expected) {
						return; // a resend after reconnect, already handled
					}
					session.expected = id + 1;
				}
			}
			Mtt.Obj inner = Mtt.readPayload((byte[]) r[4]);
			Object content = Mtt.decode(inner.root);
			log(inner.type + " " + content);
			switch (inner.type) {
			case "request":
				bank.request(session, (Mtt.Bean) content);
				break;
			case "query.start":
				queries.start(session, (Mtt.Bean) content);
				break;
			case "query.stop":
				queries.stop(session, ((Number) content).intValue());
				break;
			case "Push":
				bank.push(session, (String) content);
				break;
			default:
				log("ignored topic " + inner.type);
			}
		}

		private void reject(String info, int code) throws IOException {
			write("REJECT", new Object[] { info, code });
			close();
		}

		void send(String topic, Object content) {
			byte[] payload = Mtt.object(topic, Mtt.encode(content));
			try {
				write("MESSAGE", new Object[] { 0L, 0L, false, 0L, payload });
			} catch (IOException e) {
				close();
			}
		}

		synchronized void write(String type, Object root) throws IOException {
			Mtt.writeFrame(type, root, out);
		}

		void close() {
			conns.remove(this);
			if (session != null && session.conn == this) {
				session.conn = null;
			}
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	/** Runs the server alone on the address of src/main/assets/server.properties (or the file given). */
	public static void main(String[] args) throws Exception {
		Path props = Paths.get(args.length > 0 ? args[0] : "src/main/assets/server.properties");
		BankServer s = Files.exists(props) ? fromProperties(props) : new BankServer(17443);
		s.start();
		System.out.println("Bank server stand-in on " + s.host + ":" + s.getPort() + ", HTTP on port " + s.getHttpPort());
		List<Object> forever = new ArrayList<>();
		synchronized (forever) {
			forever.wait();
		}
	}
}
