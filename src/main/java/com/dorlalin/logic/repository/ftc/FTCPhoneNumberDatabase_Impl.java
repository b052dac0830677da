/*
 * Opens, creates and validates the SQLite database that stores phone numbers with the time each
 * was added, under an auto-incremented id. createOpenHelper wires a version 1 delegate into the
 * helper Room uses; the delegate creates the table and its phoneNumber index, checks the file
 * against the expected shape on open, and stores the database before starting invalidation
 * tracking. ftcPhoneNumberDao hands out a single lazily built DAO, and clearAllTables deletes
 * every row in a transaction, then checkpoints and vacuums.
 */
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

import androidx.room.migration.AutoMigrationSpec;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

public final class FTCPhoneNumberDatabase_Impl extends FTCPhoneNumberDatabase {
   /**
    * Volatile so the unlocked read in ftcPhoneNumberDao never returns a partly built DAO.
    */
   public volatile PhoneNumberDaoImpl _phoneNumberDao;

   @Override
   public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Version 1 here and the two hashes passed after the delegate are what Room compares with an
      // existing file; the first must stay equal to the value inserted into room_master_table.
      RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            _db.execSQL("CREATE TABLE IF NOT EXISTS `MutableFTCPhoneNumber` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT NOT NULL, `dateAdded` INTEGER NOT NULL)");
            // The non-unique index on phoneNumber serves lookups by number; because
            // onValidateSchema also lists it, removing or renaming it in one place makes
            // validation fail.
            _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MutableFTCPhoneNumber_phoneNumber` ON `MutableFTCPhoneNumber` (`phoneNumber`)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Records the schema identity so a later open can detect a file built from a different
            // schema.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2cf43cee4bccdb567789b83169c3342f')");
         }

         @Override
         public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            // The drop discards all stored numbers, so every callback is told of the destructive
            // migration after it.
            _db.execSQL("DROP TABLE IF EXISTS `MutableFTCPhoneNumber`");
            List _callbacks = FTCPhoneNumberDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FTCPhoneNumberDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
               }
            }

         }

         @Override
         public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            List _callbacks = FTCPhoneNumberDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FTCPhoneNumberDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
               }
            }

         }

         @Override
         public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            // Order matters: mDatabase and the invalidation tracker must be ready before the user
            // callbacks run and possibly touch the table.
            FTCPhoneNumberDatabase_Impl.this.mDatabase = _db;
            FTCPhoneNumberDatabase_Impl.this.internalInitInvalidationTracker(_db);
            List _callbacks = FTCPhoneNumberDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FTCPhoneNumberDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
               }
            }

         }

         @Override
         public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
         }

         @Override
         public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            // Clears FTS sync triggers before any migration step changes tables.
            androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            // Three NOT NULL columns are expected, with id at primary key position 1 and the rest
            // at 0, meaning not part of the key.
            HashMap<String, androidx.room.util.TableInfo.Column> _columnsMutableFTCPhoneNumber = new HashMap(3);
            _columnsMutableFTCPhoneNumber.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            _columnsMutableFTCPhoneNumber.put("phoneNumber", new androidx.room.util.TableInfo.Column("phoneNumber", "TEXT", true, 0, (String)null, 1));
            _columnsMutableFTCPhoneNumber.put("dateAdded", new androidx.room.util.TableInfo.Column("dateAdded", "INTEGER", true, 0, (String)null, 1));
            HashSet _foreignKeysMutableFTCPhoneNumber = new HashSet(0);
            HashSet _indicesMutableFTCPhoneNumber = new HashSet(1);
            // The expected index is non-unique, on phoneNumber alone, ascending, and must match
            // the CREATE INDEX statement exactly to pass.
            _indicesMutableFTCPhoneNumber.add(new androidx.room.util.TableInfo.Index("index_MutableFTCPhoneNumber_phoneNumber", false, Arrays.asList(new String[]{"phoneNumber"}), Arrays.asList(new String[]{"ASC"})));
            androidx.room.util.TableInfo _infoMutableFTCPhoneNumber = new androidx.room.util.TableInfo("MutableFTCPhoneNumber", _columnsMutableFTCPhoneNumber, _foreignKeysMutableFTCPhoneNumber, _indicesMutableFTCPhoneNumber);
            androidx.room.util.TableInfo _existingMutableFTCPhoneNumber = androidx.room.util.TableInfo.read(_db, "MutableFTCPhoneNumber");
            // A mismatch returns a failed result listing expected and found shapes instead of
            // opening a file whose layout the DAO does not match.
            if (!_infoMutableFTCPhoneNumber.equals(_existingMutableFTCPhoneNumber)) {
               return new RoomOpenHelper.ValidationResult(false, "MutableFTCPhoneNumber(com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber).\n Expected:\n" + _infoMutableFTCPhoneNumber + "\n" + " Found:\n" + _existingMutableFTCPhoneNumber);
            } else {
               return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }
      }, "2cf43cee4bccdb567789b83169c3342f", "9c3673db4433772434c740988c84a4d8");
      // The caller's context and database name go into the helper configuration, and the
      // configured factory builds the SQLite helper with the RoomOpenHelper as its callback.
      androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
      _sqliteConfigBuilder.name(configuration.name);
      _sqliteConfigBuilder.callback(_openCallback);
      androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
      return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      // An empty list records that the DAO needs no type converters.
      _typeConvertersMap.put(PhoneNumberDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap(0);
      HashMap<String, Set<String>> _viewTables = new HashMap(0);
      // Only MutableFTCPhoneNumber is observed; there are no shadow tables or views to map.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MutableFTCPhoneNumber");
   }

   @Override
   public final List getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No automatic migrations exist, so an empty list is returned whatever specs are passed.
      return Arrays.asList(new androidx.room.migration.Migration[0]);
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public final PhoneNumberDao ftcPhoneNumberDao() {
      // Double-checked locking: most calls return here without locking, and the re-check under the
      // lock keeps the DAO a single instance.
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

   @Override
   public void clearAllTables() {
      // Throws on the main thread, since the delete, checkpoint and vacuum below block on disk.
      super.assertNotMainThread();
      final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `MutableFTCPhoneNumber`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The checkpoint runs even if the delete failed, because it sits in finally; VACUUM runs
         // only when no outer transaction is still open, since SQLite refuses it inside one.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }
}
