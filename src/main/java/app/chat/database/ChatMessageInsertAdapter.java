package app.chat.database;

import com.dorlalin.core.entity.chat.ChatMessage;
import com.dorlalin.core.entity.chat.Sender;
import com.dorlalin.logic.chat.ChatDatabase;

import f5.f_2;
import z4.h_2;

public final class ChatMessageInsertAdapter extends h_2 {

	@Override
	public final String b() {
		// OR IGNORE: a row that breaks a constraint, such as a repeated unique value, is skipped
		// without error and the stored row is kept, so inserting a known message again does not
		// update it.
		return "INSERT OR IGNORE INTO `ChatMessage` (`id`,`conversationId`,`value`,`subject`,`isHTML`,`createdAt`,`isArchived`,`isRead`,`lastModified`,`isPriority`,`isFromUser`,`customerIOCampaignId`,`customerIOActionId`,`sender_id`,`sender_bundleId`,`sender_deviceId`,`sender_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	public ChatMessageInsertAdapter(ChatDatabase database) {
		super(database);
	}

	@Override
	public final void d(f_2 supportSQLiteStatement, Object message) {
		ChatMessage chatMessage = (ChatMessage) message;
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
		// Booleans are bound as 1 or 0, which the query tasks read back with nonzero meaning true.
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
				// Returns here so the four j0 calls below are reached only when the message has no
				// sender.
				return;
			} else {
				supportSQLiteStatement.Q(17, sender.getName());
				return;
			}
		}
		supportSQLiteStatement.j0(14);
		supportSQLiteStatement.j0(15);
		supportSQLiteStatement.j0(16);
		supportSQLiteStatement.j0(17);
	}
}
