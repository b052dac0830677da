package com.dorlalin.logic.repository.ftc;

import phonenumber.storage.PhoneNumberDao;
import phonenumber.storage.PhoneNumberDaoImpl;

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
 * Schema creation, schema check and DAO access for the MutableFTCPhoneNumber table and its
 * phoneNumber index.
 */
public final class FTCPhoneNumberDatabase_Impl extends FTCPhoneNumberDatabase {
   public volatile PhoneNumberDaoImpl _phoneNumberDao;

   @Override
   public final f5.c_2 f(e_2 configuration) {
      w_2 _openCallback = new w_2(configuration, new w_2.a_2(1) {
         @Override
         public final void a(g5.c_2 _db) {
            // Columns and index here must agree with the descriptors in g below. Changing one side
            // alone makes that check fail.
            _db.f("CREATE TABLE IF NOT EXISTS `MutableFTCPhoneNumber` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT NOT NULL, `dateAdded` INTEGER NOT NULL)");
            _db.f("CREATE INDEX IF NOT EXISTS `index_MutableFTCPhoneNumber_phoneNumber` ON `MutableFTCPhoneNumber` (`phoneNumber`)");
            _db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 is replaced on each run. The hash must equal the first string passed after
            // this callback.
            _db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2cf43cee4bccdb567789b83169c3342f')");
         }

         @Override
         public final void b(g5.c_2 _db) {
            _db.f("DROP TABLE IF EXISTS `MutableFTCPhoneNumber`");
            List _callbacks = FTCPhoneNumberDatabase_Impl.this.g;
            if (_callbacks != null) {
               // The size is read once, so the list must not shrink mid-loop. A null entry throws
               // NullPointerException at getClass.
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FTCPhoneNumberDatabase_Impl.this.g.get(_i).getClass();
               }
            }

         }

         @Override
         public final void c(g5.c_2 _db) {
            List _callbacks = FTCPhoneNumberDatabase_Impl.this.g;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FTCPhoneNumberDatabase_Impl.this.g.get(_i).a(_db);
               }
            }

         }

         @Override
         public final void d(g5.c_2 _db) {
            // Assigned before m and the callbacks, so code reading this field during them gets the
            // opened database.
            FTCPhoneNumberDatabase_Impl.this.a = _db;
            FTCPhoneNumberDatabase_Impl.this.m(_db);
            List _callbacks = FTCPhoneNumberDatabase_Impl.this.g;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FTCPhoneNumberDatabase_Impl.this.g.get(_i).b(_db);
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
            HashMap<String, b5.b_2.a_2> _columnsMutableFTCPhoneNumber = new HashMap(3);
            // true matches NOT NULL for all three columns. Only id carries 1, matching its PRIMARY
            // KEY.
            _columnsMutableFTCPhoneNumber.put("id", new b5.b_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
            _columnsMutableFTCPhoneNumber.put("phoneNumber", new b5.b_2.a_2("phoneNumber", "TEXT", true, 0, (String)null, 1));
            _columnsMutableFTCPhoneNumber.put("dateAdded", new b5.b_2.a_2("dateAdded", "INTEGER", true, 0, (String)null, 1));
            HashSet _foreignKeysMutableFTCPhoneNumber = new HashSet(0);
            HashSet _indicesMutableFTCPhoneNumber = new HashSet(1);
            // Must match the CREATE INDEX above by name and column. A renamed or dropped index
            // makes the check return false.
            _indicesMutableFTCPhoneNumber.add(new b5.b_2.d("index_MutableFTCPhoneNumber_phoneNumber", false, Arrays.asList(new String[]{"phoneNumber"}), Arrays.asList(new String[]{"ASC"})));
            b5.b_2 _infoMutableFTCPhoneNumber = new b5.b_2("MutableFTCPhoneNumber", _columnsMutableFTCPhoneNumber, _foreignKeysMutableFTCPhoneNumber, _indicesMutableFTCPhoneNumber);
            b5.b_2 _existingMutableFTCPhoneNumber = b5.b_2.a(_db, "MutableFTCPhoneNumber");
            // Any difference in columns, foreign keys or indices returns false and a message
            // listing both layouts.
            if (!_infoMutableFTCPhoneNumber.equals(_existingMutableFTCPhoneNumber)) {
               return new w_2.b_2("MutableFTCPhoneNumber(com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber).\n Expected:\n" + _infoMutableFTCPhoneNumber + "\n" + " Found:\n" + _existingMutableFTCPhoneNumber, false);
            } else {
               return new w_2.b_2((String)null, true);
            }
         }
      }, "2cf43cee4bccdb567789b83169c3342f", "9c3673db4433772434c740988c84a4d8");
      f5.c_2.b_2.a_2 _sqliteConfigBuilder = f5.c_2.b_2.a(configuration.a);
      _sqliteConfigBuilder.b = configuration.b;
      _sqliteConfigBuilder.c = _openCallback;
      f5.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
      return configuration.c.a(_sqliteConfig);
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> j() {
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      _typeConvertersMap.put(PhoneNumberDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final l_2 e() {
      HashMap<String, String> _shadowTablesMap = new HashMap(0);
      HashMap<String, Set<String>> _viewTables = new HashMap(0);
      // Must name the table created above. There are no shadow tables or views.
      return new l_2(this, _shadowTablesMap, _viewTables, "MutableFTCPhoneNumber");
   }

   @Override
   public final List g(LinkedHashMap autoMigrationSpecs) {
      return Arrays.asList(new a5.a_2[0]);
   }

   @Override
   public final Set<Class<? extends f1_2>> i() {
      return new HashSet();
   }

   @Override
   public final PhoneNumberDao phoneNumberDao() {
      // Double-checked locking on a volatile field yields one DAO per database object, even under
      // concurrent first calls.
      if (this._phoneNumberDao != null) {
         return this._phoneNumberDao;
      } else {
         synchronized(this) {
            if (this._phoneNumberDao == null) {
               this._phoneNumberDao = new PhoneNumberDaoImpl(this);
            }
            return this._phoneNumberDao;
         }
      }
   }
}
