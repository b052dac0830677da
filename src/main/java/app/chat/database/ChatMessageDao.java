/*
 * Runs chat message reads and writes against the Room database through CoroutinesRoom.execute,
 * which suspends the caller's continuation and hands a task to Room. Reads pass false for the
 * transaction flag and a CancellationSignal, so a cancelled coroutine can abort the query. Writes
 * pass true, so each batch commits as one transaction. The constructor builds the statement
 * adapters from the same database before any method can run, and keeps the insert and update
 * adapters in fields.
 */
package app.chat.database;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import com.dorlalin.core.entity.chat.ChatMessage;
import com.dorlalin.logic.chat.ChatDatabase;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;


public final class ChatMessageDao implements ChatDao {
    public final RoomDatabase database;
    public final ChatMessageUpdateAdapter updateAdapter;
    public final ChatMessageInsertAdapter insertAdapter;

    @Override
    public final Object getAllMessages(Continuation<? super List<ChatMessage>> continuation) {
        // Sender columns come first (positions 0 to 3), then the message columns, aliased to their
        // own names, from position 4 on; any reader that takes values by position depends on this
        // order. No arguments are bound, hence the count 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `sender_id`, `sender_bundleId`, `sender_deviceId`, `sender_name`, `chatmessage`.`id` AS `id`, `chatmessage`.`conversationId` AS `conversationId`, `chatmessage`.`value` AS `value`, `chatmessage`.`subject` AS `subject`, `chatmessage`.`isHTML` AS `isHTML`, `chatmessage`.`createdAt` AS `createdAt`, `chatmessage`.`isArchived` AS `isArchived`, `chatmessage`.`isRead` AS `isRead`, `chatmessage`.`lastModified` AS `lastModified`, `chatmessage`.`isPriority` AS `isPriority`, `chatmessage`.`isFromUser` AS `isFromUser`, `chatmessage`.`customerIOCampaignId` AS `customerIOCampaignId`, `chatmessage`.`customerIOActionId` AS `customerIOActionId` FROM chatmessage", 0);
        return androidx.room.CoroutinesRoom.execute(this.database,
                false,
                new CancellationSignal(),
                new QueryMessagesByPositionTask(this, query),
                continuation);
    }


    public ChatMessageDao(ChatDatabase chatDatabase) {
        this.database = chatDatabase;
        this.insertAdapter = new ChatMessageInsertAdapter(chatDatabase);
        new ChatMessageDeleteAdapter(chatDatabase);
        this.updateAdapter = new ChatMessageUpdateAdapter(chatDatabase);
        new ChatMessageDeleteAllAdapter(chatDatabase);
    }

    @Override
    public final Object insertMessages(List<ChatMessage> messages, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertMessagesTask(this, messages), continuation);
    }

    /**
     * Stores messages the database does not hold yet; a known id keeps its stored row, with its
     * local read and archived state (the insert adapter's OR IGNORE).
     */
    @Override
    public final Object insertNewMessages(List<ChatMessage> messages, Continuation<? super Unit> continuation) {
        // Runs inside a transaction, so either all messages in the list are stored or, if one
        // insert throws, none are; an empty list does nothing and still returns Unit.
        return androidx.room.CoroutinesRoom.execute(this.database, true, () -> {
            this.insertAdapter.insert(messages);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public final Object updateReadStatus(List<String> ids, boolean read, long lastModified, Continuation<? super Integer> continuation) {
        // The task receives the ids, the flag and lastModified and runs in a transaction; the
        // Integer it produces is what the caller receives.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new UpdateReadTask(this, ids, read, lastModified), continuation);
    }

    @Override
    public final Object updateArchivedStatus(List<String> ids, boolean archived, long lastModified, Continuation<? super Integer> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new UpdateArchivedTask(this, ids, archived, lastModified), continuation);
    }

    @Override
    public final Object deleteMessagesBefore(long createdAt, Continuation<? super List<ChatMessage>> continuation) {
        // Selects messages whose createdAt is at or after the bound value: with 1000, rows at 1000
        // or 1500 are returned and a row at 999 is not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chatmessage WHERE createdAt >= ?", 1);
        query.bindLong(1, createdAt);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new QueryMessagesWithSenderTask(this, query), continuation);
    }

    @Override
    public final Object deleteMessageById(String conversationId, Continuation<? super List<ChatMessage>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chatmessage WHERE conversationId = ?", 1);
        // A null conversationId binds NULL, and because = never matches NULL in SQL, that lookup
        // returns no messages.
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new QueryMessagesByColumnTask(this, query), continuation);
    }
}
