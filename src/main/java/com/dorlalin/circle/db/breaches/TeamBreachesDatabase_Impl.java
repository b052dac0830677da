package com.dorlalin.circle.db.breaches;

import androidx.constraintlayout.widget.i_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x0.f1_2;

import z4.e_2;
import z4.l_2;
import z4.w_2;

/**
 * Two tables, local_team_breaches_db and team_breaches_coworkers_db. Their names must stay
 * identical in the DROP and CREATE statements, the checks in g and the list in e().
 */
public final class TeamBreachesDatabase_Impl extends TeamBreachesDatabase {
  /**
   * This field is volatile so that a DAO assigned under the lock in getDao is seen fully built by
   * threads that read it without locking.
   */
  public volatile TeamBreachesDAO_Impl teamBreachesDao;

  @Override
  public final f5.c_2 f(final e_2 config) {
    // The hash string passed after this object must stay the same as the one a() writes into
    // room_master_table.
    final w_2 openHelper = new w_2(config, new w_2.a_2(3) {
      @Override
      public void b(final g5.c_2 db) {
        // IF EXISTS means a missing table raises no error, so both drops can run on a database of
        // any shape.
        db.f("DROP TABLE IF EXISTS `local_team_breaches_db`");
        db.f("DROP TABLE IF EXISTS `team_breaches_coworkers_db`");
        final List<?> callbacks = TeamBreachesDatabase_Impl.this.g;
        if (callbacks != null) {
          // The size is read once and the list is only checked for null, not copied.
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            // throws on a null entry
            TeamBreachesDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(final g5.c_2 db) {
        final List<?> callbacks = TeamBreachesDatabase_Impl.this.g;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            TeamBreachesDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final g5.c_2 db) {
        // The handle is stored and m runs before any callback's b, so those callbacks run with the
        // field a already set.
        TeamBreachesDatabase_Impl.this.a = db;
        TeamBreachesDatabase_Impl.this.m(db);
        final List<?> callbacks = TeamBreachesDatabase_Impl.this.g;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            TeamBreachesDatabase_Impl.this.g.get(_i).b(db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(final g5.c_2 db) {
        i_2.G(db);
      }

      @Override
      public w_2.b_2 g(final g5.c_2 db) {
        // The capacity of 21 equals the column count. It rounds to 32, and with a load factor of
        // 0.75 the threshold is 24, so the 21 puts never resize.
        final HashMap<String, b5.b_2.a_2> _columnsLocalTeamBreachesDb = new HashMap<String, b5.b_2.a_2>(21);
        // Each entry must match the CREATE text in a(). The boolean is true exactly where that
        // text says NOT NULL, and only the key column id has 1 in the fourth place.
        _columnsLocalTeamBreachesDb.put("id", new b5.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLocalTeamBreachesDb.put("verifiedEmail", new b5.b_2.a_2("verifiedEmail", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("latestBreachDate", new b5.b_2.a_2("latestBreachDate", "TEXT", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("emailProvider", new b5.b_2.a_2("emailProvider", "TEXT", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("breachCoworkerCount", new b5.b_2.a_2("breachCoworkerCount", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_breachCount", new b5.b_2.a_2("email_breachCount", "INTEGER", false, 0, null, 1));
        // email_passwords is the only email_ column declared NOT NULL, both here and in a().
        _columnsLocalTeamBreachesDb.put("email_passwords", new b5.b_2.a_2("email_passwords", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_addresses", new b5.b_2.a_2("email_addresses", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_emails", new b5.b_2.a_2("email_emails", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_creditCards", new b5.b_2.a_2("email_creditCards", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_driversLicenses", new b5.b_2.a_2("email_driversLicenses", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_phones", new b5.b_2.a_2("email_phones", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("email_ssn", new b5.b_2.a_2("email_ssn", "INTEGER", false, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_breachCount", new b5.b_2.a_2("company_breachCount", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_passwords", new b5.b_2.a_2("company_passwords", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_addresses", new b5.b_2.a_2("company_addresses", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_creditCards", new b5.b_2.a_2("company_creditCards", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_driversLicenses", new b5.b_2.a_2("company_driversLicenses", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_emails", new b5.b_2.a_2("company_emails", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_ssn", new b5.b_2.a_2("company_ssn", "INTEGER", true, 0, null, 1));
        _columnsLocalTeamBreachesDb.put("company_phones", new b5.b_2.a_2("company_phones", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysLocalTeamBreachesDb = new HashSet(0);
        final HashSet _indicesLocalTeamBreachesDb = new HashSet(0);
        final b5.b_2 _infoLocalTeamBreachesDb = new b5.b_2("local_team_breaches_db", _columnsLocalTeamBreachesDb, _foreignKeysLocalTeamBreachesDb, _indicesLocalTeamBreachesDb);
        final b5.b_2 _existingLocalTeamBreachesDb = b5.b_2.a(db, "local_team_breaches_db");
        // On the first mismatch the result carries the expected and found descriptions with false,
        // and the coworkers table is not checked.
        if (!_infoLocalTeamBreachesDb.equals(_existingLocalTeamBreachesDb)) {
          return new w_2.b_2("local_team_breaches_db(com.dorlalin.circle.db.breaches.LocalTeamBreaches).\n"
                  + " Expected:\n" + _infoLocalTeamBreachesDb + "\n"
                  + " Found:\n" + _existingLocalTeamBreachesDb, false);
        }
        // A capacity of 3 rounds to 4 with a threshold of 3, so the three entries fit without a
        // resize.
        final HashMap<String, b5.b_2.a_2> _columnsTeamBreachesCoworkersDb = new HashMap<String, b5.b_2.a_2>(3);
        _columnsTeamBreachesCoworkersDb.put("email", new b5.b_2.a_2("email", "TEXT", true, 1, null, 1));
        _columnsTeamBreachesCoworkersDb.put("fullName", new b5.b_2.a_2("fullName", "TEXT", false, 0, null, 1));
        _columnsTeamBreachesCoworkersDb.put("count", new b5.b_2.a_2("count", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTeamBreachesCoworkersDb = new HashSet(0);
        final HashSet _indicesTeamBreachesCoworkersDb = new HashSet(0);
        final b5.b_2 _infoTeamBreachesCoworkersDb = new b5.b_2("team_breaches_coworkers_db", _columnsTeamBreachesCoworkersDb, _foreignKeysTeamBreachesCoworkersDb, _indicesTeamBreachesCoworkersDb);
        final b5.b_2 _existingTeamBreachesCoworkersDb = b5.b_2.a(db, "team_breaches_coworkers_db");
        if (!_infoTeamBreachesCoworkersDb.equals(_existingTeamBreachesCoworkersDb)) {
          return new w_2.b_2("team_breaches_coworkers_db(com.dorlalin.circle.db.breaches.TeamBreachesCoworker).\n"
                  + " Expected:\n" + _infoTeamBreachesCoworkersDb + "\n"
                  + " Found:\n" + _existingTeamBreachesCoworkersDb, false);
        }
        // This is reached only when both tables matched.
        return new w_2.b_2(null, true);
      }

      @Override
      public void a(final g5.c_2 db) {
        // IF NOT EXISTS leaves existing tables untouched, so running a() again does not fail.
        db.f("CREATE TABLE IF NOT EXISTS `local_team_breaches_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `verifiedEmail` INTEGER NOT NULL, `latestBreachDate` TEXT, `emailProvider` TEXT, `breachCoworkerCount` INTEGER NOT NULL, `email_breachCount` INTEGER, `email_passwords` INTEGER NOT NULL, `email_addresses` INTEGER, `email_emails` INTEGER, `email_creditCards` INTEGER, `email_driversLicenses` INTEGER, `email_phones` INTEGER, `email_ssn` INTEGER, `company_breachCount` INTEGER NOT NULL, `company_passwords` INTEGER NOT NULL, `company_addresses` INTEGER NOT NULL, `company_creditCards` INTEGER NOT NULL, `company_driversLicenses` INTEGER NOT NULL, `company_emails` INTEGER NOT NULL, `company_ssn` INTEGER NOT NULL, `company_phones` INTEGER NOT NULL)");
        db.f("CREATE TABLE IF NOT EXISTS `team_breaches_coworkers_db` (`email` TEXT NOT NULL, `fullName` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`email`))");
        db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with that id instead of failing when it already
        // exists.
        db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c112d022f63ee3bae7bb35cfd24db050')");
      }
    }, "c112d022f63ee3bae7bb35cfd24db050", "ed792e333d952fbdca248f51f039e208");
    final f5.c_2.b_2.a_2 builder = f5.c_2.b_2.a(config.a);
    builder.b = config.b;
    builder.c = openHelper;
    final f5.c_2.b_2 configuration = builder.a();
    final f5.c_2 _helper = config.c.a(configuration);
    return _helper;
  }

  @Override
  public final l_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables and no views; only the two named tables are listed.
    return new l_2(this, _shadowTablesMap, _viewTables, "local_team_breaches_db", "team_breaches_coworkers_db");
  }

  @Override
  public final List<a5.a_2> g(final LinkedHashMap autoMigrationSpecs) {
    // This ignores its argument and always returns an empty list.
    return Arrays.asList();
  }

  @Override
  public final Set<Class<? extends f1_2>> i() {
    final Set<Class<? extends f1_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends f1_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO class maps to an empty list.
    _typeConvertersMap.put(TeamBreachesDAO.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * The lock is taken only while the field is null, and the recheck inside means at most one
   * TeamBreachesDAO_Impl is created. Every later call returns that instance.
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
}
