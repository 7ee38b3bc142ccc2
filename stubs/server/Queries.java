// Stand-in for the bank's server (part of stubs/server): continuous queries. The app's query text
// runs as it comes on the database; rows go out as change sets, then as deltas after each change.
package server;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Queries {

	static final int INSERT = 1, UPDATE = 2, DELETE = 3, CREATE_TABLE = 4;
	static final int STRING = 1, BOOLEAN = 2, INTEGER = 3, LONG = 4, FLOAT = 5, DOUBLE = 6, BLOB = 7;
	private static final Pattern ORDER_BY = Pattern.compile("(?is)\\border\\s+by\\s+(.+)$");

	private final BankServer server;

	Queries(BankServer server) {
		this.server = server;
	}

	/** One open query of a session, with the rows last sent (by row key). */
	static final class Sub {
		final BankServer.Session session;
		final int id;
		final String sql;
		final List<Object> params;
		final String bucketId = UUID.randomUUID().toString();
		int revision = -1;
		int nextRowId = 1;
		final Map<Object, Row> rows = new LinkedHashMap<>();

		Sub(BankServer.Session session, int id, String sql, List<Object> params) {
			this.session = session;
			this.id = id;
			this.sql = sql;
			this.params = params;
		}
	}

	static final class Row {
		final int rowId;
		Map<String, Object> values;

		Row(int rowId, Map<String, Object> values) {
			this.rowId = rowId;
			this.values = values;
		}
	}

	/** A query result: column types, in order, and the rows. */
	static final class Result {
		final Map<String, Integer> schema = new LinkedHashMap<>();
		final List<Map<String, Object>> rows = new ArrayList<>();
	}

	@SuppressWarnings("unchecked")
	void start(BankServer.Session session, Mtt.Bean query) {
		int id = ((Number) query.get("identifier")).intValue();
		Object params = query.get("positionalParameters");
		Sub sub = new Sub(session, id, query.str("queryString"),
				params instanceof List ? (List<Object>) params : new ArrayList<>());
		session.subs.put(id, sub);
		synchronized (server.bank) {
			refresh(sub);
		}
	}

	void stop(BankServer.Session session, int id) {
		session.subs.remove(id);
	}

	/** Re-runs every open query of every session and sends what changed. Call with the bank locked. */
	void refreshAll() {
		for (BankServer.Session s : server.sessions.values()) {
			for (Sub sub : s.subs.values()) {
				refresh(sub);
			}
		}
	}

	void refresh(Sub sub) {
		if (!server.bank.mayRead(sub.session, sub.params)) {
			return; // another customer's data: held until this session logs in as its owner
		}
		Result result;
		try {
			result = run(sub.sql, sub.params);
		} catch (SQLException | RuntimeException e) {
			sub.session.subs.remove(sub.id);
			Mtt.Bean error = new Mtt.Bean("QueryException").put("identifier", sub.id).put("code", 400)
					.put("message", "Invalid query: " + e.getMessage());
			sub.session.send("exception", new Mtt.Bean("Exception").put("code", 21).put("content", error));
			return;
		}
		List<Object> mods = new ArrayList<>();
		if (sub.revision < 0) {
			Map<String, Object> props = new LinkedHashMap<>();
			props.put("_schema", result.schema);
			props.put("_sort", sort(sub.sql, result.schema.keySet()));
			props.put("_persistent", Boolean.TRUE);
			mods.add(modification(CREATE_TABLE, 0, props));
		}
		diff(sub, result, mods);
		if (sub.revision >= 0 && mods.isEmpty()) {
			return;
		}
		sub.revision++;
		Mtt.Bean changeSet = new Mtt.Bean("ChangeSet").put("revision", sub.revision).put("modifications", mods);
		sub.session.send("changes", new Mtt.Bean("QueryResponse").put("identifier", sub.id)
				.put("bucketId", sub.bucketId).put("changeSet", changeSet));
	}

	private static Mtt.Bean modification(int type, int id, Map<String, Object> props) {
		return new Mtt.Bean("Modification").put("type", type).put("identifier", id).put("properties", props);
	}

	/** Rows are matched by their id column when it is present and unique, else by all their values. */
	private static void diff(Sub sub, Result result, List<Object> mods) {
		String idCol = null;
		for (String c : result.schema.keySet()) {
			if (c.equalsIgnoreCase("id")) {
				idCol = c;
			}
		}
		if (idCol != null) {
			Set<Object> ids = new HashSet<>();
			for (Map<String, Object> r : result.rows) {
				if (r.get(idCol) == null || !ids.add(r.get(idCol))) {
					idCol = null;
					break;
				}
			}
		}
		Map<Object, Row> old = new LinkedHashMap<>(sub.rows);
		sub.rows.clear();
		for (Map<String, Object> r : result.rows) {
			Object key = idCol != null ? Arrays.asList(idCol, r.get(idCol)) : new ArrayList<>(r.values());
			Row prev = old.remove(key);
			if (prev == null) {
				Row row = new Row(sub.nextRowId++, r);
				sub.rows.put(key, row);
				mods.add(modification(INSERT, row.rowId, r));
				continue;
			}
			Map<String, Object> changed = new LinkedHashMap<>();
			for (Map.Entry<String, Object> e : r.entrySet()) {
				if (!Objects.equals(e.getValue(), prev.values.get(e.getKey()))) {
					changed.put(e.getKey(), e.getValue());
				}
			}
			if (!changed.isEmpty()) {
				mods.add(modification(UPDATE, prev.rowId, changed));
			}
			prev.values = r;
			sub.rows.put(key, prev);
		}
		for (Row gone : old.values()) {
			mods.add(modification(DELETE, gone.rowId, null));
		}
	}

	/** The ORDER BY of the query text as sort clauses on schema columns, or null without one. */
	static List<String> sort(String sql, Iterable<String> columns) {
		Matcher m = ORDER_BY.matcher(sql.trim());
		if (!m.find()) {
			return null;
		}
		List<String> clauses = new ArrayList<>();
		for (String part : m.group(1).split(",")) {
			String[] words = part.trim().split("\\s+");
			String col = words[0].substring(words[0].indexOf('.') + 1).replace("\"", "");
			for (String c : columns) {
				if (c.equalsIgnoreCase(col)) {
					String dir = words.length > 1 ? " " + words[1].toUpperCase(Locale.ROOT) : "";
					clauses.add(c + (dir.matches(" (ASC|DESC)") ? dir : ""));
				}
			}
		}
		return clauses;
	}

	Result run(String sql, List<Object> params) throws SQLException {
		try (java.sql.PreparedStatement st = server.bank.db.prepareStatement(sql)) {
			for (int i = 0; i < params.size(); i++) {
				st.setObject(i + 1, params.get(i));
			}
			Result result = new Result();
			try (ResultSet rs = st.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				int n = md.getColumnCount();
				for (int i = 1; i <= n; i++) {
					result.schema.put(md.getColumnLabel(i), typeOf(md.getColumnType(i)));
				}
				while (rs.next()) {
					Map<String, Object> row = new LinkedHashMap<>();
					Iterator<Map.Entry<String, Integer>> it = result.schema.entrySet().iterator();
					for (int i = 1; i <= n; i++) {
						Map.Entry<String, Integer> col = it.next();
						row.put(col.getKey(), value(rs.getObject(i), col.getValue()));
					}
					result.rows.add(row);
				}
			}
			return result;
		}
	}

	static int typeOf(int sqlType) {
		switch (sqlType) {
		case Types.BOOLEAN:
		case Types.BIT:
			return BOOLEAN;
		case Types.INTEGER:
		case Types.SMALLINT:
		case Types.TINYINT:
			return INTEGER;
		case Types.BIGINT:
			return LONG;
		case Types.REAL:
			return FLOAT;
		case Types.DOUBLE:
		case Types.FLOAT:
		case Types.DECIMAL:
		case Types.NUMERIC:
			return DOUBLE;
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return BLOB;
		default:
			return STRING;
		}
	}

	static Object value(Object v, int type) {
		if (v == null) {
			return null;
		}
		switch (type) {
		case BOOLEAN:
			return v instanceof Boolean ? v : Boolean.valueOf(v.toString());
		case INTEGER:
			return ((Number) v).intValue();
		case LONG:
			return ((Number) v).longValue();
		case FLOAT:
			return ((Number) v).floatValue();
		case DOUBLE:
			return v instanceof BigDecimal ? ((BigDecimal) v).doubleValue() : ((Number) v).doubleValue();
		case BLOB:
			return v;
		default:
			return v.toString();
		}
	}
}
