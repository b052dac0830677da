/*
 * Sets isRead and lastModified for the listed message ids, using the same placeholder scheme as
 * UpdateArchivedTask, and returns the number of rows changed.
 */
package app.chat.database;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateReadTask implements Callable<Integer> {

	public final ChatMessageDao database;
	public final List<String> ids;
	public final boolean archived;
	public final long timestamp;

	public UpdateReadTask(ChatMessageDao dao, List<String> ids, boolean archived, long timestamp) {
		this.database = dao;
		this.ids = ids;
		this.archived = archived;
		this.timestamp = timestamp;
	}

	@Override
	public Integer call() {
		StringBuilder sb = new StringBuilder(
				"UPDATE chatmessage SET isRead = ?, lastModified = ? WHERE id IN (");
		List<String> messageIds = this.ids;
		androidx.room.util.StringUtil.appendPlaceholders(sb, messageIds.size());
		sb.append(")");
		String query = sb.toString();
		ChatMessageDao dao = this.database;
		SupportSQLiteStatement supportSQLiteStatement = dao.database.compileStatement(query);
		// The field named archived supplies the isRead value, as 1 or 0.
		supportSQLiteStatement.bindLong(1, this.archived ? 1L : 0L);
		supportSQLiteStatement.bindLong(2, this.timestamp);
		int num = 3;
		for (String id : messageIds) {
			// A null id is bound as NULL, and IN never matches NULL, so that entry updates no row.
			if (id == null) {
				supportSQLiteStatement.bindNull(num);
			} else {
				supportSQLiteStatement.bindString(num, id);
			}
			num++;
		}
		RoomDatabase roomDatabase = dao.database;
		roomDatabase.beginTransaction();
		try {
			// Only the execute runs inside the transaction. A throw skips
			// setTransactionSuccessful, so endTransaction rolls back.
			Integer valueOf = supportSQLiteStatement.executeUpdateDelete();
			roomDatabase.setTransactionSuccessful();
			return valueOf;
		} finally {
			roomDatabase.endTransaction();
		}
	}
}
