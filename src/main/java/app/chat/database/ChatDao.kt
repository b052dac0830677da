package app.chat.database

import com.dorlalin.core.entity.chat.ChatMessage

/**
 * Room DAO of the chat messages; [ChatMessageDao] implements it. Despite their names,
 * deleteMessageById and deleteMessagesBefore only read: by conversation id, and from a creation
 * time (in seconds) on.
 */
interface ChatDao {

    suspend fun getAllMessages(): List<ChatMessage>

    suspend fun deleteMessageById(id: String): List<ChatMessage>

    suspend fun deleteMessagesBefore(beforeTimestamp: Long): List<ChatMessage>

    suspend fun insertMessages(messages: List<ChatMessage>)

    suspend fun insertNewMessages(messages: List<ChatMessage>)

    suspend fun updateArchivedStatus(messages: List<String>, isArchived: Boolean, creationTime: Long): Int

    suspend fun updateReadStatus(messages: List<String>, isRead: Boolean, updateTimestamp: Long): Int
}
