package com.dorlalin.logic.chat

import app.chat.database.ChatDao
import z4.q_2

/**
 * Abstract, so the chat DAO comes from a generated concrete subclass.
 */
abstract class ChatDatabase : q_2() {

    abstract fun chatDao(): ChatDao

}
