// Stand-in for the bank's server (part of stubs/server): its own codec of the app's wire protocol.
// Primitives are tagged little-endian values; a content is an object graph of definition records.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values on the wire: null, Boolean, Integer, Long, Float, Double, String, byte[], Object[] (RECORD),
 * List (LIST). An object graph adds {@link Bean}, List and Map, encoded as definition records.
 */
public final class Mtt {

	static final int NULL = 0, FALSE = 17, TRUE = 18, INTEGER = 19, LONG = 20, FLOAT = 21, DOUBLE = 22, TEXT = 23,
			BINARY = 24, RECORD = 25, LIST = 26;
	static final int DEF_LIST = 16, DEF_MAP = 18;
	static final int MAX_FRAME = 2 * 1024 * 1024;

	private Mtt() {
	}

	/** A named bean: wire class name plus its fields. */
	public static final class Bean {
		public final String type;
		public final Map<String, Object> fields = new LinkedHashMap<>();

		public Bean(String type) {
			this.type = type;
		}

		public Bean put(String name, Object value) {
			if (value != null) {
				fields.put(name, value);
			}
			return this;
		}

		public Object get(String name) {
			return fields.get(name);
		}

		public String str(String name) {
			Object v = fields.get(name);
			return v == null ? null : v.toString();
		}

		public long num(String name) {
			Object v = fields.get(name);
			return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : Long.parseLong(v.toString().trim());
		}

		@Override
		public String toString() {
			return type + fields;
		}
	}

	/** One decoded frame: the outer type, its date and root value. */
	public static final class Obj {
		public final String type;
		public final long date;
		public final Object root;

		public Obj(String type, long date, Object root) {
			this.type = type;
			this.date = date;
			this.root = root;
		}
	}

	// ---- primitives ----

	public static void write(Object v, ByteArrayOutputStream out) {
		if (v == null) {
			out.write(NULL);
		} else if (v instanceof Boolean) {
			out.write((Boolean) v ? TRUE : FALSE);
		} else if (v instanceof Integer) {
			out.write(INTEGER);
			writeInt((Integer) v, out);
		} else if (v instanceof Long) {
			out.write(LONG);
			writeLong((Long) v, out);
		} else if (v instanceof Float) {
			out.write(FLOAT);
			writeInt(Float.floatToIntBits((Float) v), out);
		} else if (v instanceof Double) {
			out.write(DOUBLE);
			writeLong(Double.doubleToLongBits((Double) v), out);
		} else if (v instanceof String) {
			byte[] b = ((String) v).getBytes(StandardCharsets.UTF_8);
			out.write(TEXT);
			writeInt(b.length, out);
			out.write(b, 0, b.length);
		} else if (v instanceof byte[]) {
			byte[] b = (byte[]) v;
			out.write(BINARY);
			writeInt(b.length, out);
			out.write(b, 0, b.length);
		} else if (v instanceof Object[]) {
			Object[] r = (Object[]) v;
			out.write(RECORD);
			writeInt(r.length, out);
			for (Object e : r) {
				write(e, out);
			}
		} else if (v instanceof List) {
			List<?> l = (List<?>) v;
			out.write(LIST);
			writeInt(l.size(), out);
			for (Object e : l) {
				write(e, out);
			}
		} else {
			throw new IllegalArgumentException("not a primitive: " + v.getClass());
		}
	}

	static void writeInt(int v, ByteArrayOutputStream out) {
		for (int i = 0; i < 4; i++) {
			out.write(v >>> (8 * i));
		}
	}

	static void writeLong(long v, ByteArrayOutputStream out) {
		for (int i = 0; i < 8; i++) {
			out.write((int) (v >>> (8 * i)));
		}
	}

	public static Object read(ByteBuffer in) {
		int tag = in.get();
		switch (tag) {
		case NULL:
			return null;
		case FALSE:
			return Boolean.FALSE;
		case TRUE:
			return Boolean.TRUE;
		case INTEGER:
			return in.getInt();
		case LONG:
			return in.getLong();
		case FLOAT:
			return in.getFloat();
		case DOUBLE:
			return in.getDouble();
		case TEXT:
			return new String(bytes(in), StandardCharsets.UTF_8);
		case BINARY:
			return bytes(in);
		case RECORD: {
			int n = count(in);
			Object[] r = new Object[n];
			for (int i = 0; i < n; i++) {
				r[i] = read(in);
			}
			return r;
		}
		case LIST: {
			int n = count(in);
			List<Object> l = new ArrayList<>(n);
			for (int i = 0; i < n; i++) {
				l.add(read(in));
			}
			return l;
		}
		default:
			throw new IllegalArgumentException("unknown tag " + tag);
		}
	}

	private static int count(ByteBuffer in) {
		int n = in.getInt();
		if (n < 0 || n > in.remaining()) {
			throw new IllegalArgumentException("bad length " + n);
		}
		return n;
	}

	private static byte[] bytes(ByteBuffer in) {
		byte[] b = new byte[count(in)];
		in.get(b);
		return b;
	}

