/*
 * Keeps the bucket metadata table. Each row holds a key's hashCode, the key in Java-serialized
 * form, the bucket UUID, the revision, the sort order and the persistence flag. Find and create
 * requests are posted to one background TaskQueueThread while the caller blocks on a
 * SettableFuture. Hash codes can collide, so findBucket deserializes each candidate row and
 * compares it with equals. Rows of non-persistent buckets are deleted when the database is created
 * and on close. releaseAll deletes and recreates the database once the file passes 75% of the
 * maximum size.
 */
package com.fenrero.android.streamdata.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.SettableFuture;
import com.fenrero.android.streamdata.internal.metadata.MetadataDatabaseHelper;

import org.apache.commons.lang3.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ExecutionException;

public final class SqlBucketStore implements BucketManager {

    public final long insertBucketMetadata(Serializable aKey, String aBucketId) throws IOException {
        int hashCode = aKey.hashCode();
        ContentValues values = new ContentValues();
        values.put("KeyHashCode", Integer.valueOf(hashCode));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(aKey);
        byte[] array = baos.toByteArray();
        oos.close();
        baos.close();
        values.put("KeyValue", array);
        values.put("BucketUUID", aBucketId.toString());
        // Revision -1 marks a bucket with no change set applied yet, so any later revision passes
        // the revision check in applyChangeSet.
        values.put("BucketRev", Integer.valueOf(-1));

        // insert returns the new row id, or -1 on failure. The BucketImpl constructor rejects -1
        // because it requires an id above 0.
        long insert = database.getWritableDatabase().insert("STREAMDATA_METADATA", null, values);
        return insert;
    }

    /**
     * Returns every row sharing the hash code, from 0 rows upwards and including collisions of
     * different keys.
     */
    public final Cursor queryByKeyHashCode(int aHashCode) {
        Cursor cursor = database.getReadableDatabase()
            .query("STREAMDATA_METADATA",
                null,
                String.format("%s = ?", "KeyHashCode"),
                new String[] { String.valueOf(aHashCode) },
                null,
                null,
                null);
        // Counting runs the query on the calling thread
        cursor.getCount();
        return cursor;
    }

    /**
     * The non-persistent rows are deleted while the helper is still open; after that the helper is
     * closed and the queue thread interrupted.
     */
    @Override
    public final void close() {
        deleteNonPersistentBuckets();
        this.database.close();
        this.backgroundThread.interrupt();
    }

    public final Context context;

    public MetadataDatabaseHelper database;

    public final TaskQueueThread backgroundThread;

    public final Long maxDbSize;

    public final String databaseName;

    public SqlBucketStore(String aDatabaseName, long aMaxDbSize, Context aContext) {
        Preconditions.checkNotNull(aContext, "anApplicationContext cannot be null");
        Preconditions.checkArgument(StringUtils.isNotBlank(aDatabaseName), "aDatabaseName cannot be blank");
        // Allows only letters, digits and underscores; a blank name was already rejected above.
        Preconditions.checkArgument(aDatabaseName.matches("^[a-zA-Z0-9_]*$"),
            "Invalid database name %s. Should match regular expression %s",
            aDatabaseName,
            "^[a-zA-Z0-9_]*$");
        Preconditions.checkArgument(aMaxDbSize > 0, "aMaxDbSize must  be > 0");
        this.context = aContext;
        // The thread is started before createDatabase so that lookups can be queued as soon as
        // construction ends.
        this.backgroundThread = new TaskQueueThread(String.format("ContinuousQueryThread"));
        this.backgroundThread.start();
        this.databaseName = aDatabaseName;
        this.maxDbSize = Long.valueOf(aMaxDbSize);

        createDatabase();
    }

    @Override
    public final Bucket getBucket(Serializable aKey) {
        Bucket result = findBucket(aKey);

        if (result == null) {
            result = Bucket.EMPTY;
        }

        return result;
    }

