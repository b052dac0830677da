/*
 * Implements EmailDataLeakDao on Room over the emaildataleakcount table. Both read methods acquire
 * a RoomSQLiteQuery and bind its arguments on the calling side. They then pass an anonymous
 * Callable that queries, maps the cursor, and closes the cursor and releases the query in a
 * finally block. insertAll wraps the insertion adapter in a begin/set-successful/end transaction
 * and returns the adapter's row ids.
 */
package app.breach;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.dorlalin.core.entity.breach.EmailDataLeakCount;
import com.dorlalin.logic.breaches.ContactEmailDataLeaksDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method hands a Callable to CoroutinesRoom.execute together with the caller's continuation, so the query
 * runs inside that call, not here.
 */
public final class EmailDataLeakDaoImpl implements EmailDataLeakDao {
    /**
     * Read by the anonymous Callables through EmailDataLeakDaoImpl.this for both queries and
     * transactions.
     */
    public final androidx.room.RoomDatabase database;
    public final EmailDataLeakInsertionAdapter insertionAdapter;


    /**
     * Also constructs a deletion adapter and a delete-all statement, without keeping a reference
     * to either.
     */
    public EmailDataLeakDaoImpl(ContactEmailDataLeaksDatabase __roomDatabase) {
        super();
        this.database = __roomDatabase;
        this.insertionAdapter = new EmailDataLeakInsertionAdapter(__roomDatabase);
        new EmailDataLeakDeletionAdapter(__roomDatabase);
        new DeleteAllEmailDataLeaksQuery(__roomDatabase);
    }

    @Override
    public Object countDistinctContacts(kotlin.coroutines.Continuation<? super Integer> continuation) {
        // The query has no bind arguments, hence 0. Only rows with count > 0 contribute, and each
        // contactId counts once. Positive rows for contacts 7, 7 and 9 give 2.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT(contactId)) FROM emaildataleakcount where count > 0", 0);
        return androidx.room.CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() {
                Cursor cursor = androidx.room.util.DBUtil.query(EmailDataLeakDaoImpl.this.database,
                        statement,
                        false);
                try {
                    // An aggregate without GROUP BY returns one row. The null branch covers an
                    // empty cursor or a NULL value, and otherwise the boxed Integer reaches the
                    // continuation.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // Runs even if reading throws, so the cursor is closed and the query is
                    // returned to Room's pool.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByContactIds(List<Long> list, kotlin.coroutines.Continuation<? super List<EmailDataLeakCount>> continuation) {
        StringBuilder builder = new StringBuilder("SELECT * FROM emaildataleakcount WHERE contactId IN (");
        int size = list.size();
        // For contact ids [3, 5] the SQL ends "WHERE contactId IN (?,?)". An empty list leaves "IN
        // ()".
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // The argument count is one per placeholder, with no other parameters.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int index = 1;
        for (Long contactId : list) {
            // A null element binds NULL and matches no row. Others bind as 64-bit integers in list
            // order from position 1.
            if (contactId == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, contactId.longValue());
            }
            index++;
        }

        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() {
                Cursor cursor = androidx.room.util.DBUtil.query(EmailDataLeakDaoImpl.this.database,
                        statement,
                        false);
                ArrayList result;
                try {
                    // Each column is found by name, so its position in SELECT * does not matter. A
                    // missing one throws before any row is read.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int contactIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contactId");
                    int contactEmailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contactEmail");
                    int countIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int lastScannedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastScanned");
                    result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only id and contactEmail are null-checked. contactId, count and
                        // lastScanned are read straight into primitives.
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        long contactId = cursor.getLong(contactIdIndex);
                        String contactEmail = cursor.isNull(contactEmailIndex) ? null : cursor.getString(contactEmailIndex);
                        result.add(new EmailDataLeakCount(id, contactId, contactEmail, cursor.getInt(countIndex), cursor.getLong(lastScannedIndex)));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                // Reached only after the finally block has closed the cursor and released the
                // query. No match gives an empty list.
                return result;
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<EmailDataLeakCount> list, kotlin.coroutines.Continuation<? super List<Long>> continuation) {
        // The true argument is CoroutinesRoom's in-transaction flag, and the Callable also opens
        // its own transaction.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            // Inserts the rows inside a transaction and returns their row ids.
            @Override
            public Object call() {
                androidx.room.RoomDatabase db = EmailDataLeakDaoImpl.this.database;
                db.beginTransaction();
                List<Long> ids;
                try {
                    // Yields a row id for each element of list. With INSERT OR REPLACE, an element
                    // that conflicts with an existing key replaces that row.
                    ids = EmailDataLeakDaoImpl.this.insertionAdapter.insertAndReturnIdsList(list);
                    // setTransactionSuccessful() is reached only if the insert returned without throwing. The finally
                    // block runs endTransaction() in either case.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return ids;
            }
        }, continuation);
    }
}
