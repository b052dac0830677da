package app.chat.database;

import com.dorlalin.core.entity.chat.ChatMessage;
import com.dorlalin.logic.chat.ChatDatabase;

import f5.f_2;
import z4.g_2;

public final class ChatMessageDeleteAdapter extends g_2 {

	@Override
	public final String b() {
		return "DELETE FROM `ChatMessage` WHERE `id` = ?";
	}

	public ChatMessageDeleteAdapter(ChatDatabase database) {
		super(database);
	}

	@Override
	public final void d(f_2 supportSQLiteStatement, Object obj) {
		if (((ChatMessage) obj).getId() == null) {
			supportSQLiteStatement.j0(1);
		} else {
			supportSQLiteStatement.Q(1, ((ChatMessage) obj).getId());
		}
	}
}