	// ---- objects and frames ----

	public static byte[] object(String type, Object root) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		write(type, out);
		write(System.currentTimeMillis(), out);
		write(root, out);
		return out.toByteArray();
	}

	public static Obj readObject(ByteBuffer in) {
		Object type = read(in), date = read(in), root = read(in);
		if (!(type instanceof String) || !(date instanceof Long)) {
			throw new IllegalArgumentException("bad object header");
		}
		return new Obj((String) type, (Long) date, root);
	}

	public static void writeFrame(String type, Object root, OutputStream os) throws IOException {
		byte[] body = object(type, root);
		ByteArrayOutputStream out = new ByteArrayOutputStream(body.length + 5);
		out.write(0xAA);
		writeInt(body.length, out);
		out.write(body, 0, body.length);
		os.write(out.toByteArray());
		os.flush();
	}

	/** Reads one frame, or returns null at end of stream. */
	public static Obj readFrame(InputStream is) throws IOException {
		int magic = is.read();
		if (magic < 0) {
			return null;
		}
		if (magic != 0xAA) {
			throw new IOException("bad magic " + magic);
		}
		DataInputStream din = new DataInputStream(is);
		byte[] len = new byte[4];
		din.readFully(len);
		int n = ByteBuffer.wrap(len).order(ByteOrder.LITTLE_ENDIAN).getInt();
		if (n < 0 || n > MAX_FRAME) {
			throw new IOException("bad frame length " + n);
		}
		byte[] body = new byte[n];
		din.readFully(body);
		return readObject(ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN));
	}

	public static Obj readPayload(byte[] payload) {
		return readObject(ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN));
	}

	// ---- object graph ----

	/** Encodes a content: primitives inline, beans, lists and maps as a list of definitions. */
	public static Object encode(Object content) {
		if (!isGraph(content)) {
			return content;
		}
		List<Object> defs = new ArrayList<>();
		ref(content, defs, new IdentityHashMap<>());
		return defs;
	}

	private static boolean isGraph(Object v) {
		return v instanceof Bean || v instanceof Collection || v instanceof Map;
	}

	private static Object value(Object v, List<Object> defs, Map<Object, Object[]> seen) {
		return isGraph(v) ? ref(v, defs, seen) : v;
	}

	private static Object[] ref(Object v, List<Object> defs, Map<Object, Object[]> seen) {
		Object[] r = seen.get(v);
		if (r != null) {
			return r;
		}
		r = new Object[] { defs.size() };
		seen.put(v, r);
		Object[] def = new Object[2];
		defs.add(def);
		List<Object> body = new ArrayList<>();
		if (v instanceof Bean) {
			def[0] = ((Bean) v).type;
			for (Map.Entry<String, Object> f : ((Bean) v).fields.entrySet()) {
				if (f.getValue() != null) {
					body.add(new Object[] { f.getKey(), value(f.getValue(), defs, seen) });
				}
			}
		} else if (v instanceof Collection) {
			def[0] = DEF_LIST;
			for (Object e : (Collection<?>) v) {
				body.add(value(e, defs, seen));
			}
		} else {
			def[0] = DEF_MAP;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				body.add(new Object[] { value(e.getKey(), defs, seen), value(e.getValue(), defs, seen) });
			}
		}
		def[1] = body;
		return r;
	}

	/** Decodes a content: a root list of definitions gives definition 0, other primitives stay. */
	public static Object decode(Object root) {
		if (!(root instanceof List)) {
			return root;
		}
		return resolve((List<?>) root, 0, new HashMap<>());
	}

	private static Object resolve(List<?> defs, int index, Map<Integer, Object> done) {
		if (done.containsKey(index)) {
			return done.get(index);
		}
		Object[] def = (Object[]) defs.get(index);
		List<?> body = (List<?>) def[1];
		if (def[0] instanceof String) {
			Bean b = new Bean((String) def[0]);
			done.put(index, b);
			for (Object f : body) {
				Object[] kv = (Object[]) f;
				b.fields.put((String) kv[0], inner(kv[1], defs, done));
			}
			return b;
		}
		int kind = (Integer) def[0];
		if (kind == DEF_LIST) {
			List<Object> l = new ArrayList<>();
			done.put(index, l);
			for (Object e : body) {
				l.add(inner(e, defs, done));
			}
			return l;
		}
		if (kind == DEF_MAP) {
			Map<Object, Object> m = new LinkedHashMap<>();
			done.put(index, m);
			for (Object e : body) {
				Object[] kv = (Object[]) e;
				m.put(inner(kv[0], defs, done), inner(kv[1], defs, done));
			}
			return m;
		}
		throw new IllegalArgumentException("unknown definition " + kind);
	}

	private static Object inner(Object v, List<?> defs, Map<Integer, Object> done) {
		if (v instanceof Object[]) {
			Object[] r = (Object[]) v;
			if (r.length != 1) {
				throw new IllegalArgumentException("bad reference");
			}
			return resolve(defs, (Integer) r[0], done);
		}
		return v;
	}
}
