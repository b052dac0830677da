/*
 * Deletes the stored chat message whose id matches the entity's id, through a statement with one
 * placeholder.
 */
package app.chat.database;

import com.dorlalin.core.entity.chat.ChatMessage;
import com.dorlalin.logic.chat.ChatDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ChatMessageDeleteAdapter extends EntityDeletionOrUpdateAdapter {

	@Override
	public final String createQuery() {
		return "DELETE FROM `ChatMessage` WHERE `id` = ?";
	}

	public ChatMessageDeleteAdapter(ChatDatabase database) {
		super(database);
	}

	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
		// A null id is bound as NULL, and since = NULL is never true in SQL, the delete then
		// removes nothing.
		if (((ChatMessage) obj).getId() == null) {
			supportSQLiteStatement.bindNull(1);
		} else {
			supportSQLiteStatement.bindString(1, ((ChatMessage) obj).getId());
		}
	}
}
