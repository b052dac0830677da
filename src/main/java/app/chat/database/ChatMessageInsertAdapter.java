/*
 * Writes a chat message as one row of the ChatMessage table, binding each of the seventeen
 * placeholders from the entity's getters. The sender object is flattened into the four columns
 * prefixed sender_. The column order in createQuery and the bind indexes must stay in step, and
 * the query tasks read the same column names back.
 */
package app.chat.database;

import com.dorlalin.core.entity.chat.ChatMessage;
import com.dorlalin.core.entity.chat.Sender;
import com.dorlalin.logic.chat.ChatDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class ChatMessageInsertAdapter extends EntityInsertionAdapter {

	@Override
	public final String createQuery() {
		// OR IGNORE means a row that breaks a uniqueness constraint is skipped without error, and
		// the row already stored is kept instead of replaced.
		return "INSERT OR IGNORE INTO `ChatMessage` (`id`,`conversationId`,`value`,`subject`,`isHTML`,`createdAt`,`isArchived`,`isRead`,`lastModified`,`isPriority`,`isFromUser`,`customerIOCampaignId`,`customerIOActionId`,`sender_id`,`sender_bundleId`,`sender_deviceId`,`sender_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	public ChatMessageInsertAdapter(ChatDatabase database) {
		super(database);
	}

	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object message) {
		ChatMessage chatMessage = (ChatMessage) message;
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
		// Booleans are stored as 1 or 0, and the readers turn them back with getInt != 0.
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
		// Placeholders 14 to 17 come from the sender, and every branch below binds all four.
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
				// Returning here skips the trailing NULL binds, which are only for a missing
				// sender.
				return;
			} else {
				supportSQLiteStatement.bindString(17, sender.getName());
				return;
			}
		}
		// With no sender, all four columns become NULL. The query tasks still build a Sender from
		// them, so a message saved without one reads back with a Sender whose fields are all null.
		supportSQLiteStatement.bindNull(14);
		supportSQLiteStatement.bindNull(15);
		supportSQLiteStatement.bindNull(16);
		supportSQLiteStatement.bindNull(17);
	}
}
