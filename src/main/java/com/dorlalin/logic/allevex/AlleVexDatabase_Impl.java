/*
 * Wires Room to one SQLite table, AlleVexScanResult, and hands out its DAO. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates the table and Room's master row, checks the table
 * on disk against an expected column set, and passes create, open and destructive-migration events
 * on to any registered callbacks. That helper then becomes the callback of the factory-built
 * SupportSQLiteOpenHelper. getDao creates one DAO lazily under a lock, and clearAllTables empties
 * the table in a transaction before checkpointing and vacuuming.
 */
package com.dorlalin.logic.allevex;

import androidx.room.util.DBUtil;

import app.allevex.dao.AlleVexScanDao;
import app.allevex.dao.AlleVexScanDaoImpl;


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

/**
 * Generated schema and DAO wiring for the single AlleVexScanResult table. The table definition
 * here, the expected schema in the validation step and the identity hash must all be changed
 * together.
 */
public final class AlleVexDatabase_Impl extends AlleVexDatabase {
    /**
     * Volatile so the unlocked read in getDao never sees a half-built instance; it stays null
     * until the first getDao call.
     */
    public volatile AlleVexScanDaoImpl alleVexDao;

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version is 1. The first string after the delegate is the identity hash, which
        // must equal the value createAllTables writes into room_master_table; the second is the
        // legacy hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Runs on destructive migration: drops the only table, then notifies each
                // registered callback with the same database handle.
                db.execSQL("DROP TABLE IF EXISTS `AlleVexScanResult`");
                AlleVexDatabase_Impl alleVexDatabase_impl = AlleVexDatabase_Impl.this;
                List callbacks = alleVexDatabase_impl.mCallbacks;
                // The callback list is null when none were registered, in which case the loop is
                // skipped.
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        alleVexDatabase_impl.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                AlleVexDatabase_Impl alleVexDatabase_impl = AlleVexDatabase_Impl.this;
                List callbacks = alleVexDatabase_impl.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        alleVexDatabase_impl.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database reference and the invalidation tracker are set before callbacks
                // run, so an onOpen callback can already query and observe tables.
                AlleVexDatabase_Impl.this.mDatabase = db;
                AlleVexDatabase_Impl.this.internalInitInvalidationTracker(db);
                List callbacks = AlleVexDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        AlleVexDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Column arguments are name, type, not-null, primary-key position, default and
                // origin. id has key position 1 and the others 0, so id alone is the primary key.
                HashMap hashMap = new HashMap(3);
                hashMap.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                hashMap.put("accessPoints", new androidx.room.util.TableInfo.Column("accessPoints", "TEXT", true, 0, null, 1)); HashSet foreignKeys = new HashSet(0);
                androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("AlleVexScanResult", hashMap, foreignKeys, new HashSet(0));
                // Reads what the file actually holds; equality covers columns, foreign keys and
                // indices, and all three must agree.
                androidx.room.util.TableInfo existing = androidx.room.util.TableInfo.read(db, "AlleVexScanResult");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A failed result carries both table dumps, so the mismatch can be read from the
                // message.
                return new RoomOpenHelper.ValidationResult(false, "AlleVexScanResult(com.dorlalin.core.entity.allevex.AlleVexScanResult).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }

            @Override
            public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Types, NOT NULL flags and the key here must stay in step with the map in
                // onValidateSchema, or the next open fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AlleVexScanResult` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `accessPoints` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash that Room compares with the one given to the
                // helper to detect schema changes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0fb2deed28e98df73feb241eed147c8')");
            }

            @Override
            public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Clears full-text-search sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }
        }, "d0fb2deed28e98df73feb241eed147c8", "2062411e0a13c472f62868a33defa5f3");
        // The Room helper becomes the SQLite callback, so open, create and upgrade events reach
        // the delegate above.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(AlleVexScanDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // AlleVexScanResult is the only table named here, and both maps are empty.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "AlleVexScanResult");
    }

    @Override
    public final List getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        // No automatic migrations exist, so the spec map is not consulted.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final AlleVexScanDao getDao() {
        if (this.alleVexDao != null) {
            return this.alleVexDao;
        }
        synchronized (this) {
            // Checked again under the lock, so threads that both passed the first check still
            // create only one DAO.
            if (this.alleVexDao == null) {
                this.alleVexDao = new AlleVexScanDaoImpl(this);
            }
            return this.alleVexDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless Room was configured to allow it.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AlleVexScanResult`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes logged pages back to the
            // main file; the cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
