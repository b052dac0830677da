package com.dorlalin.logic.chat

import app.chat.database.ChatDao
import androidx.room.RoomDatabase

/**
 * Abstract; the chat DAO is supplied by the generated implementation.
 */
abstract class ChatDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatDao
}
