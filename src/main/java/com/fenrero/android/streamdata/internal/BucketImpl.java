/*
 * Manages one bucket, which is a SQLite table named after the bucket UUID plus its row in
 * STREAMDATA_METADATA holding the revision, sort order and persistence flag. applyChangeSet runs a
 * change set's CREATE_TABLE, INSERT, UPDATE and DELETE modifications in one transaction. Each
 * modification goes to a helper that asserts the transaction is open, and the new revision is
 * recorded after the loop. If the transaction does not commit, the in-memory revision, orderBy and
 * persistent fields are put back. The persistent flag decides, through getQualifiedTableName,
 * whether the table is in the main database or the attached temporary one. Listener registration,
 * change-set application and read-time refresh are queued on the shared background thread.
 */
package com.fenrero.android.streamdata.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;
import com.fenrero.android.streamdata.database.SQLUtils;
import com.fenrero.android.streamdata.internal.metadata.MetadataDatabaseHelper;
import com.fenrero.android.streamdata.internal.operation.ChangeSet;
import com.fenrero.android.streamdata.internal.operation.Modification;
import com.fenrero.android.streamdata.internal.operation.Modification.ModificationType;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BucketImpl implements Bucket {

    /**
     * The queue the owning store created. addListener, apply and query2 post tasks here, so this
     * bucket's background work runs in the queue's order.
     */
    public final TaskQueueThread backgroundThread;

    @Override
    public final void addListener(BucketListener listener) {
        // Registration is handed to a CursorResultTask on the background thread, so this returns
        // before that task has run.
        backgroundThread.execute(new CursorResultTask(this, listener));
    }

    /**
     * Deletes the metadata row, matched by BucketUUID, and drops the table in one transaction, so
     * neither change is kept without the other. Callers get Bucket.EMPTY back in place of this
     * bucket.
     */
    @Override
    public final Bucket reset() {
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("STREAMDATA_METADATA",
                String.format("%s = ?", "BucketUUID"),
                new String[] { String.valueOf(uuid) });

            // IF EXISTS lets a reset succeed for a bucket whose table was never created, such as a
            // new bucket still at revision -1. The qualified name sends a non-persistent bucket's
            // drop to the temporary database.
            String sql = String.format("DROP TABLE IF EXISTS %s", getQualifiedTableName());
            db.execSQL(sql);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return Bucket.EMPTY;
    }

    /**
     * Returns a running count: 1 for each CREATE_TABLE, the affected rows for each insert, update
     * and delete, plus the rows touched by the revision update. For example, CREATE_TABLE and two
     * inserts at revision 5 give 1+1+1+1 = 4 when the metadata row exists. A change set below the
     * current revision throws IllegalArgumentException before any database work.
     */
    public final long applyChangeSet(ChangeSet aChangeSet) {
        Preconditions.checkNotNull(aChangeSet, "aChangeSet cannot be null");
        Preconditions.checkArgument(aChangeSet.getRevision() >= this.revision,
            String.format("ChangeSet revision (%s) must be >= bucket revision %s",
                aChangeSet.getRevision(),
                this.revision));
        Preconditions.checkNotNull(aChangeSet.getModifications(), "aChangeSet modifications cannot be null");

        SQLiteDatabase database = this.database.getWritableDatabase();
        // These snapshots let the finally block undo field changes made by an apply that does not
        // commit.
        long accProcessRange = 0;
        int previousRevision = this.revision;
        String previousOrderBy = this.orderBy;
        boolean previousPersistent = this.persistent;
        boolean committed = false;
        try {

            database.beginTransaction();

            // A change set that begins with CREATE_TABLE replaces the table. The drop uses the
            // current persistent flag, before CREATE_TABLE may change it. Setting revision to -1
            // makes an equal revision count as new: a bucket at 3 receiving a CREATE_TABLE set at
            // 3 would otherwise reach the same-revision branch and be rejected.
            if (aChangeSet.getModifications().size() > 0
                && aChangeSet.getModifications().get(0).getType() == ModificationType.CREATE_TABLE
                    .ordinal()) {
                String dropTableSql = String.format("DROP TABLE IF EXISTS %s", getQualifiedTableName());
                database.execSQL(dropTableSql);
                this.revision = -1;
            }

            // An equal revision means the set was already applied, so nothing is written.
            if (aChangeSet.getRevision() != this.revision) {

                for (Iterator<?> iterator = aChangeSet.getModifications().iterator(); iterator.hasNext();) {
                    Modification modification = (Modification) iterator.next();

                    // Choose actual operation in function of modification type
                    if (modification.getType() == ModificationType.CREATE_TABLE.ordinal()) {
                        applyCreateTableModification(database, modification);
                        // A table creation counts as one processed item whatever its column count.
                        accProcessRange += 1;

                    } else if (modification.getType() == ModificationType.INSERT.ordinal()) {
                        accProcessRange += applyInsertModification(database, modification);

                    } else if (modification.getType() == ModificationType.UPDATE.ordinal()) {
                        accProcessRange += applyUpdateModification(database, modification);

                    } else if (modification.getType() == ModificationType.DELETE.ordinal()) {
                        accProcessRange += applyDeleteModification(database, modification);

                    } else {
                        // Throwing leaves committed false, so the transaction ends without success
                        // and every earlier modification in the set is rolled back.
                        throw new UnsupportedOperationException(String.format("Unknown modification type %s",
                            modification.getType()));
                    }
                }

                /*
                 * Now update the bucket metadata
                 */
                int newRevision = aChangeSet.getRevision();
                // The revision is recorded only after every modification succeeded; this call also
                // sets this.revision.
                accProcessRange += updateRevisionInMetadata(database, newRevision);

                database.setTransactionSuccessful();
                committed = true;
            } else {
                // Nothing is marked successful on this path, so the transaction writes nothing. A
                // non-empty list at the same revision throws IllegalArgumentException.
                Preconditions.checkArgument(aChangeSet.getModifications().isEmpty(),
                    "Same revision : should not provide changes. [Bucket revision=%s; ChangesSet=%s",
                    this.revision,
                    aChangeSet);
            }
        } finally {
            // This undoes the -1 reset, the revision set by updateRevisionInMetadata, and the
            // orderBy and persistent values set by applyCreateTableModification, so the fields
            // match the rolled-back database.
            if (!committed) {
                this.revision = previousRevision;
                this.orderBy = previousOrderBy;
                this.persistent = previousPersistent;
            }
            // Runs on every path and commits only if setTransactionSuccessful was reached.
            database.endTransaction();
        }
        return accProcessRange;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("BucketImpl [uuid=")
            .append(uuid)
            .append(", database=")
            .append(database)
            .append(", identifier=")
            .append(identifier)
            .append(", tableName=")
            .append(tableName)
            .append(", isPersistent=")
            .append(persistent)
            .append("]")
            .toString();
    }

    @Override
    public final void apply(ChangeSet operation, BucketListener listener) {
        // The change set is applied later on the background thread by a ChangeSetApplier, which is
        // given the listener.
        this.backgroundThread.execute(new ChangeSetApplier(this, operation, listener));
    }

    @Override
    public final String getId() {
        return uuid;
    }

    @Override
    public final int getRevision() {
        return this.revision;
    }

    /**
     * The metadata helper. Its writable database carries the bucket table and the
     * STREAMDATA_METADATA row, and its temporary database name qualifies non-persistent tables.
     */
    public final MetadataDatabaseHelper database;

    /**
     * The bucket id as given. getId returns it, reset matches BucketUUID with it, and tableName is
     * built from it.
     */
    public final String uuid;

    /**
     * The unqualified name: "Z" followed by the id with hyphens removed, so "ab-12" becomes
     * "Zab12". getQualifiedTableName adds the temporary-database prefix when needed.
     */
    public final String tableName;

    /**
     * The _id of this bucket's metadata row, used in each metadata update; the constructor
     * requires it to be above 0.
     */
    public final long identifier;

    /**
     * The revision of the last applied change set, -1 for a bucket just created by the store.
     * applyChangeSet changes it and restores it on rollback.
     */
    public int revision;

    /**
     * The ORDER BY text built from the _sort clauses and used by query2. A null value gives an
     * unsorted query.
     */
    public String orderBy;

    /**
     * Chooses the main database (true) or the attached temporary one (false) for the table. Only
     * applyCreateTableModification changes it.
     */
    public boolean persistent;

    public BucketImpl(MetadataDatabaseHelper aDatabase,
        long aIdentifier,
        String aBucketId,
        int aRevision,
        String aOrderBy,
        TaskQueueThread aBackgroundThread) {
        Preconditions.checkNotNull(aDatabase, "aDatabase cannot be null");
        Preconditions.checkNotNull(aBucketId, "aBucketId cannot be null");
        Preconditions.checkArgument(aIdentifier > 0, "aIdentifier cannot be less or equal 0");
        Preconditions.checkNotNull(aBackgroundThread, "aBackgroundThread cannot be null");
        this.database = aDatabase;
        this.backgroundThread = aBackgroundThread;
        this.uuid = aBucketId;
        this.revision = aRevision;
        this.identifier = aIdentifier;
        this.orderBy = aOrderBy;
        // The "Z" prefix makes the name start with a letter even when the id starts with a digit.
        this.tableName = new StringBuilder().append("Z")
            .append(aBucketId.toString().replace("-", ""))
            .toString();
        // Every new instance starts persistent, including ones built from a metadata row; only a
        // CREATE_TABLE modification sets it from _persistent.
        this.persistent = true;
    }

    /**
     * Compares identifier, revision, tableName and uuid, and ignores orderBy and persistent.
     * Because revision is included, one instance compared with a copy taken before a change set
     * was applied is unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        BucketImpl other = (BucketImpl) obj;
        if (this.identifier != other.identifier) {
            return false;
        }
        if (revision != other.revision) {
            return false;
        }
        if (this.tableName == null) {
            if (other.tableName != null) {
                return false;
            }
        } else if (!this.tableName.equals(other.tableName)) {
            return false;
        }
        if (this.uuid == null) {
            if (other.uuid != null) {
                return false;
            }
        } else if (!this.uuid.equals(other.uuid)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same four fields as equals, so equal instances hash alike.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        // Folds the 64-bit identifier to an int by XOR-ing its high half into its low half.
        result = 31 * result + (int) (this.identifier ^ this.identifier >>> 32);
        result = 31 * result + revision;
        result = 31 * result + (this.tableName == null ? 0 : this.tableName.hashCode());
        result = 31 * result + (this.uuid == null ? 0 : this.uuid.hashCode());
        return result;
    }

    /**
     * Deletes the row whose _id equals the modification identifier. A missing row returns 0 and is
     * added to the count without error.
     */
    private long applyDeleteModification(SQLiteDatabase database, Modification modification) {
        Preconditions.checkState(database.inTransaction(),
            "A transaction must be opened before performing operations.");

        long affected = database.delete(getQualifiedTableName(),
            String.format("%s = ?", "_id"),
            new String[] { String.valueOf(modification.getIdentifier()) });
        return affected;
    }

    /**
     * Changes only the columns present in the properties, on the row with the modification's _id.
     * It returns the number of matching rows, which is 0 if the id is absent.
     */
    private long applyUpdateModification(SQLiteDatabase database, Modification modification) {
        Preconditions.checkState(database.inTransaction(),
            "A transaction must be opened before performing operations.");
        ContentValues values = toContentValues(modification);
        Preconditions.checkState(values.size() > 0, "Values to insert must not be empty");
        long affected = database.update(getQualifiedTableName(),
            values,
            String.format("%s = ?", "_id"),
            new String[] { String.valueOf(modification.getIdentifier()) });
        return affected;

    }

    private long applyInsertModification(SQLiteDatabase database, Modification modification) {
        Preconditions.checkState(database.inTransaction(),
            "A transaction must be opened before performing operations.");

        ContentValues values = toContentValues(modification);
        Preconditions.checkState(values.size() > 0, "Values to insert must not be empty");
        // _id is forced to the modification identifier so that later UPDATE and DELETE
        // modifications find the row by the same number.
        values.put("_id", Integer.valueOf(modification.getIdentifier()));

        // insertOrThrow throws on a constraint conflict such as a duplicate _id. The exception
        // leaves the enclosing change set uncommitted, so the whole set rolls back.
        long inserted = database.insertOrThrow(getQualifiedTableName(), null, values);
        // For an integer primary key the returned row id is the _id value, so a mismatch means the
        // row was not stored under the requested id.
        Preconditions.checkState(inserted == modification.getIdentifier(),
            String.format("inserted row have unconsistent id (expected %s, found %s)",
                modification.getIdentifier(),
                inserted));
        return 1;
    }

    /**
     * Updates the bucket revision in the metadata table.
     * 
     * @return the number of affected row (1 if ok).
     */
    private long updateRevisionInMetadata(SQLiteDatabase database, int aNewRevision) {
        Preconditions.checkState(database.inTransaction(),
            "A transaction must be opened before performing operations.");
        // The field is set before the write. If the transaction rolls back afterwards,
        // applyChangeSet restores the old value.
        this.revision = aNewRevision;
        ContentValues values = new ContentValues();
        values.put("BucketRev", Integer.valueOf(aNewRevision));

        // Matches the metadata row by this bucket's _id. If the row is missing this returns 0 and
        // no error is raised.
        long affected = database.update("STREAMDATA_METADATA",
            values,
            String.format("%s = ?", "_id"),
            new String[] { String.valueOf(this.identifier) });
        return affected;
    }

    /**
     * Reads three required properties: _schema (column name to Integer type code), _sort (clauses
     * of the form "column [keyword...]") and _persistent (Boolean). It creates the table with an
     * integer primary key _id plus the quoted schema columns. It then stores the joined sort text
     * and the persistence flag in the fields and in the metadata row.
     */
    @SuppressWarnings("unchecked")
    private void applyCreateTableModification(SQLiteDatabase database, Modification createTableModification) {
        SQLiteDatabase writable = this.database.getWritableDatabase();
        Preconditions.checkState(writable.inTransaction(),
            "A transaction must be opened before performing operations.");

        // Schema: column name -> column type
        Preconditions.checkState(createTableModification.getType() == ModificationType.CREATE_TABLE.ordinal(),
            String.format("Column definition is only available for CREATE_TABLE. Cannot be applied to %s",
                createTableModification.getType()));
        Map<String, Object> schemaProperties = createTableModification.getProperties();
        Preconditions.checkNotNull(schemaProperties, "properties must not be null");
        Preconditions.checkState(schemaProperties.containsKey("_schema"),
            "Create Table modification must contain %s property",
            "_schema");
        Map<?, ?> schema = (Map<?, ?>) schemaProperties.get("_schema");
        Preconditions.checkState(schema.size() > 0, "schema must contain at least one property");

        // Sort clauses
        Preconditions.checkState(createTableModification.getType() == ModificationType.CREATE_TABLE.ordinal(),
            String.format("Column definition is only available for CREATE_TABLE. Cannot be applied to %s",
                createTableModification.getType()));
        Map<String, Object> sortProperties = createTableModification.getProperties();
        Preconditions.checkNotNull(sortProperties, "properties must not be null");
        Preconditions.checkState(sortProperties.size() > 0, "properties must contain at least one property");
        Preconditions.checkState(sortProperties.containsKey("_sort"),
            "Create Table modification must contain %s property",
            "_sort");
        List<String> sort = (List<String>) sortProperties.get("_sort");

        // Persistence flag
        Preconditions.checkState(createTableModification.getType() == ModificationType.CREATE_TABLE.ordinal(),
            String.format("Column definition is only available for CREATE_TABLE. Cannot be applied to %s",
                createTableModification.getType()));
        Map<String, Object> persistentProperties = createTableModification.getProperties();
        Preconditions.checkNotNull(persistentProperties, "properties must not be null");
        Preconditions.checkState(persistentProperties.size() > 0, "properties must contain at least one property");
        Preconditions.checkState(persistentProperties.containsKey("_persistent"),
            "Create Table modification must contain %s property",
            "_persistent");
        // The flag is set before the existence check and the CREATE TABLE, so both use the
        // database it selects. A missing Boolean value fails on unboxing.
        this.persistent = (Boolean) persistentProperties.get("_persistent");

        Preconditions.checkState(!schema.isEmpty(), "Schema must not be empty", schema);

        // Every sort clause must start with a known column, followed only by keywords
        List<String> sortClauses = sort == null ? null : new ArrayList<String>();
        if (sort != null) {
            for (String sortClause : sort) {
                // parts[0] is the column and any further parts are keywords. A clause that is
                // blank gives an empty array.
                String[] parts = splitOnWhitespace(sortClause);
                String column = parts[0];
                // Sorting is allowed only on a column declared in _schema.
                Preconditions.checkState(schema.containsKey(column),
                    "Cannot sort on %s because it is not a known column",
                    column);
                StringBuilder clause = new StringBuilder(quoteIdentifier(column));
                for (int i = 1; i < parts.length; i++) {
                    // Keywords must be letters only, so "name desc" passes and "name 1" is
                    // rejected. For example, ["name desc", "age"] becomes "name" desc,"age" with
                    // both column names quoted.
                    Preconditions.checkState(parts[i].matches("[A-Za-z]+"),
                        "Invalid sort clause %s",
                        sortClause);
                    clause.append(' ').append(parts[i]);
                }
                sortClauses.add(clause.toString());
            }
        }

        // A non-persistent bucket is looked up in the attached temporary database's sqlite_master,
        // using the unqualified table name.
        String prefix = this.persistent ? "" : this.database.getTempDatabaseName() + ".";
        Cursor cursor = writable.query(prefix + "sqlite_master",
            null,
            "type = ? and name = ?",
            new String[] { "table", this.tableName },
            null,
            null,
            null);
        boolean exists = cursor != null && cursor.getCount() == 1;
        cursor.close();
        // A table that already exists throws IllegalStateException. This is reached, for example,
        // by a CREATE_TABLE that is not first in its change set, because only a leading one
        // triggers the drop.
        Preconditions.checkState(!exists, "Cannot create table %s because it already exists.", getQualifiedTableName());

        // A HashSet is used, so the column order in CREATE TABLE follows set iteration and not the
        // _schema map's order.
        Set<String> columns = Sets.newHashSet();
        for (Map.Entry<?, ?> entry : schema.entrySet()) {
            columns.add(String.format("%s %s",
                quoteIdentifier(entry.getKey()),
                SQLUtils.convertToSQLType(((Integer) entry.getValue()).intValue())));
        }
        // For _schema {name: code} on table Zab12 this runs CREATE TABLE Zab12 (_id integer
        // primary key, "name" <type for code>).
        writable.execSQL(String.format("CREATE TABLE %s (%s integer primary key, %s)",
            getQualifiedTableName(),
            "_id",
            StringUtils.join(columns, ',')));

        String joinedSort = StringUtils.join(sortClauses, ',');
        this.orderBy = joinedSort;

        // This update goes through the database passed in, so the stored sort order and flag roll
        // back together with the table creation.
        ContentValues values = new ContentValues();
        values.put("OrderBy", this.orderBy);
        values.put("Persistent", Boolean.valueOf(this.persistent));

        database.update("STREAMDATA_METADATA",
            values,
            String.format("%s = ?", "_id"),
            new String[] { String.valueOf(this.identifier) });

    }

    /**
     * Wraps the name in double quotes and doubles any quote inside, so a"b becomes "a""b". The
     * result is always read as a column name, not as SQL.
     */
    private static String quoteIdentifier(Object name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * Splits a string on whitespace, dropping empty parts.
     * 
     * @return the parts, or null if the string is null.
     */
    private static String[] splitOnWhitespace(String text) {
        if (text == null) {
            return null;
        }
        List<String> parts = new ArrayList<String>();
        int length = text.length();
        int start = 0;
        boolean inPart = false;
        for (int i = 0; i < length; i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                if (inPart) {
                    parts.add(text.substring(start, i));
                    inPart = false;
                }
                // start moves past every whitespace character, so runs of spaces make no empty
                // parts. For example, "  name   desc " gives ["name", "desc"].
                start = i + 1;
            } else {
                inPart = true;
            }
        }
        // Adds the last part when the text does not end in whitespace.
        if (inPart) {
            parts.add(text.substring(start, length));
        }
        return parts.toArray(new String[parts.size()]);
    }

    /**
     * Convert a {@link Modification} to {@link ContentValues}.
     * 
     * @param modification The modification to convert to ContentValues.
     * @return A new instance of ContentValues containing data from the modification with
     *         corresponding primitive type. Null values are stored as NULL; values that are not
     *         of a standard type (Byte, Integer, String, etc.) are stored as value.toString().
     * @throws IllegalStateException if modification is of type CREATE_TABLE or properties size is 0.
     * @throws NullPointerException if properties are null.
     */
    public static ContentValues toContentValues(Modification modification) {
        Preconditions.checkState(modification.getType() != ModificationType.CREATE_TABLE.ordinal(),
            "Values is not available for CREATE_TABLE modification");

        Map<String, Object> properties = modification.getProperties();
        Preconditions.checkNotNull(properties, "properties must not be null");
        Preconditions.checkState(properties.size() > 0, "properties must contain at least one property");
        ContentValues values = new ContentValues(properties.size());
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            String columnName = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                values.putNull(columnName);
            } else {
                // Each boxed type maps to its own ContentValues overload, so its SQLite storage
                // class is kept.
                if (value instanceof Byte) {
                    values.put(columnName, (Byte) value);
                } else if (value instanceof Integer) {
                    values.put(columnName, (Integer) value);
                } else if (value instanceof Float) {
                    values.put(columnName, (Float) value);
                } else if (value instanceof Short) {
                    values.put(columnName, (Short) value);
                } else if (value instanceof byte[]) {
                    values.put(columnName, (byte[]) value);
                } else if (value instanceof String) {
                    values.put(columnName, (String) value);
                } else if (value instanceof Double) {
                    values.put(columnName, (Double) value);
                } else if (value instanceof Long) {
                    values.put(columnName, (Long) value);
                } else if (value instanceof Boolean) {
                    values.put(columnName, (Boolean) value);
                } else {
                    // Any other type is stored as text; for example, a Character 'x' is stored as
                    // "x".
                    values.put(columnName, value.toString());
                }
            }
        }
        return values;
    }

    /**
     * Sets LastReadTime on the bucket's metadata row to the current time in milliseconds. The
     * update runs in its own transaction, so it is not tied to any change set.
     */
    public static void updateLastReadTime(BucketImpl aBucket) {
        SQLiteDatabase database = aBucket.database.getWritableDatabase();
        database.beginTransaction();
        try {
            long now = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("LastReadTime", Long.valueOf(now));
            database.update("STREAMDATA_METADATA",
                values,
                String.format("%s = ?", "_id"),
                new String[] { String.valueOf(aBucket.identifier) });
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns "Zab12" for a persistent bucket or "<temp name>.Zab12" otherwise. The result follows
     * the current flag, so it can differ before and after a CREATE_TABLE.
     */
    private String getQualifiedTableName() {
        String tableName = this.persistent ? this.tableName : (database.getTempDatabaseName() + "." + this.tableName);
        return tableName;
    }

    /**
     * Returns every column and row of the bucket table, sorted by orderBy, and queues a
     * BucketRefreshTask. The caller owns the returned cursor and must close it.
     */
    public final Cursor query2() {
        Cursor result = database.getReadableDatabase()
            .query(getQualifiedTableName(), null, null, null, null, null, this.orderBy);
        // Refresh timestamp
        this.backgroundThread.execute(new BucketRefreshTask(this));

        // Counting runs the query before the cursor is handed out
        result.getCount();
        return result;
    }
}
