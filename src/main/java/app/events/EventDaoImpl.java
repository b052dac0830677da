/*
 * Room data access for stored analytics events in event_table, which has timestamp and Event
 * columns. The constructor builds three shared write statements once, while getAll builds a fresh
 * query on each call. Every method first asserts that it is not inside a suspending transaction.
 * Each write runs in its own transaction, so a write that throws is rolled back.
 */
package app.events;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventDaoImpl implements EventDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<EventEntity> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<EventEntity> deleteAdapter;
    private final SharedSQLiteStatement deleteAllQuery;

    public EventDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EventInsertAdapter(roomDatabase);
        this.deleteAdapter = new EventDeleteAdapter(roomDatabase);
        this.deleteAllQuery = new DeleteAllEventsQuery(roomDatabase);
    }

    @Override
    public void insert(final EventEntity event) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(event);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<EventEntity> getAll() {
        // Returns the oldest events first, in ascending timestamp order. The 0 means the query has
        // no bound arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM event_table ORDER BY timestamp ASC", 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int eventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Event");
            // Sized from the cursor count. An empty table gives an empty list, not null.
            final List<EventEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new EventEntity(cursor.getLong(timestampIndex), cursor.getString(eventIndex)));
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query released even if a column lookup throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void delete(final List<EventEntity> events) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Deletes one row per entity, matching on timestamp only. The Event text is never
            // compared, and an entity whose timestamp is not stored deletes nothing.
            deleteAdapter.handleMultiple(events);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = deleteAllQuery.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The shared statement is released outside the transaction block, so it returns for
            // reuse even when the transaction throws.
            deleteAllQuery.release(statement);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
