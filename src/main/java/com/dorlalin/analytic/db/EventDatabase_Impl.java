/*
 * Builds the Room open helper for a version-1 schema whose single table, event_table, is keyed by
 * timestamp, and supplies the DAO, invalidation tracker and table clearing for it. The delegate
 * passed to RoomOpenHelper creates the tables and validates the schema. On open, it records the
 * database and starts invalidation tracking before any user callback runs. getEventDao lazily
 * creates one EventDaoImpl that all callers share, and clearAllTables empties event_table off the
 * main thread.
 */
package com.dorlalin.analytic.db;

import androidx.room.util.DBUtil;

import app.events.EventDao;
import app.events.EventDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

public final class EventDatabase_Impl
extends EventDatabase {
    /**
     * Written once under the lock in getEventDao; volatile so a thread that sees it non-null also
     * sees the fully built EventDaoImpl.
     */
    public volatile EventDaoImpl dao;

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The schema version is 1. The first hash string equals the identity hash that
        // createAllTables stores in room_master_table, and RoomOpenHelper compares the two on
        // open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1){

            @Override
            public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Drops the only table, then tells each registered callback about the destructive
                // migration; the null check covers a database built without callbacks.
                db.execSQL("DROP TABLE IF EXISTS `event_table`");
                EventDatabase_Impl database = EventDatabase_Impl.this;
                if (database.mCallbacks != null) {
                    int size = database.mCallbacks.size();
                    for (int i = 0; i < size; ++i) {
                        EventDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                EventDatabase_Impl database = EventDatabase_Impl.this;
                if (database.mCallbacks != null) {
                    int size = database.mCallbacks.size();
                    for (int i = 0; i < size; ++i) {
                        EventDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database must be stored and tracking started before the callbacks' onOpen,
                // so callbacks that query through this database find it ready.
                EventDatabase_Impl.this.mDatabase = db;
                EventDatabase_Impl.this.internalInitInvalidationTracker(db);
                EventDatabase_Impl database = EventDatabase_Impl.this;
                if (database.mCallbacks != null) {
                    int size = database.mCallbacks.size();
                    for (int i = 0; i < size; ++i) {
                        EventDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Clears Room's FTS content-sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected schema of event_table with the one found in the database
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Expected columns: timestamp is INTEGER NOT NULL at primary-key position 1, and
                // Event is TEXT NOT NULL at position 0, meaning outside the key. There are no
                // foreign keys or indices.
                HashMap columns = new HashMap<>(2);
                columns.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
                columns.put("Event", new androidx.room.util.TableInfo.Column("Event", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("event_table", columns, foreignKeys, indices);
                androidx.room.util.TableInfo existing = androidx.room.util.TableInfo.read(db, "event_table");
                // Any difference, for example a missing Event column or a nullable timestamp,
                // fails validation with both table descriptions in the message.
                if (!expected.equals(existing)) {
                    StringBuilder stringBuilder = new StringBuilder("event_table(com.dorlalin.analytic.db.Event).\n Expected:\n");
                    stringBuilder.append(expected);
                    stringBuilder.append("\n Found:\n");
                    stringBuilder.append(existing);
                    return new RoomOpenHelper.ValidationResult(false, stringBuilder.toString());
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Because timestamp is the primary key, no two rows can share a timestamp value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event_table` (`timestamp` INTEGER NOT NULL, `Event` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id makes each run replace the same single row instead of adding one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce17d6f89e0902bcf7b0332e5ba66914')");
            }
        }, "ce17d6f89e0902bcf7b0332e5ba66914", "f538b3030987ae41f304be737e100027");
        // The configured factory builds the real helper with the database name and this
        // RoomOpenHelper as its callback, which wires the delegate methods above into open and
        // upgrade.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // EventDao maps to an empty list, so it needs no type converters.
        HashMap<Class<?>, List<Class<?>>> daoTypes = new HashMap<>();
        daoTypes.put(EventDao.class, Collections.emptyList());
        return daoTypes;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views; only event_table is tracked for changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "event_table");
    }

    @Override
    public final List getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        // No automatic migrations exist, so no specs are required either.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final EventDao getEventDao() {
        // This fast path skips the lock once the DAO exists; the second check inside synchronized
        // stops two threads from each building one.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new EventDaoImpl(this);
            }
            return this.dao;
        }
    }

    @Override
    public void clearAllTables() {
        // This is blocking database work, so a call from the main thread is rejected.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `event_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletion into the main
            // file. VACUUM runs only outside any enclosing transaction, because SQLite refuses
            // VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
