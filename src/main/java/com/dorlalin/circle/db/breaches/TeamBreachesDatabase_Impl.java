/*
 * Implements the Room database that holds the local_team_breaches_db and
 * team_breaches_coworkers_db tables at schema version 3. createOpenHelper wraps a RoomOpenHelper
 * delegate in a SupportSQLiteOpenHelper that the configured factory builds; the delegate's
 * callbacks create, drop and validate both tables. onOpen records the opened database and starts
 * the invalidation tracker, which createInvalidationTracker sets up to watch both tables. getDao
 * lazily creates one shared DAO, and clearAllTables empties both tables in one transaction before
 * compacting the file.
 */
package com.dorlalin.circle.db.breaches;

import androidx.room.util.DBUtil;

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

public final class TeamBreachesDatabase_Impl extends TeamBreachesDatabase {
  /**
   * Filled lazily by getDao. It is volatile so that a thread reading it as non-null outside the
   * lock sees a fully built DAO.
   */
  public volatile TeamBreachesDAO_Impl teamBreachesDao;

  @Override
  public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 3 is the schema version. The two strings after the delegate are the identity hash and
    // the legacy hash, which RoomOpenHelper checks against the hash stored in room_master_table.
    // The first of them must stay equal to the value that createAllTables inserts.
    final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // IF EXISTS keeps the drop from failing when the schema was only partly created. After the
        // drops, each callback is told that a destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `local_team_breaches_db`");
        db.execSQL("DROP TABLE IF EXISTS `team_breaches_coworkers_db`");
        // The list is read once into a local and checked for null, and its size is taken once
        // before the loop starts.
        final List<?> callbacks = TeamBreachesDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            // throws on a null entry
            TeamBreachesDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Callbacks run in list order, each getting the database whose tables createAllTables has
        // just made.
        final List<?> callbacks = TeamBreachesDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            TeamBreachesDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker is initialised before any callback
        // runs, so callbacks that work through this instance find it ready.
        TeamBreachesDatabase_Impl.this.mDatabase = db;
        TeamBreachesDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<?> callbacks = TeamBreachesDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            TeamBreachesDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before any migration alters tables. The shadow table map in
        // createInvalidationTracker is empty, so this schema lists no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file, returning false with both descriptions at the first mismatch. The capacity
        // of 21 equals the column count. Each Column gives the name, type affinity, not-null flag,
        // primary key position (0 means not in the key), default value and creation source.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsLocalTeamBreachesDb = new HashMap<String, androidx.room.util.TableInfo.Column>(21);
        _columnsLocalTeamBreachesDb.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLocalTeamBreachesDb.put("verifiedEmail", new androidx.room.util.TableInfo.Column("verifiedEmail", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("latestBreachDate", new androidx.room.util.TableInfo.Column("latestBreachDate", "TEXT", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("emailProvider", new androidx.room.util.TableInfo.Column("emailProvider", "TEXT", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("breachCoworkerCount", new androidx.room.util.TableInfo.Column("breachCoworkerCount", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_breachCount", new androidx.room.util.TableInfo.Column("email_breachCount", "INTEGER", false, 0, null, 1));
        // email_passwords is the only email_ column marked not-null, which matches INTEGER NOT
        // NULL in createAllTables. Changing either side alone fails validation on the next open.
        _columnsLocalTeamBreachesDb.put("email_passwords", new androidx.room.util.TableInfo.Column("email_passwords", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_addresses", new androidx.room.util.TableInfo.Column("email_addresses", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_emails", new androidx.room.util.TableInfo.Column("email_emails", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_creditCards", new androidx.room.util.TableInfo.Column("email_creditCards", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_driversLicenses", new androidx.room.util.TableInfo.Column("email_driversLicenses", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_phones", new androidx.room.util.TableInfo.Column("email_phones", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_ssn", new androidx.room.util.TableInfo.Column("email_ssn", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_breachCount", new androidx.room.util.TableInfo.Column("company_breachCount", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_passwords", new androidx.room.util.TableInfo.Column("company_passwords", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_addresses", new androidx.room.util.TableInfo.Column("company_addresses", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_creditCards", new androidx.room.util.TableInfo.Column("company_creditCards", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_driversLicenses", new androidx.room.util.TableInfo.Column("company_driversLicenses", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_emails", new androidx.room.util.TableInfo.Column("company_emails", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_ssn", new androidx.room.util.TableInfo.Column("company_ssn", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_phones", new androidx.room.util.TableInfo.Column("company_phones", "INTEGER", true, 0, null, 1));
        // Both sets are empty, so the table is expected to have no foreign keys or indices.
        final HashSet _foreignKeysLocalTeamBreachesDb = new HashSet(0);
        final HashSet _indicesLocalTeamBreachesDb = new HashSet(0);
        final androidx.room.util.TableInfo _infoLocalTeamBreachesDb = new androidx.room.util.TableInfo("local_team_breaches_db", _columnsLocalTeamBreachesDb, _foreignKeysLocalTeamBreachesDb, _indicesLocalTeamBreachesDb);
        final androidx.room.util.TableInfo _existingLocalTeamBreachesDb = androidx.room.util.TableInfo.read(db, "local_team_breaches_db");
        if (!_infoLocalTeamBreachesDb.equals(_existingLocalTeamBreachesDb)) {
          return new RoomOpenHelper.ValidationResult(false, "local_team_breaches_db(com.dorlalin.circle.db.breaches.LocalTeamBreaches).\n"
                  + " Expected:\n" + _infoLocalTeamBreachesDb + "\n"
                  + " Found:\n" + _existingLocalTeamBreachesDb);
        }
        // Coworker rows are keyed by email alone (primary key position 1), so a second row with
        // the same email conflicts with the first.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTeamBreachesCoworkersDb = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsTeamBreachesCoworkersDb.put("email", new androidx.room.util.TableInfo.Column("email", "TEXT", true, 1, null, 1));
        _columnsTeamBreachesCoworkersDb.put("fullName", new androidx.room.util.TableInfo.Column("fullName", "TEXT", false, 0, null, 1));
        _columnsTeamBreachesCoworkersDb.put("count", new androidx.room.util.TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTeamBreachesCoworkersDb = new HashSet(0);
        final HashSet _indicesTeamBreachesCoworkersDb = new HashSet(0);
        final androidx.room.util.TableInfo _infoTeamBreachesCoworkersDb = new androidx.room.util.TableInfo("team_breaches_coworkers_db", _columnsTeamBreachesCoworkersDb, _foreignKeysTeamBreachesCoworkersDb, _indicesTeamBreachesCoworkersDb);
        final androidx.room.util.TableInfo _existingTeamBreachesCoworkersDb = androidx.room.util.TableInfo.read(db, "team_breaches_coworkers_db");
        if (!_infoTeamBreachesCoworkersDb.equals(_existingTeamBreachesCoworkersDb)) {
          return new RoomOpenHelper.ValidationResult(false, "team_breaches_coworkers_db(com.dorlalin.circle.db.breaches.TeamBreachesCoworker).\n"
                  + " Expected:\n" + _infoTeamBreachesCoworkersDb + "\n"
                  + " Found:\n" + _existingTeamBreachesCoworkersDb);
        }
        // Reached only when both tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Both CREATE statements use IF NOT EXISTS and must describe exactly the columns that
        // onValidateSchema expects. Because id uses AUTOINCREMENT, SQLite never reuses the id of a
        // deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_team_breaches_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `verifiedEmail` INTEGER NOT NULL, `latestBreachDate` TEXT, `emailProvider` TEXT, `breachCoworkerCount` INTEGER NOT NULL, `email_breachCount` INTEGER, `email_passwords` INTEGER NOT NULL, `email_addresses` INTEGER, `email_emails` INTEGER, `email_creditCards` INTEGER, `email_driversLicenses` INTEGER, `email_phones` INTEGER, `email_ssn` INTEGER, `company_breachCount` INTEGER NOT NULL, `company_passwords` INTEGER NOT NULL, `company_addresses` INTEGER NOT NULL, `company_creditCards` INTEGER NOT NULL, `company_driversLicenses` INTEGER NOT NULL, `company_emails` INTEGER NOT NULL, `company_ssn` INTEGER NOT NULL, `company_phones` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `team_breaches_coworkers_db` (`email` TEXT NOT NULL, `fullName` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`email`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id, overwriting any earlier hash with the
        // one passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c112d022f63ee3bae7bb35cfd24db050')");
      }
    }, "c112d022f63ee3bae7bb35cfd24db050", "ed792e333d952fbdca248f51f039e208");
    // The platform helper takes its database name from the Room configuration and uses the
    // RoomOpenHelper as its callback, so create, upgrade and open events reach the delegate above.
    // The factory in the configuration decides which concrete helper is built.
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
    // Only these two table names are observed. The empty maps mean there are no FTS shadow tables
    // or views to map onto underlying tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_team_breaches_db", "team_breaches_coworkers_db");
  }

  @Override
  public final List<androidx.room.migration.Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, and getRequiredAutoMigrationSpecs likewise returns an empty
    // set.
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
    // The DAO is registered as needing no type converters.
    _typeConvertersMap.put(TeamBreachesDAO.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking. The unsynchronised read serves the common case, and the second check
   * inside the lock stops two threads that both saw null from building two DAOs.
   */
  @Override
  public final TeamBreachesDAO getDao() {
    if (teamBreachesDao != null) {
      return teamBreachesDao;
    } else {
      synchronized(this) {
        if(teamBreachesDao == null) {
          teamBreachesDao = new TeamBreachesDAO_Impl(this);
        }
        return teamBreachesDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room refuses this call on the main thread, because the deletes, the checkpoint and VACUUM
    // below can block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. Either both tables are emptied, or, if a delete
      // throws, neither change is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `local_team_breaches_db`");
      _db.execSQL("DELETE FROM `team_breaches_coworkers_db`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block always ends the transaction first. The full WAL checkpoint then writes
      // logged pages into the main file. SQLite cannot run VACUUM inside a transaction, so it runs
      // only when none is open; if this call was made inside an outer transaction, VACUUM is
      // skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
