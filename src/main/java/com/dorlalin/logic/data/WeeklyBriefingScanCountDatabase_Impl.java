/*
 * Sets up a Room SQLite database at schema version 1 holding two count tables, AlleVexScanCount
 * and DataLeakMonitoringScanCount, each keyed by a dateTimestamp text and carrying a non-null
 * integer count. createOpenHelper wires a delegate that creates, drops, opens and validates both
 * tables, then obtains the helper from the configured factory. On open the database is stored and
 * the invalidation tracker starts watching both tables. scanCountDao() and briefingDao() each
 * lazily create one DAO bound to this database, and clearAllTables empties both tables in one
 * transaction before compacting the file.
 */
package com.dorlalin.logic.data;

import androidx.room.util.DBUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.scan.DataLeakScanCountDao;
import app.database.scan.DataLeakScanCountDaoImpl;
import app.database.scan.AlleVexScanCountDao;
import app.database.scan.AlleVexScanCountDaoImpl;

import androidx.room.migration.AutoMigrationSpec;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

/**
 * This class describes two tables with the same layout, AlleVexScanCount and
 * DataLeakMonitoringScanCount. For both, the creation SQL, the expected column maps and the table
 * list in e() must stay in step.
 */
public final class WeeklyBriefingScanCountDatabase_Impl extends WeeklyBriefingScanCountDatabase {
  /**
   * Holds the DataLeakScanCountDaoImpl that scanCountDao() creates; volatile so the unlocked read
   * in that method sees a fully built instance.
   */
  public volatile DataLeakScanCountDaoImpl alleVexScanCountDao;

  /**
   * Holds the AlleVexScanCountDaoImpl that briefingDao() creates and returns.
   */
  public volatile AlleVexScanCountDaoImpl dataLeakMonitoringScanCountDao;