    /**
     * Blocks until the background lookup finishes. It then walks the matching rows and builds a
     * BucketImpl from the first row whose deserialized key equals aKey.
     */
    private Bucket findBucket(Serializable aKey) {
        BucketImpl result = null;
        Preconditions.checkNotNull(aKey, "aKey can not be null");

        final int hashCode = aKey.hashCode();
        final SettableFuture<Cursor> future = SettableFuture.create();
        this.backgroundThread.execute(new FindBucketTask(this, future, hashCode));
        Cursor cursor = null;
        try {
            cursor = future.get();

            if (cursor != null) {
                // retrieve the column indexes from the metadata table
                int idColumnIndex = cursor.getColumnIndexOrThrow("_id");
                int keyValueColumnIndex = cursor.getColumnIndexOrThrow("KeyValue");
                int bucketUuidColumnIndex = cursor.getColumnIndexOrThrow("BucketUUID");
                int bucketRevColumnIndex = cursor.getColumnIndexOrThrow("BucketRev");
                int orderByColumnIndex = cursor.getColumnIndexOrThrow("OrderBy");

                boolean hasNext = cursor.moveToFirst();
                while (hasNext) {
                    try {
                        /*
                         * compare each entry in the collection
                         */
                        byte[] blob = cursor.getBlob(keyValueColumnIndex);
                        Preconditions.checkNotNull(blob, "aBlob cannot be null");
                        ByteArrayInputStream bais = new ByteArrayInputStream(blob);
                        ObjectInputStream ois = new ObjectInputStream(bais);
                        Object readObject = ois.readObject();
                        ois.close();
                        bais.close();
                        // Equal hash codes do not mean equal keys, so the stored key is checked
                        // with equals.
                        if (aKey.equals(readObject)) {
                            String bucketId = cursor.getString(bucketUuidColumnIndex);
                            int rev = cursor.getInt(bucketRevColumnIndex);
                            long id = cursor.getLong(idColumnIndex);
                            String orderBy = cursor.getString(orderByColumnIndex);
                            result =
                                new BucketImpl(database, id, bucketId, rev, orderBy, this.backgroundThread);
                            break;
                        }

                    } catch (Exception e) {
                        // unreadable stored key: go on with the next row
                    }
                    hasNext = cursor.moveToNext();
                }

            }
        } catch (InterruptedException e) {
            // interrupted while waiting: the flag is kept and no bucket is returned
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            // metadata could not be read: no bucket is returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public final Bucket getBucket(Serializable aKey, String aBucketId) throws InterruptedException, ExecutionException {

        SettableFuture<Long> future = SettableFuture.create();
        // Create task
        this.backgroundThread.execute(new CreateBucketTask(this, aKey, aBucketId, future));
        Long generatedId = future.get();

        // Get back id and create bucket
        Preconditions.checkNotNull(generatedId, "Unable to create repository metadata");
        // Nothing checks for an existing row for the key, so calling this twice leaves two rows,
        // and findBucket returns the first one it reads. The new bucket starts at revision -1 with
        // no sort order.
        return new BucketImpl(database, generatedId.longValue(), aBucketId, -1, null, this.backgroundThread);
    }

    /**
     * For example, a maximum of 1000000 bytes gives a trigger of 750000, so an 800000-byte file
     * causes the database to be deleted and recreated.
     */
    @Override
    public final void releaseAll() {
        /*
         * get disk usage
         */
        SQLiteDatabase database = this.database.getReadableDatabase();
        long diskUsage = this.context.getDatabasePath(databaseName).length();
        long maxUsage = database.getMaximumSize();
        long triggerLimit = (long) (maxUsage * 0.75);

        if (diskUsage > triggerLimit) {
            database.close();
            this.database.close();
            // Clearing the field is required because createDatabase checks that database is null.
            this.database = null;
            // Deleting the file removes every bucket's metadata row and table.
            this.context.deleteDatabase(databaseName);

            createDatabase();
        }

    }

    /**
     * Matches rows whose Persistent flag was written as false, which SQLite stores as 0. Rows with
     * no Persistent value are NULL and are not deleted.
     */
    private int deleteNonPersistentBuckets() {

        SQLiteDatabase db = this.database.getWritableDatabase();

        int deleted = db.delete("STREAMDATA_METADATA",
            String.format("%s = ?", "Persistent"),
            new String[] { "0" });

        return deleted;
    }

    /**
     * Creates the database, attaches the temporary database and removes non-persistent buckets.
     * 
     * @precondition database == null
     */
    private void createDatabase() {
        Preconditions.checkState(database == null, "Database already created");
        this.database = new MetadataDatabaseHelper(context, databaseName, this.maxDbSize);
        // The temporary database is attached before the deletion and before any bucket can qualify
        // a table name with it.
        this.database.attachTempDatabase();

        deleteNonPersistentBuckets();
    }
}
