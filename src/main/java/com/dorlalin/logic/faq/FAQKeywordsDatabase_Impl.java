/*
 * Builds and checks the SQLite database behind the keyword DAO, with one table of keyword, faqName
 * and ranking rows keyed by an auto-incremented id. Room calls createOpenHelper to get a helper
 * whose delegate creates, drops, validates and opens the version 1 schema. onOpen stores the
 * database and starts the invalidation tracker, which watches only FAQKeywordItem. keywordDao
 * lazily builds one DAO bound to this instance, and clearAllTables empties the table, then
 * checkpoints and vacuums the file.
 */
package com.dorlalin.logic.faq;

import app.faq3.FaqKeywordDao;
import app.faq3.FaqKeywordDaoImpl;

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

public final class FAQKeywordsDatabase_Impl extends FAQKeywordsDatabase {
   /**
    * Set at most once, by keywordDao; volatile so a thread that reads it as non-null also sees the
    * fully built DAO, which lets the first check skip the lock.
    */
   public volatile FaqKeywordDaoImpl _faqKeywordDao;

   @Override
   public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The 1 given to the delegate is the schema version; the first hash after the delegate must
      // equal the one written into room_master_table, or opening an existing file fails the
      // identity check.
      RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            _db.execSQL("CREATE TABLE IF NOT EXISTS `FAQKeywordItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL, `faqName` TEXT NOT NULL, `ranking` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single hash row when this runs on a file that already
            // holds one.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90b6805b35234c6cd07940269d455a61')");
         }

         @Override
         public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            // Dropping the table loses every row, so each registered callback is told through
            // onDestructiveMigration after the drop.
            _db.execSQL("DROP TABLE IF EXISTS `FAQKeywordItem`");
            List _callbacks = FAQKeywordsDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FAQKeywordsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
               }
            }

         }

         @Override
         public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            List _callbacks = FAQKeywordsDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FAQKeywordsDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
               }
            }

         }

         @Override
         public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            // The database is stored and the tracker set up before callbacks run, so a callback
            // that queries or observes the table meets a working instance.
            FAQKeywordsDatabase_Impl.this.mDatabase = _db;
            FAQKeywordsDatabase_Impl.this.internalInitInvalidationTracker(_db);
            List _callbacks = FAQKeywordsDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FAQKeywordsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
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
            // Describes the expected shape for TableInfo.read to be compared against: four NOT
            // NULL columns, id at primary key position 1, no foreign keys and no indices.
            HashMap<String, androidx.room.util.TableInfo.Column> _columnsFAQKeywordItem = new HashMap(4);
            _columnsFAQKeywordItem.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            _columnsFAQKeywordItem.put("keyword", new androidx.room.util.TableInfo.Column("keyword", "TEXT", true, 0, (String)null, 1));
            _columnsFAQKeywordItem.put("faqName", new androidx.room.util.TableInfo.Column("faqName", "TEXT", true, 0, (String)null, 1));
            _columnsFAQKeywordItem.put("ranking", new androidx.room.util.TableInfo.Column("ranking", "INTEGER", true, 0, (String)null, 1));
            HashSet _foreignKeysFAQKeywordItem = new HashSet(0);
            HashSet _indicesFAQKeywordItem = new HashSet(0);
            androidx.room.util.TableInfo _infoFAQKeywordItem = new androidx.room.util.TableInfo("FAQKeywordItem", _columnsFAQKeywordItem, _foreignKeysFAQKeywordItem, _indicesFAQKeywordItem);
            androidx.room.util.TableInfo _existingFAQKeywordItem = androidx.room.util.TableInfo.read(_db, "FAQKeywordItem");
            // Any difference in columns, types, nullability or keys fails validation with both
            // shapes in the message, so this map must change together with the CREATE statement.
            if (!_infoFAQKeywordItem.equals(_existingFAQKeywordItem)) {
               return new RoomOpenHelper.ValidationResult(false, "FAQKeywordItem(com.dorlalin.core.entity.faq.FAQKeywordItem).\n Expected:\n" + _infoFAQKeywordItem + "\n" + " Found:\n" + _existingFAQKeywordItem);
            } else {
               return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }
      }, "90b6805b35234c6cd07940269d455a61", "cb2e791fda0ea79f3145556426149bd3");
      androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
      _sqliteConfigBuilder.name(configuration.name);
      _sqliteConfigBuilder.callback(_openCallback);
      androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
      return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      _typeConvertersMap.put(FaqKeywordDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap(0);
      HashMap<String, Set<String>> _viewTables = new HashMap(0);
      // With no shadow tables or views, observers hear only about writes to FAQKeywordItem.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FAQKeywordItem");
   }

   @Override
   public final List getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return Arrays.asList(new androidx.room.migration.Migration[0]);
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public final FaqKeywordDao keywordDao() {
      // The second null test inside the lock stops two threads that both saw null from building
      // two DAOs.
      if (this._faqKeywordDao != null) {
         return this._faqKeywordDao;
      } else {
         synchronized(this) {
            if (this._faqKeywordDao == null) {
               this._faqKeywordDao = new FaqKeywordDaoImpl(this);
            }
            return this._faqKeywordDao;
         }
      }
   }

   @Override
   public void clearAllTables() {
      // Deleting and vacuuming are blocking disk work, so the base class check rejects calls from
      // the main thread.
      super.assertNotMainThread();
      final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `FAQKeywordItem`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // A full checkpoint writes pending WAL pages into the main file before VACUUM rebuilds
         // it; VACUUM is skipped while an outer transaction is still open, because SQLite cannot
         // vacuum inside a transaction.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }
}
