package app.chat.database;

import com.dorlalin.core.entity.chat.ChatMessage;
import com.dorlalin.core.entity.chat.Sender;
import com.dorlalin.logic.chat.ChatDatabase;

import f5.f_2;

import z4.g_2;

/**
 * Binds a ChatMessage into an UPDATE keyed by its own id. Placeholders 1 to 17 follow the SET list
 * in order, and 18 is the WHERE id.
 */
public final class ChatMessageUpdateAdapter extends g_2 {
    public ChatMessageUpdateAdapter(ChatDatabase chatDatabase) {
        super(chatDatabase);
    }

    @Override
    public final String b() {
        // OR REPLACE deletes a row that conflicts on a unique column instead of failing. id is set
        // to the same value it is matched by, so the key itself never moves.
        return "UPDATE OR REPLACE `ChatMessage` SET `id` = ?,`conversationId` = ?,`value` = ?,`subject` = ?,`isHTML` = ?,`createdAt` = ?,`isArchived` = ?,`isRead` = ?,`lastModified` = ?,`isPriority` = ?,`isFromUser` = ?,`customerIOCampaignId` = ?,`customerIOActionId` = ?,`sender_id` = ?,`sender_bundleId` = ?,`sender_deviceId` = ?,`sender_name` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        ChatMessage chatMessage = (ChatMessage) obj;
        // Each optional text field has its own null branch, so any of them can be stored as SQL
        // NULL.
        if (chatMessage.getId() == null) {
            supportSQLiteStatement.j0(1);
        } else {
            supportSQLiteStatement.Q(1, chatMessage.getId());
        }
        if (chatMessage.getConversationId() == null) {
            supportSQLiteStatement.j0(2);
        } else {
            supportSQLiteStatement.Q(2, chatMessage.getConversationId());
        }
        if (chatMessage.getValue() == null) {
            supportSQLiteStatement.j0(3);
        } else {
            supportSQLiteStatement.Q(3, chatMessage.getValue());
        }
        if (chatMessage.getSubject() == null) {
            supportSQLiteStatement.j0(4);
        } else {
            supportSQLiteStatement.Q(4, chatMessage.getSubject());
        }
        // Booleans are stored as 1 or 0.
        supportSQLiteStatement.Y(5, chatMessage.isHTML() ? 1L : 0L);
        supportSQLiteStatement.Y(6, chatMessage.getCreatedAt());
        supportSQLiteStatement.Y(7, chatMessage.isArchived() ? 1L : 0L);
        supportSQLiteStatement.Y(8, chatMessage.isRead() ? 1L : 0L);
        supportSQLiteStatement.Y(9, chatMessage.getLastModified());
        supportSQLiteStatement.Y(10, chatMessage.isPriority() ? 1L : 0L);
        supportSQLiteStatement.Y(11, chatMessage.isFromUser() ? 1L : 0L);
        if (chatMessage.getCustomerIOCampaignId() == null) {
            supportSQLiteStatement.j0(12);
        } else {
            supportSQLiteStatement.Q(12, chatMessage.getCustomerIOCampaignId());
        }
        if (chatMessage.getCustomerIOActionId() == null) {
            supportSQLiteStatement.j0(13);
        } else {
            supportSQLiteStatement.Q(13, chatMessage.getCustomerIOActionId());
        }
        // With no sender, all four sender_ columns are cleared. With a sender, only its null
        // fields are cleared.
        Sender sender = chatMessage.getSender();
        if (sender != null) {
            if (sender.getId() == null) {
                supportSQLiteStatement.j0(14);
            } else {
                supportSQLiteStatement.Q(14, sender.getId());
            }
            if (sender.getBundleId() == null) {
                supportSQLiteStatement.j0(15);
            } else {
                supportSQLiteStatement.Q(15, sender.getBundleId());
            }
            if (sender.getDeviceId() == null) {
                supportSQLiteStatement.j0(16);
            } else {
                supportSQLiteStatement.Q(16, sender.getDeviceId());
            }
            if (sender.getName() == null) {
                supportSQLiteStatement.j0(17);
            } else {
                supportSQLiteStatement.Q(17, sender.getName());
            }
        } else {
            supportSQLiteStatement.j0(14);
            supportSQLiteStatement.j0(15);
            supportSQLiteStatement.j0(16);
            supportSQLiteStatement.j0(17);
        }
        // Same id as placeholder 1. A null id gives `id = NULL`, which matches no row, so nothing
        // is updated.
        if (chatMessage.getId() == null) {
            supportSQLiteStatement.j0(18);
        } else {
            supportSQLiteStatement.Q(18, chatMessage.getId());
        }
    }
}
