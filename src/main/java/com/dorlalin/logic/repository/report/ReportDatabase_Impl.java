package com.dorlalin.logic.repository.report;

import androidx.room.util.DBUtil;

import app.report.ReportDaoImpl;
import app.report.StatQueries;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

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
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

public final class ReportDatabase_Impl extends ReportDatabase {

    /**
     * Lazily created DAO; volatile so reportDao's unlocked read never sees a partly built object.
     */
    public volatile ReportDaoImpl _reportDaoImpl;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 has no earlier versions, and this class supplies no migrations. The first hash
        // after the delegate must stay equal to the one inserted into room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(
                1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // id is a text primary key, so callers must supply unique ids; account and
                        // operationIdentifier are the only nullable columns, and date is stored as
                        // an integer.
                        db.execSQL(
                                "CREATE TABLE IF NOT EXISTS `ReadStat` (`id` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `operationName` TEXT NOT NULL, `date` INTEGER NOT NULL, `dataCount` INTEGER NOT NULL, `isActivityScan` INTEGER NOT NULL, `visibilityContext` TEXT NOT NULL, `scanGroupId` TEXT NOT NULL, `account` TEXT, `operationIdentifier` TEXT, PRIMARY KEY(`id`))");
                        // The index leads with serviceType, then date, then operationName, so
                        // filters on serviceType, optionally narrowed by date, can use it, while a
                        // filter on date alone cannot.
                        db.execSQL(
                                "CREATE INDEX IF NOT EXISTS `index_ReadStat_serviceType_date_operationName` ON `ReadStat` (`serviceType`, `date`, `operationName`)");
                        // Same key layout as ReadStat; error is nullable and success is stored as
                        // an integer flag.
                        db.execSQL(
                                "CREATE TABLE IF NOT EXISTS `ResolveStat` (`id` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `operationName` TEXT NOT NULL, `date` INTEGER NOT NULL, `resolvedCount` INTEGER NOT NULL, `success` INTEGER NOT NULL, `error` TEXT, `visibilityContext` TEXT NOT NULL, `account` TEXT, `operationIdentifier` TEXT, PRIMARY KEY(`id`))");
                        // Same column order as the ReadStat index, so equivalent queries on either
                        // table can use their index alike.
                        db.execSQL(
                                "CREATE INDEX IF NOT EXISTS `index_ResolveStat_serviceType_date_operationName` ON `ResolveStat` (`serviceType`, `date`, `operationName`)");
                        db.execSQL(
                                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // A fixed-id INSERT OR REPLACE keeps one identity row; changing this hash
                        // without changing the one passed to RoomOpenHelper makes Room reject the
                        // file.
                        db.execSQL(
                                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd85ba943beafd553bae00d97d6ee9d38')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        // Only the two data tables are dropped, and room_master_table stays;
                        // callbacks then learn of the destructive migration.
                        db.execSQL("DROP TABLE IF EXISTS `ReadStat`");
                        db.execSQL("DROP TABLE IF EXISTS `ResolveStat`");
                        // A local copy makes the null check and the loop use the same list.
                        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                        if (_callbacks != null) {
                            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                                _callbacks.get(_i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // Only notifies callbacks; the tables themselves are made in
                        // createAllTables.
                        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                        if (_callbacks != null) {
                            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                                _callbacks.get(_i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                        if (_callbacks != null) {
                            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                                _callbacks.get(_i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPostMigrate(final SupportSQLiteDatabase db) {}

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        // Runs before migrations are applied to the file.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            SupportSQLiteDatabase db) {
                        // In each Column, the boolean means NOT NULL and the fourth argument is
                        // the primary-key position: 1 for id, 0 elsewhere.
                        final HashMap<String, TableInfo.Column> _columnsReadStat =
                                new HashMap<String, TableInfo.Column>(10);
                        _columnsReadStat.put("id", new TableInfo.Column("id", "TEXT", true, 1,
                                null, 1));
                        _columnsReadStat.put("serviceType", new TableInfo.Column("serviceType",
                                "TEXT", true, 0, null, 1));
                        _columnsReadStat.put("operationName", new TableInfo.Column("operationName",
                                "TEXT", true, 0, null, 1));
                        _columnsReadStat.put("date", new TableInfo.Column("date", "INTEGER", true,
                                0, null, 1));
                        _columnsReadStat.put("dataCount", new TableInfo.Column("dataCount",
                                "INTEGER", true, 0, null, 1));
                        _columnsReadStat.put("isActivityScan", new TableInfo.Column(
                                "isActivityScan", "INTEGER", true, 0, null, 1));
                        _columnsReadStat.put("visibilityContext", new TableInfo.Column(
                                "visibilityContext", "TEXT", true, 0, null, 1));
                        _columnsReadStat.put("scanGroupId", new TableInfo.Column("scanGroupId",
                                "TEXT", true, 0, null, 1));
                        // false matches the nullable account column in CREATE TABLE; making it NOT
                        // NULL in only one of the two places fails validation.
                        _columnsReadStat.put("account", new TableInfo.Column("account", "TEXT",
                                false, 0, null, 1));
                        _columnsReadStat.put("operationIdentifier",
                                new TableInfo.Column("operationIdentifier", "TEXT", false, 0, null,
                                        1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysReadStat =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesReadStat =
                                new HashSet<TableInfo.Index>(1);
                        // TableInfo equality includes indices, so the name, column order and
                        // ascending sort must match createAllTables exactly.
                        _indicesReadStat.add(new TableInfo.Index(
                                "index_ReadStat_serviceType_date_operationName", false, Arrays.asList(
                                "serviceType", "date", "operationName"), Arrays.asList("ASC", "ASC", "ASC")));
                        final TableInfo _infoReadStat = new TableInfo("ReadStat",
                                _columnsReadStat, _foreignKeysReadStat, _indicesReadStat);
                        // Reads the actual columns, keys and indices of ReadStat from the open
                        // file.
                        final TableInfo _existingReadStat = TableInfo.read(db, "ReadStat");
                        if (!_infoReadStat.equals(_existingReadStat)) {
                            // A mismatch returns at once with both descriptions, so ResolveStat is
                            // not checked in that case.
                            return new RoomOpenHelper.ValidationResult(false, "ReadStat(com.dorlalin.core.entity.report.ReadStat).\n"
                                    + " Expected:\n" + _infoReadStat + "\n"
                                    + " Found:\n" + _existingReadStat);
                        }
                        // Same structure as ReadStat, except that resolvedCount, success and error
                        // take the place of dataCount, isActivityScan and scanGroupId.
                        final HashMap<String, TableInfo.Column> _columnsResolveStat =
                                new HashMap<String, TableInfo.Column>(10);
                        _columnsResolveStat.put("id", new TableInfo.Column("id", "TEXT", true,
                                1, null, 1));
                        _columnsResolveStat.put("serviceType", new TableInfo.Column("serviceType",
                                "TEXT", true, 0, null, 1));
                        _columnsResolveStat.put("operationName", new TableInfo.Column("operationName",
                                "TEXT", true, 0, null, 1));
                        _columnsResolveStat.put("date", new TableInfo.Column("date", "INTEGER", true,
                                0, null, 1));
                        _columnsResolveStat.put("resolvedCount", new TableInfo.Column("resolvedCount",
                                "INTEGER", true, 0, null, 1));
                        _columnsResolveStat.put("success", new TableInfo.Column("success", "INTEGER",
                                true, 0, null, 1));
                        // error is the only nullable column specific to ResolveStat.
                        _columnsResolveStat.put("error", new TableInfo.Column("error", "TEXT", false,
                                0, null, 1));
                        _columnsResolveStat.put("visibilityContext", new TableInfo.Column(
                                "visibilityContext", "TEXT", true, 0, null, 1));
                        _columnsResolveStat.put("account", new TableInfo.Column("account", "TEXT", false,
                                0, null, 1));
                        _columnsResolveStat.put("operationIdentifier",
                                new TableInfo.Column("operationIdentifier", "TEXT", false, 0, null,
                                        1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysResolveStat =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesResolveStat =
                                new HashSet<TableInfo.Index>(1);
                        _indicesResolveStat.add(new TableInfo.Index(
                                "index_ResolveStat_serviceType_date_operationName", false, Arrays.asList(
                                "serviceType", "date", "operationName"), Arrays.asList("ASC", "ASC", "ASC")));
                        final TableInfo _infoResolveStat = new TableInfo("ResolveStat",
                                _columnsResolveStat, _foreignKeysResolveStat, _indicesResolveStat);
                        final TableInfo _existingResolveStat = TableInfo.read(db, "ResolveStat");
                        if (!_infoResolveStat.equals(_existingResolveStat)) {
                            return new RoomOpenHelper.ValidationResult(false, "ResolveStat(com.dorlalin.core.entity.report.ResolveStat).\n"
                                    + " Expected:\n" + _infoResolveStat + "\n"
                                    + " Found:\n" + _existingResolveStat);
                        }
                        // Reached only when both tables match their expected descriptions.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "d85ba943beafd553bae00d97d6ee9d38", "1c0cbc38711a03faa6fae8fed4ee62f3");
        final SupportSQLiteOpenHelper.Configuration.Builder _builder =
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _builder.name(configuration.name);
        _builder.callback(openHelper);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        // The factory from the Room configuration decides which SQLite helper opens the file; this
        // class supplies only the name, context and callback.
        final SupportSQLiteOpenHelper _helper =
                configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both tables are registered so observers of either are notified after writes; the empty
        // maps mean no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ReadStat",
                "ResolveStat");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // StatQueries needs no type converters, hence the empty list.
        _typeConvertersMap.put(StatQueries.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, which fits a schema still at its first version.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final StatQueries reportDao() {
        // Double-checked locking: the recheck inside synchronized ensures concurrent first calls
        // share one ReportDaoImpl.
        if (_reportDaoImpl != null) {
            return _reportDaoImpl;
        } else {
            synchronized(this) {
                if(_reportDaoImpl == null) {
                    _reportDaoImpl = new ReportDaoImpl(this);
                }
                return _reportDaoImpl;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread, since the deletes and VACUUM run synchronously.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // No foreign key links the two tables, so the delete order does not matter here.
            _db.execSQL("DELETE FROM `ReadStat`");
            _db.execSQL("DELETE FROM `ResolveStat`");
            super.setTransactionSuccessful();
        } finally {
            // Always ends the transaction; if an exception skipped setTransactionSuccessful, both
            // deletes roll back.
            super.endTransaction();
            // A full checkpoint moves write-ahead-log content into the main file so VACUUM can
            // shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is not allowed inside a transaction, so it is skipped when an outer
            // transaction is still active after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
