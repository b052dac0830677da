/*
 * Opens, creates and validates the version 2 database holding saved addresses with longitude,
 * latitude, the time added, a blur status, a request id and an optional image URL.
 * createOpenHelper hands Room a helper whose delegate builds the table and its address index,
 * compares the file with the expected eight-column shape, and on open stores the database and
 * starts tracking writes. addressDao lazily builds one DAO tied to this instance, and
 * clearAllTables wipes the table off the main thread before checkpointing and vacuuming.
 */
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

import androidx.room.migration.AutoMigrationSpec;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

public final class GoogleStreetViewAddressDatabase_Impl extends GoogleStreetViewAddressDatabase {
   /**
    * Volatile because addressDao reads it without the lock; a non-null value seen there is a
    * completely constructed DAO.
    */
   public volatile GoogleStreetViewAddressDaoImpl _addressDao;

   @Override
   public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Schema version 2 is declared here, so an existing version 1 file has to be migrated before
      // it opens; the first hash passed after the delegate must match the one stored in
      // room_master_table.
      RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
         @Override
         public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            // imageUrl is the only column without NOT NULL, so rows may lack an image; every other
            // column must be given a value on insert.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `MutableGoogleStreetViewAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `dateAdded` INTEGER NOT NULL, `blurStatus` INTEGER NOT NULL, `requestId` TEXT NOT NULL, `imageUrl` TEXT)");
            _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MutableGoogleStreetViewAddress_address` ON `MutableGoogleStreetViewAddress` (`address`)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Written with INSERT OR REPLACE so creating tables again leaves one identity row, not
            // two.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81045dd5771015314c78653319167a85')");
         }

         @Override
         public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            // Dropping the table deletes every saved address, which is why each callback then gets
            // onDestructiveMigration.
            _db.execSQL("DROP TABLE IF EXISTS `MutableGoogleStreetViewAddress`");
            List _callbacks = GoogleStreetViewAddressDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  GoogleStreetViewAddressDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
               }
            }

         }

         @Override
         public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            List _callbacks = GoogleStreetViewAddressDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  GoogleStreetViewAddressDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
               }
            }

         }

         @Override
         public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            // The database is stored and the invalidation tracker initialised before any callback
            // runs, so callbacks can already query and observe the table.
            GoogleStreetViewAddressDatabase_Impl.this.mDatabase = _db;
            GoogleStreetViewAddressDatabase_Impl.this.internalInitInvalidationTracker(_db);
            List _callbacks = GoogleStreetViewAddressDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  GoogleStreetViewAddressDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
               }
            }

         }

         @Override
         public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
         }

         @Override
         public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            // The expected shape has eight columns, which must match the CREATE TABLE statement in
            // name, type and nullability for validation to pass.
            HashMap<String, androidx.room.util.TableInfo.Column> _columnsMutableGoogleStreetViewAddress = new HashMap(8);
            _columnsMutableGoogleStreetViewAddress.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("address", new androidx.room.util.TableInfo.Column("address", "TEXT", true, 0, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("longitude", new androidx.room.util.TableInfo.Column("longitude", "REAL", true, 0, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("latitude", new androidx.room.util.TableInfo.Column("latitude", "REAL", true, 0, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("dateAdded", new androidx.room.util.TableInfo.Column("dateAdded", "INTEGER", true, 0, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("blurStatus", new androidx.room.util.TableInfo.Column("blurStatus", "INTEGER", true, 0, (String)null, 1));
            _columnsMutableGoogleStreetViewAddress.put("requestId", new androidx.room.util.TableInfo.Column("requestId", "TEXT", true, 0, (String)null, 1));
            // false is the notNull flag, matching the nullable imageUrl in the CREATE statement;
            // setting it true here without changing the table would fail validation.
            _columnsMutableGoogleStreetViewAddress.put("imageUrl", new androidx.room.util.TableInfo.Column("imageUrl", "TEXT", false, 0, (String)null, 1));
            HashSet _foreignKeysMutableGoogleStreetViewAddress = new HashSet(0);
            HashSet _indicesMutableGoogleStreetViewAddress = new HashSet(1);
            // The only expected index is the non-unique ascending one on address, the same as the
            // CREATE INDEX statement.
            _indicesMutableGoogleStreetViewAddress.add(new androidx.room.util.TableInfo.Index("index_MutableGoogleStreetViewAddress_address", false, Arrays.asList(new String[]{"address"}), Arrays.asList(new String[]{"ASC"})));
            androidx.room.util.TableInfo _infoMutableGoogleStreetViewAddress = new androidx.room.util.TableInfo("MutableGoogleStreetViewAddress", _columnsMutableGoogleStreetViewAddress, _foreignKeysMutableGoogleStreetViewAddress, _indicesMutableGoogleStreetViewAddress);
            androidx.room.util.TableInfo _existingMutableGoogleStreetViewAddress = androidx.room.util.TableInfo.read(_db, "MutableGoogleStreetViewAddress");
            // On any mismatch the result is false and the message prints expected and found
            // shapes, so the cause can be read from the failure text.
            if (!_infoMutableGoogleStreetViewAddress.equals(_existingMutableGoogleStreetViewAddress)) {
               return new RoomOpenHelper.ValidationResult(false, "MutableGoogleStreetViewAddress(com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress).\n Expected:\n" + _infoMutableGoogleStreetViewAddress + "\n" + " Found:\n" + _existingMutableGoogleStreetViewAddress);
            } else {
               return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }
      }, "81045dd5771015314c78653319167a85", "f7d41cadf6c0a8c1910c3dd9c18f7465");
      // Builds the SQLite helper configuration from the caller's context and name, with the
      // RoomOpenHelper as callback, and lets the configured factory create it.
      androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
      _sqliteConfigBuilder.name(configuration.name);
      _sqliteConfigBuilder.callback(_openCallback);
      androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
      return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      // The DAO needs no type converters, shown by its empty list.
      _typeConvertersMap.put(GoogleStreetViewAddressDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap(0);
      HashMap<String, Set<String>> _viewTables = new HashMap(0);
      // Only MutableGoogleStreetViewAddress is tracked; no shadow tables or views are mapped.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MutableGoogleStreetViewAddress");
   }

   @Override
   public final List getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // There are no automatic migrations, so this list and the required spec set are both empty.
      return Arrays.asList(new androidx.room.migration.Migration[0]);
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public final GoogleStreetViewAddressDao addressDao() {
      // Fast path without locking; the re-check inside the synchronized block keeps two racing
      // threads from each building a DAO.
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

   @Override
   public void clearAllTables() {
      // Rejects main-thread calls, because the delete and VACUUM below can block for as long as
      // the file is large.
      super.assertNotMainThread();
      final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `MutableGoogleStreetViewAddress`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The full checkpoint flushes the WAL into the main file first; VACUUM is skipped if a
         // transaction is still open, as SQLite cannot vacuum inside one.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }
}
