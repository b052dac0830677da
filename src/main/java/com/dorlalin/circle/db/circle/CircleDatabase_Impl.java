package com.dorlalin.circle.db.circle;

import androidx.constraintlayout.widget.i_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.circle.db.CircleDao;
import dao.CircleDao_Impl;
import x0.f1_2;

import z4.e_2;
import z4.l_2;
import z4.w_2;

/**
 * This has a single table, circle. Its name must match in the DROP and CREATE statements, the
 * check in g and the list in e().
 */
public final class CircleDatabase_Impl extends CircleDatabase {
  public volatile CircleDao_Impl circleDao;

  @Override
  public final f5.c_2 f(final e_2 config) {
    // The hash string passed after this object must stay the same as the one a() writes into
    // room_master_table.
    final w_2 openHelper = new w_2(config, new w_2.a_2(2) {
      @Override
      public void b(final g5.c_2 db) {
        db.f("DROP TABLE IF EXISTS `circle`");
        final List<?> callbacks = CircleDatabase_Impl.this.g;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            // throws on a null entry
            CircleDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(final g5.c_2 db) {
        final List<?> callbacks = CircleDatabase_Impl.this.g;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            CircleDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final g5.c_2 db) {
        // The handle is stored and m runs before any callback's b.
        CircleDatabase_Impl.this.a = db;
        CircleDatabase_Impl.this.m(db);
        final List<?> callbacks = CircleDatabase_Impl.this.g;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            CircleDatabase_Impl.this.g.get(_i).b(db);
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
        // A capacity of 5 rounds to 8 with a threshold of 6, so the five puts never resize.
        final HashMap<String, b5.b_2.a_2> _columnsCircle = new HashMap<String, b5.b_2.a_2>(5);
        // The key id is TEXT, not INTEGER. Each entry must agree with the CREATE text in a(), and
        // only name is nullable.
        _columnsCircle.put("id", new b5.b_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsCircle.put("type", new b5.b_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsCircle.put("members", new b5.b_2.a_2("members", "TEXT", true, 0, null, 1));
        _columnsCircle.put("user", new b5.b_2.a_2("user", "TEXT", true, 0, null, 1));
        _columnsCircle.put("name", new b5.b_2.a_2("name", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysCircle = new HashSet(0);
        final HashSet _indicesCircle = new HashSet(0);
        final b5.b_2 _infoCircle = new b5.b_2("circle", _columnsCircle, _foreignKeysCircle, _indicesCircle);
        final b5.b_2 _existingCircle = b5.b_2.a(db, "circle");
        // On a mismatch the result carries the expected and found descriptions with false.
        if (!_infoCircle.equals(_existingCircle)) {
          return new w_2.b_2("circle(com.dorlalin.circle.db.circle.Circle).\n"
                  + " Expected:\n" + _infoCircle + "\n"
                  + " Found:\n" + _existingCircle, false);
        }
        return new w_2.b_2(null, true);
      }

      @Override
      public void a(final g5.c_2 db) {
        // IF NOT EXISTS and INSERT OR REPLACE let a() run on a database that already has these
        // rows and tables.
        db.f("CREATE TABLE IF NOT EXISTS `circle` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `members` TEXT NOT NULL, `user` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b39f2b1b752c3b507458ee8e85e94b5a')");
      }
    }, "b39f2b1b752c3b507458ee8e85e94b5a", "6ae1c4f19cadce0e5fdc770364e6c168");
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
    return new l_2(this, _shadowTablesMap, _viewTables, "circle");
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
    _typeConvertersMap.put(CircleDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * The field is volatile and rechecked under the lock, so at most one CircleDao_Impl is created,
   * and later calls return it.
   */
  @Override
  public final CircleDao getDao() {
    if (circleDao != null) {
      return circleDao;
    } else {
      synchronized(this) {
        if(circleDao == null) {
          circleDao = new CircleDao_Impl(this);
        }
        return circleDao;
      }
    }
  }
}
