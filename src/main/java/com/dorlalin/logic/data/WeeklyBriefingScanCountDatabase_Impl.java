package com.dorlalin.logic.data;

import androidx.constraintlayout.widget.i_2;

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

import x0.f1_2;

import z4.e_2;
import z4.l_2;
import z4.w_2;

/**
 * This class describes two tables with the same layout, AlleVexScanCount and
 * DataLeakMonitoringScanCount. For both, the creation SQL, the expected column maps and the table
 * list in e() must stay in step.
 */
public final class WeeklyBriefingScanCountDatabase_Impl extends WeeklyBriefingScanCountDatabase {
  /**
   * Holds the DataLeakScanCountDaoImpl that scanCountDao() creates and returns.
   */
  public volatile DataLeakScanCountDaoImpl alleVexScanCountDao;

  /**
   * Holds the AlleVexScanCountDaoImpl that briefingDao() creates and returns.
   */
  public volatile AlleVexScanCountDaoImpl dataLeakMonitoringScanCountDao;

  @Override
  public final f5.c_2 f(e_2 config) {
    final w_2 _openCallback = new w_2(config, new w_2.a_2(1) {
      @Override
      public final void a(g5.c_2 db) {
        // dateTimestamp is the TEXT primary key, so each distinct timestamp string has one count
        // row. A duplicate string conflicts instead of adding a second row.
        db.f("CREATE TABLE IF NOT EXISTS `AlleVexScanCount` (`dateTimestamp` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`dateTimestamp`))");
        db.f("CREATE TABLE IF NOT EXISTS `DataLeakMonitoringScanCount` (`dateTimestamp` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`dateTimestamp`))");
        db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 with INSERT OR REPLACE keeps a single hash row. This literal must
        // equal the first hash string passed after this callback.
        db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c4e091fd68651d9b6c97eedb04b0185')");
      }

      @Override
      public final void b(g5.c_2 db) {
        // Both count tables are dropped, and every stored count goes with them.
        db.f("DROP TABLE IF EXISTS `AlleVexScanCount`");
        db.f("DROP TABLE IF EXISTS `DataLeakMonitoringScanCount`");
        final List<?> _callbacks = WeeklyBriefingScanCountDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // callbacks take no action on destructive migration
          }
        }
      }

      @Override
      public final void c(g5.c_2 db) {
        final List<?> _callbacks = WeeklyBriefingScanCountDatabase_Impl.this.g;
        if (_callbacks != null) {
          // The size is read once, so callbacks added in the middle of the loop are skipped.
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            WeeklyBriefingScanCountDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public final void d(g5.c_2 db) {
        // Field a is set before m(db) and the callbacks run, so they see it already assigned.
        WeeklyBriefingScanCountDatabase_Impl.this.a = db;
        WeeklyBriefingScanCountDatabase_Impl.this.m(db);
        final List<?> _callbacks = WeeklyBriefingScanCountDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            WeeklyBriefingScanCountDatabase_Impl.this.g.get(_i).b(db);
          }
        }
      }

      @Override
      public final void e() {
        //No-op
      }

      @Override
      public final void f(g5.c_2 db) {
        i_2.G(db);
      }

      @Override
      public final w_2.b_2 g(g5.c_2 db) {
        // The capacity of 2 matches the two columns. dateTimestamp alone has 1 in the fourth
        // argument as the primary key, and both columns are marked true, matching NOT NULL in the
        // DDL.
        final HashMap<String, b5.b_2.a_2> _columnsAlleVexScanCount = new HashMap<String, b5.b_2.a_2>(2);
        _columnsAlleVexScanCount.put("dateTimestamp", new b5.b_2.a_2("dateTimestamp", "TEXT", true, 1, null, 1));
        _columnsAlleVexScanCount.put("count", new b5.b_2.a_2("count", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAlleVexScanCount = new HashSet<>(0);
        final HashSet _indicesAlleVexScanCount = new HashSet<>(0);
        final b5.b_2 _infoAlleVexScanCount = new b5.b_2("AlleVexScanCount", _columnsAlleVexScanCount, _foreignKeysAlleVexScanCount, _indicesAlleVexScanCount);
        final b5.b_2 _existingAlleVexScanCount = b5.b_2.a(db, "AlleVexScanCount");
        // The check returns on the first mismatch, so DataLeakMonitoringScanCount is never
        // compared when AlleVexScanCount already differs.
        if (! _infoAlleVexScanCount.equals(_existingAlleVexScanCount)) {
          return new w_2.b_2("AlleVexScanCount(com.dorlalin.core.entity.report.AlleVexScanCount).\n"
                  + " Expected:\n" + _infoAlleVexScanCount + "\n"
                  + " Found:\n" + _existingAlleVexScanCount, false);
        }
        final HashMap<String, b5.b_2.a_2> _columnsDataLeakMonitoringScanCount = new HashMap<String, b5.b_2.a_2>(2);
        _columnsDataLeakMonitoringScanCount.put("dateTimestamp", new b5.b_2.a_2("dateTimestamp", "TEXT", true, 1, null, 1));
        _columnsDataLeakMonitoringScanCount.put("count", new b5.b_2.a_2("count", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDataLeakMonitoringScanCount = new HashSet<>(0);
        final HashSet _indicesDataLeakMonitoringScanCount = new HashSet<>(0);
        final b5.b_2 _infoDataLeakMonitoringScanCount = new b5.b_2("DataLeakMonitoringScanCount", _columnsDataLeakMonitoringScanCount, _foreignKeysDataLeakMonitoringScanCount, _indicesDataLeakMonitoringScanCount);
        final b5.b_2 _existingDataLeakMonitoringScanCount = b5.b_2.a(db, "DataLeakMonitoringScanCount");
        if (! _infoDataLeakMonitoringScanCount.equals(_existingDataLeakMonitoringScanCount)) {
          return new w_2.b_2("DataLeakMonitoringScanCount(com.dorlalin.core.entity.report.DataLeakMonitoringScanCount).\n"
                  + " Expected:\n" + _infoDataLeakMonitoringScanCount + "\n"
                  + " Found:\n" + _existingDataLeakMonitoringScanCount, false);
        }
        // Reached only when both tables match their expected descriptions.
        return new w_2.b_2(null, true);
      }
    }, "6c4e091fd68651d9b6c97eedb04b0185", "0238f96e267f8f8e9e5c04a7948a2166");
    final f5.c_2.b_2.a_2 _sqliteConfigBuilder = f5.c_2.b_2.a(config.a);
    _sqliteConfigBuilder.b = config.b;
    _sqliteConfigBuilder.c = _openCallback;
    final f5.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final f5.c_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final l_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are listed, in the order they are created.
    return new l_2(this, _shadowTablesMap, _viewTables, "AlleVexScanCount","DataLeakMonitoringScanCount");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAO interfaces are registered with empty converter lists.
    _typeConvertersMap.put(DataLeakScanCountDao.class, Collections.emptyList());
    _typeConvertersMap.put(AlleVexScanCountDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends f1_2>> i() {
    final HashSet<Class<? extends f1_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends f1_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List g(LinkedHashMap autoMigrationSpecs) {
    return Arrays.asList(new a5.a_2[0]);
  }

  @Override
  public final DataLeakScanCountDao scanCountDao() {
    // With double-checked locking on a volatile field, the getter returns without locking after
    // the first creation. At most one DataLeakScanCountDaoImpl is ever built.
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
    if (dataLeakMonitoringScanCountDao != null) {
      return dataLeakMonitoringScanCountDao;
    } else {
      // This getter locks on this, the same monitor scanCountDao() uses. First-time creation in
      // one getter therefore briefly blocks the other.
      synchronized(this) {
        if(dataLeakMonitoringScanCountDao == null) {
          dataLeakMonitoringScanCountDao = new AlleVexScanCountDaoImpl(this);
        }
        return dataLeakMonitoringScanCountDao;
      }
    }
  }
}
