package com.dorlalin.logic.repository.googlestreetview;

import app.streetview.db.GoogleStreetViewAddressDao;
import app.streetview.db.GoogleStreetViewAddressDaoImpl;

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
 * Schema creation, schema check and DAO access for MutableGoogleStreetViewAddress and its address
 * index.
 */
public final class GoogleStreetViewAddressDatabase_Impl extends GoogleStreetViewAddressDatabase {
   public volatile GoogleStreetViewAddressDaoImpl _addressDao;

   @Override
   public final f5.c_2 f(e_2 configuration) {
      // The 2 here equals the target of GoogleStreetViewMigration1To2. The table created below
      // already has the three columns that migration adds.
      w_2 _openCallback = new w_2(configuration, new w_2.a_2(2) {
         @Override
         public final void a(g5.c_2 _db) {
            // imageUrl is the only column without NOT NULL. The descriptors in g must mirror this
            // list exactly.
            _db.f("CREATE TABLE IF NOT EXISTS `MutableGoogleStreetViewAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `dateAdded` INTEGER NOT NULL, `blurStatus` INTEGER NOT NULL, `requestId` TEXT NOT NULL, `imageUrl` TEXT)");
            _db.f("CREATE INDEX IF NOT EXISTS `index_MutableGoogleStreetViewAddress_address` ON `MutableGoogleStreetViewAddress` (`address`)");
            _db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 is replaced each run. The hash must equal the first string passed after this
            // callback.
            _db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81045dd5771015314c78653319167a85')");
         }

         @Override
         public final void b(g5.c_2 _db) {
            _db.f("DROP TABLE IF EXISTS `MutableGoogleStreetViewAddress`");
            List _callbacks = GoogleStreetViewAddressDatabase_Impl.this.g;
            if (_callbacks != null) {
               // Size is captured once, so the list must not shrink while looping. A null entry
               // throws NullPointerException at getClass.
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  GoogleStreetViewAddressDatabase_Impl.this.g.get(_i).getClass();
               }
            }

         }

         @Override
         public final void c(g5.c_2 _db) {
            List _callbacks = GoogleStreetViewAddressDatabase_Impl.this.g;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  GoogleStreetViewAddressDatabase_Impl.this.g.get(_i).a(_db);
               }
            }

         }

         @Override
         public final void d(g5.c_2 _db) {
            // Set before m and the callbacks so that anything they read through this field sees
            // this database.
            GoogleStreetViewAddressDatabase_Impl.this.a = _db;
            GoogleStreetViewAddressDatabase_Impl.this.m(_db);
            List _callbacks = GoogleStreetViewAddressDatabase_Impl.this.g;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  GoogleStreetViewAddressDatabase_Impl.this.g.get(_i).b(_db);
               }
            }

         }

         @Override
         public final void e() {
         }

         @Override
         public final void f(g5.c_2 _db) {
            androidx.constraintlayout.widget.i_2.G(_db);
         }

         @Override
         public final w_2.b_2 g(g5.c_2 _db) {
            HashMap<String, b5.b_2.a_2> _columnsMutableGoogleStreetViewAddress = new HashMap(8);
            // Eight entries, one per CREATE column. The boolean is true except for imageUrl,
            // matching the NOT NULL clauses. The int is 1 only for id.
            _columnsMutableGoogleStreetViewAddress.put("id", new b5.b_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("address", new b5.b_2.a_2("address", "TEXT", true, 0, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("longitude", new b5.b_2.a_2("longitude", "REAL", true, 0, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("latitude", new b5.b_2.a_2("latitude", "REAL", true, 0, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("dateAdded", new b5.b_2.a_2("dateAdded", "INTEGER", true, 0, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("blurStatus", new b5.b_2.a_2("blurStatus", "INTEGER", true, 0, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("requestId", new b5.b_2.a_2("requestId", "TEXT", true, 0, (String)null, 1));
            // A database where imageUrl is NOT NULL fails this check, since nullability is
            // compared.
            _columnsMutableGoogleStreetViewAddress.put("imageUrl", new b5.b_2.a_2("imageUrl", "TEXT", false, 0, (String)null, 1));
            HashSet _foreignKeysMutableGoogleStreetViewAddress = new HashSet(0);
            HashSet _indicesMutableGoogleStreetViewAddress = new HashSet(1);
            // Must match the CREATE INDEX above by name and column list.
            _indicesMutableGoogleStreetViewAddress.add(new b5.b_2.d("index_MutableGoogleStreetViewAddress_address", false, Arrays.asList(new String[]{"address"}), Arrays.asList(new String[]{"ASC"})));
            b5.b_2 _infoMutableGoogleStreetViewAddress = new b5.b_2("MutableGoogleStreetViewAddress", _columnsMutableGoogleStreetViewAddress, _foreignKeysMutableGoogleStreetViewAddress, _indicesMutableGoogleStreetViewAddress);
            b5.b_2 _existingMutableGoogleStreetViewAddress = b5.b_2.a(_db, "MutableGoogleStreetViewAddress");
            // Any mismatch in columns, foreign keys or indices returns false and both layouts as
            // text.
            if (!_infoMutableGoogleStreetViewAddress.equals(_existingMutableGoogleStreetViewAddress)) {
               return new w_2.b_2("MutableGoogleStreetViewAddress(com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress).\n Expected:\n" + _infoMutableGoogleStreetViewAddress + "\n" + " Found:\n" + _existingMutableGoogleStreetViewAddress, false);
            } else {
               return new w_2.b_2((String)null, true);
            }
         }
      }, "81045dd5771015314c78653319167a85", "f7d41cadf6c0a8c1910c3dd9c18f7465");
      f5.c_2.b_2.a_2 _sqliteConfigBuilder = f5.c_2.b_2.a(configuration.a);
      _sqliteConfigBuilder.b = configuration.b;
      _sqliteConfigBuilder.c = _openCallback;
      f5.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
      return configuration.c.a(_sqliteConfig);
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> j() {
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      _typeConvertersMap.put(GoogleStreetViewAddressDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final l_2 e() {
      HashMap<String, String> _shadowTablesMap = new HashMap(0);
      HashMap<String, Set<String>> _viewTables = new HashMap(0);
      // Must name the table created above. No shadow tables or views are declared.
      return new l_2(this, _shadowTablesMap, _viewTables, "MutableGoogleStreetViewAddress");
   }

   @Override
   public final List g(LinkedHashMap autoMigrationSpecs) {
      // Always empty, whatever the map holds.
      return Arrays.asList(new a5.a_2[0]);
   }

   @Override
   public final Set<Class<? extends f1_2>> i() {
      return new HashSet();
   }

   @Override
   public final GoogleStreetViewAddressDao addressDao() {
      // The volatile field plus the locked recheck ensures at most one DAO per database object.
      if (this._addressDao != null) {
         return this._addressDao;
      } else {
         synchronized(this) {
            if (this._addressDao == null) {
               this._addressDao = new GoogleStreetViewAddressDaoImpl(this);
            }
            return this._addressDao;
         }
      }
   }
}
