package com.dorlalin.logic.chat;

import androidx.constraintlayout.widget.i_2;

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

import x0.f1_2;

import z4.e_2;
import z4.l_2;
import z4.w_2;

/**
 * This class describes a single ChatMessage table. The CREATE TABLE statement, the expected column
 * map and the table name in e() all describe the same 17 columns, so they must change together.
 */
public final class ChatDatabase_Impl extends ChatDatabase {
  /**
   * chatDao() creates this lazily. It is volatile so an unlocked read sees either null or a fully
   * built instance.
   */
  public volatile ChatMessageDao chatDao;

  @Override
  public final f5.c_2 f(e_2 config) {
    final w_2 _openCallback = new w_2(config, new w_2.a_2(1) {
      @Override
      public final void a(g5.c_2 db) {
        // IF NOT EXISTS makes a rerun harmless. id is the TEXT primary key, so a second row with
        // the same id conflicts instead of being added.
        db.f("CREATE TABLE IF NOT EXISTS `ChatMessage` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `value` TEXT NOT NULL, `subject` TEXT, `isHTML` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `isPriority` INTEGER NOT NULL, `isFromUser` INTEGER NOT NULL, `customerIOCampaignId` TEXT, `customerIOActionId` TEXT, `sender_id` TEXT, `sender_bundleId` TEXT, `sender_deviceId` TEXT, `sender_name` TEXT, PRIMARY KEY(`id`))");
        db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed at 42 and INSERT OR REPLACE overwrites it, so the table only ever
        // holds one hash row. This literal must stay identical to the first hash string passed
        // after this callback.
        db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bafb92ca8c2cab6234e484694b7a703c')");
      }

      @Override
      public final void b(g5.c_2 db) {
        // Only ChatMessage is dropped, so room_master_table stays in place.
        db.f("DROP TABLE IF EXISTS `ChatMessage`");
        final List<?> _callbacks = ChatDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // callbacks take no action on destructive migration
          }
        }
      }

      @Override
      public final void c(g5.c_2 db) {
        final List<?> _callbacks = ChatDatabase_Impl.this.g;
        if (_callbacks != null) {
          // The size is read once, so callbacks added during the loop are not called. The rest are
          // called in list order with the same db.
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ChatDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public final void d(g5.c_2 db) {
        // Field a is set before m(db) and the callbacks run, so both see it already assigned.
        ChatDatabase_Impl.this.a = db;
        ChatDatabase_Impl.this.m(db);
        final List<?> _callbacks = ChatDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ChatDatabase_Impl.this.g.get(_i).b(db);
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
        // The capacity of 17 matches the 17 columns in the CREATE TABLE above. true marks exactly
        // the NOT NULL columns, and the fourth argument is 1 only for id, the primary key.
        final HashMap<String, b5.b_2.a_2> _columnsChatMessage = new HashMap<String, b5.b_2.a_2>(17);
        _columnsChatMessage.put("id", new b5.b_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsChatMessage.put("conversationId", new b5.b_2.a_2("conversationId", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("value", new b5.b_2.a_2("value", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("subject", new b5.b_2.a_2("subject", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("isHTML", new b5.b_2.a_2("isHTML", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("createdAt", new b5.b_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("isArchived", new b5.b_2.a_2("isArchived", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("isRead", new b5.b_2.a_2("isRead", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("lastModified", new b5.b_2.a_2("lastModified", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("isPriority", new b5.b_2.a_2("isPriority", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("isFromUser", new b5.b_2.a_2("isFromUser", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("customerIOCampaignId", new b5.b_2.a_2("customerIOCampaignId", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("customerIOActionId", new b5.b_2.a_2("customerIOActionId", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("sender_id", new b5.b_2.a_2("sender_id", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("sender_bundleId", new b5.b_2.a_2("sender_bundleId", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("sender_deviceId", new b5.b_2.a_2("sender_deviceId", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("sender_name", new b5.b_2.a_2("sender_name", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysChatMessage = new HashSet<>(0);
        final HashSet _indicesChatMessage = new HashSet<>(0);
        final b5.b_2 _infoChatMessage = new b5.b_2("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final b5.b_2 _existingChatMessage = b5.b_2.a(db, "ChatMessage");
        // A mismatch returns false with both the expected and the found description in the
        // message. Only a match reaches the null, true result.
        if (! _infoChatMessage.equals(_existingChatMessage)) {
          return new w_2.b_2("ChatMessage(com.dorlalin.core.entity.chat.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage, false);
        }
        return new w_2.b_2(null, true);
      }
    }, "bafb92ca8c2cab6234e484694b7a703c", "13fcd4ea149e7701982f15d6b8b9754e");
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
    // The table name must match the table created above. No shadow tables or views are declared.
    return new l_2(this, _shadowTablesMap, _viewTables, "ChatMessage");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ChatDao is registered with an empty converter list.
    _typeConvertersMap.put(ChatDao.class, Collections.emptyList());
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
  public final ChatDao chatDao() {
    // With double-checked locking, a caller skips the monitor once the field is set. The second
    // check under the lock keeps two threads from each building a ChatMessageDao.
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
}
