/*
 * Inserts a list of chat messages in one transaction through the DAO's updateAdapter, and returns
 * Unit to callers that wait on a Callable.
 */
package app.chat.database;

import com.dorlalin.core.entity.chat.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class InsertMessagesTask implements Callable<Unit> {

	public final ChatMessageDao database;
	public final List<ChatMessage> messages;

	public InsertMessagesTask(ChatMessageDao dao, List<ChatMessage> messages) {
		this.database = dao;
		this.messages = messages;
	}

	@Override
	public Unit call() {
		ChatMessageDao dao = this.database;
		RoomDatabase roomDatabase = dao.database;
		roomDatabase.beginTransaction();
		try {
			dao.updateAdapter.handleMultiple(this.messages);
			// Marking success before endTransaction makes the batch commit. If handleMultiple
			// throws, this line is skipped and the whole batch is rolled back.
			roomDatabase.setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			roomDatabase.endTransaction();
		}
	}
}
