/*
 * Implements the Room database for the single circle table at schema version 2, using the same
 * open-helper pattern as the breaches database. A RoomOpenHelper delegate creates, drops and
 * validates the table, and onOpen stores the database and starts the invalidation tracker. The DAO
 * comes from app.circle.db and is created lazily by getDao, with this database passed in.
 * clearAllTables deletes every circle row inside a transaction, then checkpoints and vacuums the
 * file.
 */
package com.dorlalin.circle.db.circle;

import androidx.room.util.DBUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.circle.db.CircleDao;
import androidx.room.migration.AutoMigrationSpec;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

public final class CircleDatabase_Impl extends CircleDatabase {
  public volatile CircleDao circleDao;

  @Override
  public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 2 here is independent of the breaches database's version. The first hash after the
    // delegate must equal the one that createAllTables stores.
    final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Drops the only table, then notifies each callback of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `circle`");
        final List<?> callbacks = CircleDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            // throws on a null entry
            CircleDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        final List<?> callbacks = CircleDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            CircleDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Order matters here too: the database is stored, tracking is started, and only then do
        // callbacks get control.
        CircleDatabase_Impl.this.mDatabase = db;
        CircleDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<?> callbacks = CircleDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            CircleDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The expected shape of circle is five TEXT columns, with id as the sole primary key
        // column and only name nullable. The comparison with TableInfo.read fails on any
        // difference in type, nullability or key position.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCircle = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsCircle.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCircle.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCircle.put("members", new androidx.room.util.TableInfo.Column("members", "TEXT", true, 0, null, 1));
        _columnsCircle.put("user", new androidx.room.util.TableInfo.Column("user", "TEXT", true, 0, null, 1));
        _columnsCircle.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysCircle = new HashSet(0);
        final HashSet _indicesCircle = new HashSet(0);
        final androidx.room.util.TableInfo _infoCircle = new androidx.room.util.TableInfo("circle", _columnsCircle, _foreignKeysCircle, _indicesCircle);
        final androidx.room.util.TableInfo _existingCircle = androidx.room.util.TableInfo.read(db, "circle");
        if (!_infoCircle.equals(_existingCircle)) {
          return new RoomOpenHelper.ValidationResult(false, "circle(com.dorlalin.circle.db.circle.Circle).\n"
                  + " Expected:\n" + _infoCircle + "\n"
                  + " Found:\n" + _existingCircle);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The column list and NOT NULL flags mirror onValidateSchema exactly, so changing one
        // without the other makes the next open fail validation. Because id is a TEXT key, SQLite
        // does not generate it and each row must supply one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `circle` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `members` TEXT NOT NULL, `user` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that later opens compare against.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b39f2b1b752c3b507458ee8e85e94b5a')");
      }
    }, "b39f2b1b752c3b507458ee8e85e94b5a", "6ae1c4f19cadce0e5fdc770364e6c168");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    builder.name(config.name);
    builder.callback(openHelper);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration = builder.build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(configuration);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only circle is observed; observers registered for it are told when writes to it commit.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "circle");
  }

  @Override
  public final List<androidx.room.migration.Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CircleDao is listed with an empty converter list, so no type converter instances need to be
    // supplied for it.
    _typeConvertersMap.put(CircleDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * The field is volatile and rechecked under the lock, so at most one CircleDao is created,
   * and later calls return it.
   */
  @Override
  public final CircleDao getDao() {
    if (circleDao != null) {
      return circleDao;
    } else {
      synchronized(this) {
        if(circleDao == null) {
          circleDao = new CircleDao(this);
        }
        return circleDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Blocks main-thread use, since the work below touches the database file.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in its own transaction. If it throws, setTransactionSuccessful is skipped
      // and endTransaction rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `circle`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the checkpoint, VACUUM shrinks the file only when no transaction is still open on
      // this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