  @Override
  public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate declares version 1; the first hash passed after it must match the one stored in
    // room_master_table, or RoomOpenHelper treats the stored schema as changed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Because dateTimestamp is the primary key, each table holds at most one row per timestamp
        // string; a second insert with the same key conflicts rather than adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AlleVexScanCount` (`dateTimestamp` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`dateTimestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DataLeakMonitoringScanCount` (`dateTimestamp` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`dateTimestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash given to RoomOpenHelper at the end of the
        // delegate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c4e091fd68651d9b6c97eedb04b0185')");
      }

      @Override
      public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Both tables are dropped on a destructive rebuild before the callbacks hear of it through
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `AlleVexScanCount`");
        db.execSQL("DROP TABLE IF EXISTS `DataLeakMonitoringScanCount`");
        final List<?> _callbacks = WeeklyBriefingScanCountDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            WeeklyBriefingScanCountDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        final List<?> _callbacks = WeeklyBriefingScanCountDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            WeeklyBriefingScanCountDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Storing the database and initialising the tracker first means the callbacks that run
        // next can already query and observe it.
        WeeklyBriefingScanCountDatabase_Impl.this.mDatabase = db;
        WeeklyBriefingScanCountDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<?> _callbacks = WeeklyBriefingScanCountDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            WeeklyBriefingScanCountDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        //No-op
      }

      @Override
      public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Removes any full-text sync triggers before migrations; neither table here declares one.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAlleVexScanCount = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        // Arguments are name, type affinity, not-null flag, primary-key position (1 for the key, 0
        // otherwise), default value (none) and origin; these must match the CREATE statement
        // exactly or validation fails.
        _columnsAlleVexScanCount.put("dateTimestamp", new androidx.room.util.TableInfo.Column("dateTimestamp", "TEXT", true, 1, null, 1));
        _columnsAlleVexScanCount.put("count", new androidx.room.util.TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAlleVexScanCount = new HashSet<>(0);
        final HashSet _indicesAlleVexScanCount = new HashSet<>(0);
        final androidx.room.util.TableInfo _infoAlleVexScanCount = new androidx.room.util.TableInfo("AlleVexScanCount", _columnsAlleVexScanCount, _foreignKeysAlleVexScanCount, _indicesAlleVexScanCount);
        // Reads the table as it exists on disk so it can be compared with the expected description
        // built above.
        final androidx.room.util.TableInfo _existingAlleVexScanCount = androidx.room.util.TableInfo.read(db, "AlleVexScanCount");
        // The check returns on the first mismatch, so DataLeakMonitoringScanCount is never
        // compared when AlleVexScanCount already differs.
        if (! _infoAlleVexScanCount.equals(_existingAlleVexScanCount)) {
          // The message names the table and its entity class and prints both layouts;
          // RoomOpenHelper treats the false result as a failed open.
          return new RoomOpenHelper.ValidationResult(false, "AlleVexScanCount(com.dorlalin.core.entity.report.AlleVexScanCount).\n"
                  + " Expected:\n" + _infoAlleVexScanCount + "\n"
                  + " Found:\n" + _existingAlleVexScanCount);
        }
        // Same two-column layout as AlleVexScanCount; a schema change to this table needs its own
        // edit here, in its CREATE statement and in the tracker's table list.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsDataLeakMonitoringScanCount = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsDataLeakMonitoringScanCount.put("dateTimestamp", new androidx.room.util.TableInfo.Column("dateTimestamp", "TEXT", true, 1, null, 1));
        _columnsDataLeakMonitoringScanCount.put("count", new androidx.room.util.TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDataLeakMonitoringScanCount = new HashSet<>(0);
        final HashSet _indicesDataLeakMonitoringScanCount = new HashSet<>(0);
        final androidx.room.util.TableInfo _infoDataLeakMonitoringScanCount = new androidx.room.util.TableInfo("DataLeakMonitoringScanCount", _columnsDataLeakMonitoringScanCount, _foreignKeysDataLeakMonitoringScanCount, _indicesDataLeakMonitoringScanCount);
        final androidx.room.util.TableInfo _existingDataLeakMonitoringScanCount = androidx.room.util.TableInfo.read(db, "DataLeakMonitoringScanCount");
        if (! _infoDataLeakMonitoringScanCount.equals(_existingDataLeakMonitoringScanCount)) {
          return new RoomOpenHelper.ValidationResult(false, "DataLeakMonitoringScanCount(com.dorlalin.core.entity.report.DataLeakMonitoringScanCount).\n"
                  + " Expected:\n" + _infoDataLeakMonitoringScanCount + "\n"
                  + " Found:\n" + _existingDataLeakMonitoringScanCount);
        }
        // Reached only when both tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c4e091fd68651d9b6c97eedb04b0185", "0238f96e267f8f8e9e5c04a7948a2166");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory in the configuration decides which SQLite implementation backs the helper.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are registered, so observers of either one are notified when it changes; no
    // shadow tables or views exist.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AlleVexScanCount","DataLeakMonitoringScanCount");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters, hence the empty lists.
    _typeConvertersMap.put(DataLeakScanCountDao.class, Collections.emptyList());
    _typeConvertersMap.put(AlleVexScanCountDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist at version 1.
    return Arrays.asList(new androidx.room.migration.Migration[0]);
  }

  @Override
  public final DataLeakScanCountDao scanCountDao() {
    // Unlocked fast path once the DAO exists; the repeat check under the lock stops two threads
    // from each building one.
    if (alleVexScanCountDao != null) {
      return alleVexScanCountDao;
    } else {
      synchronized(this) {
        if(alleVexScanCountDao == null) {
          alleVexScanCountDao = new DataLeakScanCountDaoImpl(this);
        }
        return alleVexScanCountDao;
      }
    }
  }

  @Override
  public final AlleVexScanCountDao briefingDao() {
    // Same double-checked creation as scanCountDao(), here for the AlleVexScanCountDaoImpl kept in
    // dataLeakMonitoringScanCountDao; both methods lock on this database object.
    if (dataLeakMonitoringScanCountDao != null) {
      return dataLeakMonitoringScanCountDao;
    } else {
      synchronized(this) {
        if(dataLeakMonitoringScanCountDao == null) {
          dataLeakMonitoringScanCountDao = new AlleVexScanCountDaoImpl(this);
        }
        return dataLeakMonitoringScanCountDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called from the main thread.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together only if setTransactionSuccessful is reached; otherwise
      // endTransaction rolls both back, so neither table is emptied alone.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AlleVexScanCount`");
      _db.execSQL("DELETE FROM `DataLeakMonitoringScanCount`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file before compaction; the
      // cursor is closed immediately since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite forbids VACUUM inside a transaction, so when the caller already held an outer one,
      // the nested beginTransaction leaves it open and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
