/*
 * Opens the SQLite database holding the STREAMDATA_METADATA table, attaches an in-memory database
 * under a name built from the database name and TMP, and hands out that one stored connection.
 * attachTempDatabase must run before getReadableDatabase or getWritableDatabase, which return the
 * stored handle instead of opening one and throw NullPointerException while it is null.
 * SQLiteOpenHelper drives the schema: first creation builds the table, and a version increase
 * drops and rebuilds it.
 */
package com.fenrero.android.streamdata.internal.metadata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.common.base.Preconditions;

import org.apache.commons.lang3.StringUtils;
import app.util.text.format.MessageFormatter;

/**
 * Manage the database table STREAMDATA_METADATA
 * 
 */
public final class MetadataDatabaseHelper extends SQLiteOpenHelper {

    /** database version **/
    private static final int VERSION = 3;

    /** the database name */
    public final String databaseName;
    
    /** the name of the attached in-memory database */
    public final String tempDatabaseName;

    /**
     * Set only by attachTempDatabase; null until then.
     */
    public SQLiteDatabase database;
    /**
     * the maximum size of the database.
     */
    public final long maximumSize;

    /** true if the database is closed */
    public boolean closed;

    /**
     * MetadataDatabaseHelper constructor
     * 
     * @param anApplicationContext the application context
     * @param aDatabaseName the Database name
     * @param aMaximumSize the maximum size of the database.
     */
    public MetadataDatabaseHelper(final Context anApplicationContext, final String aDatabaseName, final long aMaximumSize) {
        // Java requires the super call first, so the helper is built before the name and size are
        // checked.
        super(anApplicationContext, aDatabaseName, null, VERSION);
        Preconditions.checkArgument(StringUtils.isNotBlank(aDatabaseName), "aDatabaseName cannot be blank");
        Preconditions.checkArgument(aMaximumSize > 0, "aMaximumSize must be > 0");

        databaseName = aDatabaseName;
        maximumSize = aMaximumSize;
        tempDatabaseName = MessageFormatter.concat(databaseName, "TMP");
        closed = false;
    }

    public final String getTempDatabaseName(){
        return tempDatabaseName;
    }

    public final void attachTempDatabase(){
        // Calls the superclass directly because this class's override returns the stored field,
        // which is still null here; the superclass opens the file and runs onCreate or onUpgrade
        // when needed.
        database = super.getWritableDatabase();
        // The attachment belongs to this connection, so the in-memory database and its contents
        // last only until the connection is closed.
        database.execSQL(MessageFormatter.newBuilder("ATTACH DATABASE ':memory:' AS ").append(tempDatabaseName).append(";").toString());
        database.setMaximumSize(maximumSize);
    }

    /** {@inheritDoc} */
	@Override
	public synchronized void close() {
        // The helper is closed first, then the stored handle, and only then is the closed flag
        // set.
        super.close();
        database.close();
        closed = true;
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		Preconditions.checkNotNull(database, "db cannot be null");
        return database;
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		Preconditions.checkNotNull(database, "db cannot be null");
        return database;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final SQLiteDatabase aDatabase) {
        createMetadataTable(aDatabase);    
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onUpgrade(final SQLiteDatabase aDatabase, final int anOldVersion, final int aNewVersion) {
        // Any upgrade discards every stored metadata row instead of migrating it, since the table
        // is rebuilt empty.
        aDatabase.execSQL(String.format("DROP TABLE IF EXISTS %s", "STREAMDATA_METADATA"));
        createMetadataTable(aDatabase);
    }

    /**
     * created the metadata table
     * 
     * @param aDatabase the database
     */
    public static void createMetadataTable(final SQLiteDatabase aDatabase) {
        final StringBuilder builder;

        builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append("STREAMDATA_METADATA").append("( ");
        // An INTEGER PRIMARY KEY column is an alias of the SQLite rowid.
        builder.append("_id").append(" INTEGER primary key, ");
        builder.append("BucketUUID").append(" TEXT, ");
        builder.append("KeyHashCode").append(" INTEGER, ");
        builder.append("KeyValue").append(" BLOB, ");
        builder.append("BucketRev").append(" INTEGER, ");
        builder.append("Persistent").append(" INTEGER, ");
        builder.append("LastReadTime").append(" INTEGER, ");
        builder.append("OrderBy").append(" TEXT");
        builder.append(")");
        aDatabase.execSQL(builder.toString());
    }
}
