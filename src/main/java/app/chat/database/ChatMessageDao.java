package app.chat.database;

import coroutines.util.o_2;

import android.os.CancellationSignal;

import com.dorlalin.core.entity.chat.ChatMessage;
import com.dorlalin.logic.chat.ChatDatabase;

import java.util.ArrayList;
import java.util.List;

import z4.q_2;
import z4.x_2;

import app.chat.repository.ArchiveMessagesContinuation;
import app.chat.repository.UpdateDatabaseContinuation;

/**
 * Chat message reads and writes, each passed to the database helpers together with the caller's
 * continuation.
 */
public final class ChatMessageDao implements ChatDao {
    public final q_2 database;
    public final ChatMessageUpdateAdapter updateAdapter;

    @Override
    public final Object getAllMessages(QueryCallback continuation) {
        // Takes no arguments. The sender columns come first, followed by every message column
        // aliased to its bare name, so both groups come back in one row.
        final x_2 query = x_2.d(0, "SELECT `sender_id`, `sender_bundleId`, `sender_deviceId`, `sender_name`, `chatmessage`.`id` AS `id`, `chatmessage`.`conversationId` AS `conversationId`, `chatmessage`.`value` AS `value`, `chatmessage`.`subject` AS `subject`, `chatmessage`.`isHTML` AS `isHTML`, `chatmessage`.`createdAt` AS `createdAt`, `chatmessage`.`isArchived` AS `isArchived`, `chatmessage`.`isRead` AS `isRead`, `chatmessage`.`lastModified` AS `lastModified`, `chatmessage`.`isPriority` AS `isPriority`, `chatmessage`.`isFromUser` AS `isFromUser`, `chatmessage`.`customerIOCampaignId` AS `customerIOCampaignId`, `chatmessage`.`customerIOActionId` AS `customerIOActionId` FROM chatmessage");
        return o_2.C0(this.database,
                false,
                new CancellationSignal(),
                new QueryMessagesByPositionTask(this, query),
                continuation);
    }


    public ChatMessageDao(ChatDatabase chatDatabase) {
        this.database = chatDatabase;
        new ChatMessageInsertAdapter(chatDatabase);
        new ChatMessageDeleteAdapter(chatDatabase);
        this.updateAdapter = new ChatMessageUpdateAdapter(chatDatabase);
        new ChatMessageDeleteAllAdapter(chatDatabase);
    }

    @Override
    public final Object insertMessages(ArrayList<ChatMessage> messages, UpdateDatabaseContinuation continuation) {
        return o_2.B0(this.database, new InsertMessagesTask(this, messages), continuation);
    }

    @Override
    public final Object updateReadStatus(List<String> ids, boolean read, long lastModified, ReadStatusCallback continuation) {
        return o_2.B0(this.database, new UpdateReadTask(this, ids, read, lastModified), continuation);
    }

    @Override
    public final Object updateArchivedStatus(ArrayList<String> ids, boolean archived, long lastModified, ArchiveMessagesContinuation continuation) {
        return o_2.B0(this.database, new UpdateArchivedTask(this, ids, archived, lastModified), continuation);
    }

    @Override
    public final Object deleteMessagesBefore(long createdAt, QueryCallback continuation) {
        x_2 query = x_2.d(1, "SELECT * FROM chatmessage WHERE createdAt >= ?");
        query.Y(1, createdAt);
        return o_2.C0(this.database, false, new CancellationSignal(), new QueryMessagesWithSenderTask(this, query), continuation);
    }

    @Override
    public final Object deleteMessageById(String conversationId, DeleteCallback continuation) {
        x_2 query = x_2.d(1, "SELECT * FROM chatmessage WHERE conversationId = ?");
        // Under `= ?`, a null conversationId compares as unknown against every row, so the result
        // is empty.
        if (conversationId == null) {
            query.j0(1);
        } else {
            query.Q(1, conversationId);
        }
        return o_2.C0(this.database, false, new CancellationSignal(), new QueryMessagesByColumnTask(this, query), continuation);
    }
}
