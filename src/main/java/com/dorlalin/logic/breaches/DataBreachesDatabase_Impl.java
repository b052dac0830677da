/*
 * Gives Room a RoomOpenHelper delegate that creates, drops or validates the fourteen-column
 * MutableJalreNex table and passes that delegate to the configured SQLite helper factory. On a new
 * file, createAllTables writes the table, its index and the identity row, and registered onCreate
 * callbacks run after that. On an upgrade with migrations, the delegate clears FTS triggers first
 * and checks the resulting layout afterwards. Each open stores the connection in mDatabase, starts
 * change tracking on it and then notifies callbacks. breachDao builds one MutableJalreNexDaoImpl
 * per database instance on first use, and clearAllTables removes every row inside a transaction
 * before checkpointing and vacuuming.
 */
package com.dorlalin.logic.breaches;

import androidx.room.util.DBUtil;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.breach.MutableJalreNexDao;
import app.breach.MutableJalreNexDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


import androidx.room.migration.AutoMigrationSpec;

/**
 * Room database for breach records at schema version 3, with one table, MutableJalreNex.
 */
public final class DataBreachesDatabase_Impl
        extends DataBreachesDatabase {
    /**
     * Published by breachDao under the lock. Being volatile lets the unlocked fast path in
     * breachDao see either null or a complete DAO.
     */
    public volatile MutableJalreNexDaoImpl mutableJalreNexDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 3 is the value Room weighs against the file's stored version. The first hash
        // must equal the identity literal written by createAllTables, and the second is also
        // accepted when Room checks identity on open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3){

            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is NOT NULL with no default, so each insert must supply all
                // fourteen values. The date fields and userBreachDataTypes are stored as TEXT,
                // count and confidence as INTEGER, and uuid alone forms the primary key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `MutableJalreNex` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `sourceType` TEXT NOT NULL, `publishDate` TEXT NOT NULL, `breachDate` TEXT NOT NULL, `description` TEXT NOT NULL, `site` TEXT NOT NULL, `count` INTEGER NOT NULL, `confidence` INTEGER NOT NULL, `severity` TEXT NOT NULL, `userBreachDataTypes` TEXT NOT NULL, `iconURL` TEXT NOT NULL, `compromisedEmail` TEXT NOT NULL, `jalreNexId` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
                // The composite index is non-unique, so the same email and jalreNexId pair may
                // appear under different uuids. Lookups by compromisedEmail alone can use it as
                // the leading column.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_MutableJalreNex_compromisedEmail_jalreNexId` ON `MutableJalreNex` (`compromisedEmail`, `jalreNexId`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Replacing rather than inserting leaves exactly one identity row, even if this
                // method runs again after a destructive drop.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e84439b10001148257330df9791f9b76')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room calls this on a destructive rebuild and then calls createAllTables, so the
                // table comes back empty. Callbacks are informed after the drop has run.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `MutableJalreNex`");
                if (DataBreachesDatabase_Impl.this.mCallbacks != null) {
                    int n = DataBreachesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        DataBreachesDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room runs createAllTables before this method, so onCreate callbacks already see
                // the new table.
                if (DataBreachesDatabase_Impl.this.mCallbacks != null) {
                    int n = DataBreachesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        DataBreachesDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is assigned before the invalidation tracker is initialised on it.
                // This ordering means user onOpen callbacks, which run last, find both in place.
                DataBreachesDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                DataBreachesDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (DataBreachesDatabase_Impl.this.mCallbacks != null) {
                    int n = DataBreachesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        DataBreachesDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Clears Room's FTS sync triggers before any migration step runs. No FTS table is
                // defined here, so this usually finds nothing to drop.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // No post-migration work.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The capacity of 14 matches the column count. Each entry records the SQL type and
                // NOT NULL flag, and gives uuid primary-key position 1 and every other column 0.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(14);
                hashMap.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 0, null, 1));
                hashMap.put("publishDate", new TableInfo.Column("publishDate", "TEXT", true, 0, null, 1));
                hashMap.put("breachDate", new TableInfo.Column("breachDate", "TEXT", true, 0, null, 1));
                hashMap.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap.put("site", new TableInfo.Column("site", "TEXT", true, 0, null, 1));
                hashMap.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap.put("confidence", new TableInfo.Column("confidence", "INTEGER", true, 0, null, 1));
                hashMap.put("severity", new TableInfo.Column("severity", "TEXT", true, 0, null, 1));
                hashMap.put("userBreachDataTypes", new TableInfo.Column("userBreachDataTypes", "TEXT", true, 0, null, 1));
                hashMap.put("iconURL", new TableInfo.Column("iconURL", "TEXT", true, 0, null, 1));
                hashMap.put("compromisedEmail", new TableInfo.Column("compromisedEmail", "TEXT", true, 0, null, 1));
                // jalreNexId, the last of the fourteen columns, goes in here. The table has no
                // FOREIGN KEY clause, so the key set must describe none.
                hashMap.put("jalreNexId", new TableInfo.Column("jalreNexId", "TEXT", true, 0, null, 1)); HashSet foreignKeys = new HashSet(0);
                HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(1);
                // The expected index must agree with the one in createAllTables on name,
                // non-uniqueness, the column order compromisedEmail then jalreNexId, and ascending
                // sort.
                indices.add(new TableInfo.Index("index_MutableJalreNex_compromisedEmail_jalreNexId", false, Arrays.asList("compromisedEmail", "jalreNexId"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo = new TableInfo("MutableJalreNex", hashMap, foreignKeys, indices);
                // The existing table is read from the open file. A difference in any column, index
                // or foreign key makes equals return false.
                TableInfo existingTableInfo = TableInfo.read(supportSQLiteDatabase, "MutableJalreNex");
                if (!tableInfo.equals(existingTableInfo)) {
                    // The message embeds the expected and found layouts so a failed migration
                    // shows exactly which columns or indices differ.
                    return new RoomOpenHelper.ValidationResult(false, "MutableJalreNex(com.dorlalin.core.entity.breach.MutableJalreNex).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTableInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e84439b10001148257330df9791f9b76", "6cbad98fb83ab5c57a01816c5a859434");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        // roomOpenHelper becomes the SQLite helper's callback, which routes create, upgrade and
        // open events through the delegate.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Change tracking covers MutableJalreNex only, with no views or shadow tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "MutableJalreNex");
    }

    @Override
    public final MutableJalreNexDao breachDao() {
        // Once the DAO exists, this read returns it without locking. The null check repeated under
        // the lock keeps two racing callers from creating two DAOs.
        if (this.mutableJalreNexDao != null) {
            return this.mutableJalreNexDao;
        }
        synchronized (this) {
            if (this.mutableJalreNexDao == null) {
                this.mutableJalreNexDao = new MutableJalreNexDaoImpl(this);
            }
            return this.mutableJalreNexDao;
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        // The breach DAO requires no type converters, because every column maps to plain TEXT or
        // INTEGER.
        hashMap.put(MutableJalreNexDao.class, Collections.emptyList());
        return hashMap;
    }

    // No auto-migrations.
    @Override
    public final List getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since deleting every row and vacuuming block on disk
        // work.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction. If it throws, setTransactionSuccessful is never
            // reached and endTransaction rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MutableJalreNex`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs whether or not the delete committed. The returned cursor is
            // closed immediately because only the checkpoint itself matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is not allowed inside a transaction, so it runs only if no outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
