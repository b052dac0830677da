/*
 * Defines the Room database that stores blocked domains and per-domain timestamps at schema
 * version 4. createOpenHelper builds a RoomOpenHelper whose delegate creates both tables, turns on
 * SQLite foreign-key checks on every open, and describes the expected schema for Room to compare
 * with the file. Each of the two DAO getters creates its object lazily, once per database
 * instance, and passes this database to it. clearAllTables empties the timestamp table before the
 * domain table, which the foreign key from timestamps to domains requires once enforcement is on.
 */
package com.dorlalin.logic.pelrario.db;

import androidx.room.util.DBUtil;

import app.pelrario.db.BlockedDomainDao;
import app.pelrario.db.DomainDao;
import app.pelrario.db.TimestampDaoImpl;
import app.pelrario.db.TrackerTimestampDao;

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

/**
 * Room database at schema version 4. Upgrades from earlier versions come from the steps in
 * PelraRioMigrations.
 */
public final class PelraRioDatabase_Impl extends PelraRioDatabase {
  /**
   * Cached DAO for blocked_domain_database; volatile so the unlocked read in getBlockedDomainDao
   * never sees a partly built object published by another thread.
   */
  public volatile BlockedDomainDao _blockedDomainDao;

  /**
   * Same lazy, volatile cache for the DAO returned by getStaleDomainDao.
   */
  public volatile TimestampDaoImpl _timestampDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Version 4 is the schema this class expects. The first hash passed after the delegate must
    // stay identical to the one written into room_master_table in createAllTables, because Room
    // compares the stored value with it on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // blocked_domain is the primary key, so each domain appears at most once; the enabled flag
        // is stored as an integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_domain_database` (`blocked_domain` TEXT NOT NULL, `blocked_domain_name` TEXT NOT NULL, `is_blocking_enabled` INTEGER NOT NULL, `domain_category` TEXT NOT NULL, PRIMARY KEY(`blocked_domain`))");
        // primary_id_col is assigned by AUTOINCREMENT, so inserts need no id; with foreign keys
        // enforced, domain_name must already exist as a blocked_domain.
        db.execSQL("CREATE TABLE IF NOT EXISTS `timestamps_table` (`primary_id_col` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `ignored_request` INTEGER NOT NULL, FOREIGN KEY(`domain_name`) REFERENCES `blocked_domain_database`(`blocked_domain`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Indexing the child column lets domain lookups and the parent-side key checks avoid
        // scanning every timestamp row.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_timestamps_table_domain_name` ON `timestamps_table` (`domain_name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single identity row even if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '56d4bdd32a33c23b969b33521f7cffa1')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the two data tables are dropped; callbacks are then told a destructive migration
        // happened.
        db.execSQL("DROP TABLE IF EXISTS `blocked_domain_database`");
        db.execSQL("DROP TABLE IF EXISTS `timestamps_table`");
        // Reading mCallbacks into a local once makes the null check and the loop use the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored first, then change tracking starts on it, and callbacks run
        // last, so they see a database whose tracking is ready.
        mDatabase = db;
        // SQLite leaves foreign-key enforcement off on each new connection; once on, inserting a
        // timestamp with an unknown domain_name, or deleting a domain that still has timestamps,
        // fails.
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before any migration step; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // In each Column, true means NOT NULL and the fourth argument is the primary-key position:
        // 1 for blocked_domain, 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsBlockedDomainDatabase = new HashMap<String, TableInfo.Column>(4);
        _columnsBlockedDomainDatabase.put("blocked_domain", new TableInfo.Column("blocked_domain", "TEXT", true, 1, null, 1));
        _columnsBlockedDomainDatabase.put("blocked_domain_name", new TableInfo.Column("blocked_domain_name", "TEXT", true, 0, null, 1));
        _columnsBlockedDomainDatabase.put("is_blocking_enabled", new TableInfo.Column("is_blocking_enabled", "INTEGER", true, 0, null, 1));
        _columnsBlockedDomainDatabase.put("domain_category", new TableInfo.Column("domain_category", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedDomainDatabase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedDomainDatabase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockedDomainDatabase = new TableInfo("blocked_domain_database", _columnsBlockedDomainDatabase, _foreignKeysBlockedDomainDatabase, _indicesBlockedDomainDatabase);
        // TableInfo.read inspects the real table; equals compares columns, foreign keys and
        // indices, so a changed type, nullability, key or index fails.
        final TableInfo _existingBlockedDomainDatabase = TableInfo.read(db, "blocked_domain_database");
        if (!_infoBlockedDomainDatabase.equals(_existingBlockedDomainDatabase)) {
          // Returning false with both descriptions makes Room refuse the file and show which table
          // differs.
          return new RoomOpenHelper.ValidationResult(false, "blocked_domain_database(com.dorlalin.logic.pelrario.db.TBDomain).\n"
                  + " Expected:\n" + _infoBlockedDomainDatabase + "\n"
                  + " Found:\n" + _existingBlockedDomainDatabase);
        }
        final HashMap<String, TableInfo.Column> _columnsTimestampsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsTimestampsTable.put("primary_id_col", new TableInfo.Column("primary_id_col", "INTEGER", true, 1, null, 1));
        _columnsTimestampsTable.put("domain_name", new TableInfo.Column("domain_name", "TEXT", true, 0, null, 1));
        _columnsTimestampsTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsTimestampsTable.put("ignored_request", new TableInfo.Column("ignored_request", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimestampsTable = new HashSet<TableInfo.ForeignKey>(1);
        // Must match the CREATE TABLE clause exactly, including NO ACTION for update and delete;
        // changing one side alone fails validation.
        _foreignKeysTimestampsTable.add(new TableInfo.ForeignKey("blocked_domain_database", "NO ACTION", "NO ACTION", Arrays.asList("domain_name"), Arrays.asList("blocked_domain")));
        final HashSet<TableInfo.Index> _indicesTimestampsTable = new HashSet<TableInfo.Index>(1);
        // Non-unique, ascending on domain_name, as the CREATE INDEX statement builds it.
        _indicesTimestampsTable.add(new TableInfo.Index("index_timestamps_table_domain_name", false, Arrays.asList("domain_name"), Arrays.asList("ASC")));
        final TableInfo _infoTimestampsTable = new TableInfo("timestamps_table", _columnsTimestampsTable, _foreignKeysTimestampsTable, _indicesTimestampsTable);
        final TableInfo _existingTimestampsTable = TableInfo.read(db, "timestamps_table");
        if (!_infoTimestampsTable.equals(_existingTimestampsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "timestamps_table(com.dorlalin.logic.pelrario.db.TBTimestamp).\n"
                  + " Expected:\n" + _infoTimestampsTable + "\n"
                  + " Found:\n" + _existingTimestampsTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "56d4bdd32a33c23b969b33521f7cffa1", "b0bde60586a408a4cf79de3e32f5d1b6");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The factory from the configuration builds the actual SQLite helper; this class only supplies
    // the name, context and Room callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are registered so observers of either are notified after writes; the empty maps
    // mean no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "blocked_domain_database","timestamps_table");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters, so each maps to an empty list.
    _typeConvertersMap.put(DomainDao.class, Collections.emptyList());
    _typeConvertersMap.put(TrackerTimestampDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations. Version changes rely on the hand-written steps in
    // PelraRioMigrations.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final DomainDao getBlockedDomainDao() {
    // Double-checked locking: the fast path skips the lock, and the recheck inside synchronized
    // ensures racing first calls create only one BlockedDomainDao.
    if (_blockedDomainDao != null) {
      return _blockedDomainDao;
    } else {
      synchronized(this) {
        if(_blockedDomainDao == null) {
          _blockedDomainDao = new BlockedDomainDao(this);
        }
        return _blockedDomainDao;
      }
    }
  }

  @Override
  public final TrackerTimestampDao getStaleDomainDao() {
    if (_timestampDao != null) {
      return _timestampDao;
    } else {
      synchronized(this) {
        if(_timestampDao == null) {
          // Same pattern; a TimestampDaoImpl is exposed as TrackerTimestampDao.
          _timestampDao = new TimestampDaoImpl(this);
        }
        return _timestampDao;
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
      // Timestamps go first: with foreign keys on, deleting a domain still referenced by a
      // timestamp would fail and roll back the whole clear.
      _db.execSQL("DELETE FROM `timestamps_table`");
      _db.execSQL("DELETE FROM `blocked_domain_database`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception; if setTransactionSuccessful was skipped, both deletes roll
      // back.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file before VACUUM compacts
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
