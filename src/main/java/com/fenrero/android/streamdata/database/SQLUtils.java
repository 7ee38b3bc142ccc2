package com.fenrero.android.streamdata.database;

/**
 * SQL utility class. Allows to translate models and types to SQL ones.
 *
 */
public class SQLUtils {

	/** SQLite primary key. */
	public static final String PRIMARY_KEY = "_id";
	
	/** SQLite 'text' column type. */
	public static final String SQL_TEXT = "TEXT";
	
	/** SQLite 'integer' column type. */
	public static final String SQL_INT = "INTEGER";
	
	/** SQLite 'boolean' column type. */
	public static final String SQL_BOOLEAN = "INTEGER";
	
	/** SQLite 'blob' column type. */
	public static final String SQL_BLOB = "BLOB";
	
	/** SQLite 'real' column type. */
	public static final String SQL_FLOAT = "REAL";
	
	/** SQLite 'double' column type. */
	public static final String SQL_DOUBLE = "DOUBLE";
	
	/**
	 * Types of a column in a SQLite database.
	 * 
	 */
	public enum ColumnType {
		
		/** Unknown column type. */
		UNKNOWN,
		/** String column type. */
		STRING,
		/** Boolean column type. */
		BOOLEAN,
		/** Int column type. */
		INTEGER,
		/** Long column type. */
		LONG,
		/** Float column type. */
		FLOAT,
		/** Double column type. */
		DOUBLE,
		/** Blob column type. */
		BLOB;
	}

	/**
	 * Convert a type to a SQLite type.
	 * 
	 * @param aType to convert
	 * @return SQLite type
	 */
	public static String convertToSQLType(int aType) {
		
		// Stays null for UNKNOWN and for any int matching no ColumnType ordinal, including
		// negative values; callers get null, not an exception.
		String type = null;
		
		// Matches on enum ordinals, so reordering or inserting ColumnType constants changes which
		// int maps to which SQL type.
		if (aType == ColumnType.STRING.ordinal()) {
			type = SQL_TEXT;
		} else if ((aType == ColumnType.BOOLEAN.ordinal())
				|| (aType == ColumnType.INTEGER.ordinal())
				|| (aType == ColumnType.LONG.ordinal())) {
			// BOOLEAN, INTEGER and LONG all map to the same INTEGER storage type.
			type = SQL_INT;
		} else if (aType == ColumnType.FLOAT.ordinal()) {
			type = SQL_FLOAT;
		} else if (aType == ColumnType.DOUBLE.ordinal()) {
			type = SQL_DOUBLE;
		} else if (aType == ColumnType.BLOB.ordinal()) {
			type = SQL_BLOB;
		}
		
		return type;
	}
}
