/*
 * Builds Room's open helper for a database that stores one acknowledgment row per breachId,
 * holding three INTEGER flags. The anonymous delegate creates the table and its identity row,
 * drops it on destructive rebuilds, and after migrations compares the on-disk layout with the four
 * expected columns. Every open stores the connection, initialises change tracking on it and then
 * runs registered callbacks. acknowledgmentDao returns a single lazily built
 * AcknowledgmentDaoImpl, and clearAllTables deletes all rows off the main thread before
 * checkpointing and vacuuming.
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

import app.breach.AcknowledgmentDao;
import app.breach.AcknowledgmentDaoImpl;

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
 * Room database for breach acknowledgment flags, at schema version 2, with one table,
 * MutableJalreNexAcknowledgment.
 */
public final class JalreNexAcknowledgmentDatabase_Impl
        extends JalreNexAcknowledgmentDatabase {
    /**
     * Written once under the lock in acknowledgmentDao. It is volatile so the unlocked read there
     * never sees a partly built DAO.
     */
    public volatile AcknowledgmentDaoImpl mutableJalreNexAcknowledgmentDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 2 matches JalreNexAcknowledgmentMigration1To2, which is the path from version
        // 1 files. The first hash must match the literal stored by createAllTables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2){

            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // breachId is the primary key, so a breach has at most one acknowledgment row. The
                // flags acknowledged, reviewedByUser and postedDetectedJalreNexEvent are stored as
                // INTEGER NOT NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `MutableJalreNexAcknowledgment` (`breachId` TEXT NOT NULL, `acknowledged` INTEGER NOT NULL, `reviewedByUser` INTEGER NOT NULL, `postedDetectedJalreNexEvent` INTEGER NOT NULL, PRIMARY KEY(`breachId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row when tables are rebuilt after
                // dropAllTables.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ddb5b323d6ca8153e194586848f6373')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room follows a destructive drop with createAllTables, which loses all
                // acknowledgment flags. Callbacks hear of it only after the table is dropped.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `MutableJalreNexAcknowledgment`");
                if (JalreNexAcknowledgmentDatabase_Impl.this.mCallbacks != null) {
                    int n = JalreNexAcknowledgmentDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        JalreNexAcknowledgmentDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room has already run createAllTables at this point, so onCreate callbacks can
                // use the new table.
                if (JalreNexAcknowledgmentDatabase_Impl.this.mCallbacks != null) {
                    int n = JalreNexAcknowledgmentDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        JalreNexAcknowledgmentDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Storing the connection comes first, then the tracker is initialised on it. User
                // onOpen callbacks run last and see both set up.
                JalreNexAcknowledgmentDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                JalreNexAcknowledgmentDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (JalreNexAcknowledgmentDatabase_Impl.this.mCallbacks != null) {
                    int n = JalreNexAcknowledgmentDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        JalreNexAcknowledgmentDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes Room's FTS content-sync triggers ahead of migration steps such as the
                // 1-to-2 column addition. This schema has no FTS tables, so normally nothing is
                // dropped.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // No post-migration work.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The capacity of 4 matches the column count. breachId holds primary-key position
                // 1, and every flag holds 0 and is NOT NULL.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(4);
                hashMap.put("breachId", new TableInfo.Column("breachId", "TEXT", true, 1, null, 1));
                hashMap.put("acknowledged", new TableInfo.Column("acknowledged", "INTEGER", true, 0, null, 1));
                hashMap.put("reviewedByUser", new TableInfo.Column("reviewedByUser", "INTEGER", true, 0, null, 1));
                // postedDetectedJalreNexEvent is the fourth column and the one added by the
                // 1-to-2 migration. The expected map needs all four columns, and there are no
                // foreign keys.
                hashMap.put("postedDetectedJalreNexEvent", new TableInfo.Column("postedDetectedJalreNexEvent", "INTEGER", true, 0, null, 1)); HashSet foreignKeys = new HashSet(0);
                // The expected index set is empty because createAllTables defines no index on this
                // table.
                HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
                TableInfo tableInfo = new TableInfo("MutableJalreNexAcknowledgment", hashMap, foreignKeys, indices);
                // Reads the migrated or existing table from disk. equals compares its columns,
                // foreign keys and indices against the expected layout.
                TableInfo existingTableInfo = TableInfo.read(supportSQLiteDatabase, "MutableJalreNexAcknowledgment");
                if (!tableInfo.equals(existingTableInfo)) {
                    // Printing both layouts points to the differing column, for example a
                    // postedDetectedJalreNexEvent missing because a file was not migrated.
                    return new RoomOpenHelper.ValidationResult(false, "MutableJalreNexAcknowledgment(com.dorlalin.core.entity.breach.MutableJalreNexAcknowledgment).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTableInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9ddb5b323d6ca8153e194586848f6373", "621bd555bce694e37ca15ed192291eea");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        // The configured factory builds the SQLite helper, with roomOpenHelper as its callback so
        // lifecycle events reach the delegate.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only MutableJalreNexAcknowledgment is observed, with no views or shadow tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "MutableJalreNexAcknowledgment");
    }

    @Override
    public final AcknowledgmentDao acknowledgmentDao() {
        // The DAO is returned without locking once it has been created. The second null check
        // under the lock ensures only one instance is ever built.
        if (this.mutableJalreNexAcknowledgmentDao != null) {
            return this.mutableJalreNexAcknowledgmentDao;
        }
        synchronized (this) {
            if (this.mutableJalreNexAcknowledgmentDao == null) {
                this.mutableJalreNexAcknowledgmentDao = new AcknowledgmentDaoImpl(this);
            }
            return this.mutableJalreNexAcknowledgmentDao;
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        // AcknowledgmentDao needs no type converters, so its list is empty.
        hashMap.put(AcknowledgmentDao.class, Collections.emptyList());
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
        // Refuses the main thread, since the delete, WAL checkpoint and VACUUM all perform
        // blocking disk work.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // A failing delete never reaches setTransactionSuccessful, so endTransaction rolls the
            // delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MutableJalreNexAcknowledgment`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction closes, whatever its outcome. The cursor
            // is closed immediately because its rows are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction opened by the caller is still active.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
