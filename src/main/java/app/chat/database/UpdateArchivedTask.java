/*
 * Sets isArchived and lastModified for every message whose id is in the list. It builds the IN
 * list at run time, runs the update in a transaction, and returns how many rows changed.
 */
package app.chat.database;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateArchivedTask implements Callable<Integer> {

	public final ChatMessageDao database;
	public final List<String> ids;
	public final boolean archived;
	public final long timestamp;

	public UpdateArchivedTask(
			ChatMessageDao dao, List<String> ids, boolean archived, long timestamp) {
		this.database = dao;
		this.ids = ids;
		this.archived = archived;
		this.timestamp = timestamp;
	}

	@Override
	public Integer call() {
		StringBuilder sb = new StringBuilder(
				"UPDATE chatmessage SET isArchived = ?, lastModified = ? WHERE id IN (");
		List<String> messageIds = this.ids;
		// There is one placeholder per id. For three ids the SQL ends with IN (?,?,?), and the
		// binds go: 1 the archived flag, 2 the timestamp, 3 to 5 the ids. An empty list gives IN
		// (), which SQLite accepts and which matches nothing.
		androidx.room.util.StringUtil.appendPlaceholders(sb, messageIds.size());
		sb.append(")");
		String query = sb.toString();
		ChatMessageDao dao = this.database;
		SupportSQLiteStatement supportSQLiteStatement = dao.database.compileStatement(query);
		supportSQLiteStatement.bindLong(1, this.archived ? 1L : 0L);
		supportSQLiteStatement.bindLong(2, this.timestamp);
		int num = 3;
		for (String id : messageIds) {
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
			Integer valueOf = supportSQLiteStatement.executeUpdateDelete();
			roomDatabase.setTransactionSuccessful();
			return valueOf;
		} finally {
			roomDatabase.endTransaction();
		}
	}
}
