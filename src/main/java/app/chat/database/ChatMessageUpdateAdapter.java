/*
 * Updates a stored chat message from a ChatMessage object: createQuery gives the 18-placeholder
 * UPDATE, and bind fills it, the first 17 values from the message and its sender and the 18th as
 * the WHERE key. Because the id is written back to the same id it matches, the row's key never
 * changes. OR REPLACE makes SQLite delete any other row the new values would collide with on a
 * unique column, instead of failing.
 */
package app.chat.database;

import com.dorlalin.core.entity.chat.ChatMessage;
import com.dorlalin.core.entity.chat.Sender;
import com.dorlalin.logic.chat.ChatDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ChatMessageUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ChatMessageUpdateAdapter(ChatDatabase chatDatabase) {
        super(chatDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `ChatMessage` SET `id` = ?,`conversationId` = ?,`value` = ?,`subject` = ?,`isHTML` = ?,`createdAt` = ?,`isArchived` = ?,`isRead` = ?,`lastModified` = ?,`isPriority` = ?,`isFromUser` = ?,`customerIOCampaignId` = ?,`customerIOActionId` = ?,`sender_id` = ?,`sender_bundleId` = ?,`sender_deviceId` = ?,`sender_name` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Room hands each entity over as Object; a value that is not a ChatMessage fails this cast
        // with ClassCastException before anything is bound.
        ChatMessage chatMessage = (ChatMessage) obj;
        if (chatMessage.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, chatMessage.getId());
        }
        if (chatMessage.getConversationId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, chatMessage.getConversationId());
        }
        if (chatMessage.getValue() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, chatMessage.getValue());
        }
        if (chatMessage.getSubject() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, chatMessage.getSubject());
        }
        // Booleans are stored as 1 or 0 in positions 5, 7, 8, 10 and 11, while createdAt and
        // lastModified go in as raw longs.
        supportSQLiteStatement.bindLong(5, chatMessage.isHTML() ? 1L : 0L);
        supportSQLiteStatement.bindLong(6, chatMessage.getCreatedAt());
        supportSQLiteStatement.bindLong(7, chatMessage.isArchived() ? 1L : 0L);
        supportSQLiteStatement.bindLong(8, chatMessage.isRead() ? 1L : 0L);
        supportSQLiteStatement.bindLong(9, chatMessage.getLastModified());
        supportSQLiteStatement.bindLong(10, chatMessage.isPriority() ? 1L : 0L);
        supportSQLiteStatement.bindLong(11, chatMessage.isFromUser() ? 1L : 0L);
        if (chatMessage.getCustomerIOCampaignId() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, chatMessage.getCustomerIOCampaignId());
        }
        if (chatMessage.getCustomerIOActionId() == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, chatMessage.getCustomerIOActionId());
        }
        // Sender fields are flattened into the sender_ columns 14 to 17; with no sender all four
        // are set to NULL, so a message without a sender also clears those columns.
        Sender sender = chatMessage.getSender();
        if (sender != null) {
            if (sender.getId() == null) {
                supportSQLiteStatement.bindNull(14);
            } else {
                supportSQLiteStatement.bindString(14, sender.getId());
            }
            if (sender.getBundleId() == null) {
                supportSQLiteStatement.bindNull(15);
            } else {
                supportSQLiteStatement.bindString(15, sender.getBundleId());
            }
            if (sender.getDeviceId() == null) {
                supportSQLiteStatement.bindNull(16);
            } else {
                supportSQLiteStatement.bindString(16, sender.getDeviceId());
            }
            if (sender.getName() == null) {
                supportSQLiteStatement.bindNull(17);
            } else {
                supportSQLiteStatement.bindString(17, sender.getName());
            }
        } else {
            supportSQLiteStatement.bindNull(14);
            supportSQLiteStatement.bindNull(15);
            supportSQLiteStatement.bindNull(16);
            supportSQLiteStatement.bindNull(17);
        }
        // Position 18 is the WHERE id; a null id binds NULL, which = never matches, so no row is
        // updated.
        if (chatMessage.getId() == null) {
            supportSQLiteStatement.bindNull(18);
        } else {
            supportSQLiteStatement.bindString(18, chatMessage.getId());
        }
    }
}
