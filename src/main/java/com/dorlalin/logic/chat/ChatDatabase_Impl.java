/*
 * Sets up a single-table SQLite database through Room for chat messages stored in the ChatMessage
 * table. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates
 * the schema at version 1. It then hands that delegate to the configured factory to obtain the
 * underlying helper. The delegate's onOpen stores the open database and starts the invalidation
 * tracker, which watches ChatMessage. chatDao() lazily builds one DAO that later callers share,
 * and clearAllTables empties the table and then compacts the file.
 */
package com.dorlalin.logic.chat;

import androidx.room.util.DBUtil;

import app.chat.database.ChatDao;
import app.chat.database.ChatMessageDao;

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

public final class ChatDatabase_Impl extends ChatDatabase {
  /**
   * Written once under the lock in chatDao(); volatile so the unlocked first read there sees a
   * fully built instance rather than a half-published one.
   */
  public volatile ChatMessageDao chatDao;

  @Override
  public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate declares schema version 1; the two strings passed after it are the identity
    // hash and the legacy hash that RoomOpenHelper compares with the value kept in
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Seventeen columns with id as the only primary key; the flags and timestamps are INTEGER
        // NOT NULL while subject and the sender_ columns may be null, and onValidateSchema must
        // describe exactly this layout.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `value` TEXT NOT NULL, `subject` TEXT, `isHTML` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `isPriority` INTEGER NOT NULL, `isFromUser` INTEGER NOT NULL, `customerIOCampaignId` TEXT, `customerIOActionId` TEXT, `sender_id` TEXT, `sender_bundleId` TEXT, `sender_deviceId` TEXT, `sender_name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; it must equal the first hash given to RoomOpenHelper, or
        // a later open treats the stored schema as different.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bafb92ca8c2cab6234e484694b7a703c')");
      }

      @Override
      public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Runs when the schema is rebuilt destructively; after the drop, each registered callback
        // is told through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
        final List<?> _callbacks = ChatDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        final List<?> _callbacks = ChatDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The database is stored and the tracker initialised before the callbacks run, so
        // callbacks that query or observe the database already find it ready.
        ChatDatabase_Impl.this.mDatabase = db;
        ChatDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<?> _callbacks = ChatDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        //No-op
      }

      @Override
      public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Removes any full-text sync triggers before migrations run; ChatMessage itself declares
        // none.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Each Column gives name, type affinity, not-null flag, primary-key position (1 for id, 0
        // elsewhere), default value (none) and origin; seventeen entries, one per column in the
        // CREATE statement.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatMessage = new HashMap<String, androidx.room.util.TableInfo.Column>(17);
        _columnsChatMessage.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsChatMessage.put("conversationId", new androidx.room.util.TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("value", new androidx.room.util.TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("subject", new androidx.room.util.TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("isHTML", new androidx.room.util.TableInfo.Column("isHTML", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("isArchived", new androidx.room.util.TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("isRead", new androidx.room.util.TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("lastModified", new androidx.room.util.TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("isPriority", new androidx.room.util.TableInfo.Column("isPriority", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("isFromUser", new androidx.room.util.TableInfo.Column("isFromUser", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("customerIOCampaignId", new androidx.room.util.TableInfo.Column("customerIOCampaignId", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("customerIOActionId", new androidx.room.util.TableInfo.Column("customerIOActionId", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("sender_id", new androidx.room.util.TableInfo.Column("sender_id", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("sender_bundleId", new androidx.room.util.TableInfo.Column("sender_bundleId", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("sender_deviceId", new androidx.room.util.TableInfo.Column("sender_deviceId", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("sender_name", new androidx.room.util.TableInfo.Column("sender_name", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysChatMessage = new HashSet<>(0);
        final HashSet _indicesChatMessage = new HashSet<>(0);
        final androidx.room.util.TableInfo _infoChatMessage = new androidx.room.util.TableInfo("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        // Reads the live table's layout from the open database so it can be compared with the
        // expected description built above.
        final androidx.room.util.TableInfo _existingChatMessage = androidx.room.util.TableInfo.read(db, "ChatMessage");
        if (! _infoChatMessage.equals(_existingChatMessage)) {
          // A false result tells RoomOpenHelper that the stored table does not match; the message
          // names the table and its entity class and prints both layouts for diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "ChatMessage(com.dorlalin.core.entity.chat.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bafb92ca8c2cab6234e484694b7a703c", "13fcd4ea149e7701982f15d6b8b9754e");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory taken from the configuration decides which SQLite implementation backs the
    // helper that receives this name and open callback.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist; only ChatMessage is registered, so observers are notified
    // when that table changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatMessage");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ChatDao needs no type converters, hence the empty list.
    _typeConvertersMap.put(ChatDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist at version 1, so the list is empty.
    return Arrays.asList(new androidx.room.migration.Migration[0]);
  }

  @Override
  public final ChatDao chatDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock keeps
    // two threads from each creating one.
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new ChatMessageDao(this);
        }
        return chatDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called from the main thread.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete commits only if setTransactionSuccessful is reached; otherwise endTransaction
      // rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChatMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint writes the write-ahead log back into the main file; the cursor is closed
      // at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so if the caller already held an outer
      // transaction, the nested beginTransaction leaves it open and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
