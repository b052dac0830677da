package app.chat.database;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import f5.f_2;
import resources.IdGenerator;
import z4.q_2;

public final class UpdateArchivedTask implements Callable<Integer> {

	public final ChatMessageDao database;
	public final List<String> ids;
	public final boolean archived;
	public final long timestamp;

	public UpdateArchivedTask(
			ChatMessageDao dao, ArrayList<String> ids, boolean archived, long timestamp) {
		this.database = dao;
		this.ids = ids;
		this.archived = archived;
		this.timestamp = timestamp;
	}

	@Override
	public Integer call() {
		StringBuilder sb = IdGenerator.newBuilder(
				"UPDATE chatmessage SET isArchived = ?, lastModified = ? WHERE id IN (");
		List<String> messageIds = this.ids;
		b5.a_2.f(messageIds.size(), sb);
		sb.append(")");
		String query = sb.toString();
		ChatMessageDao dao = this.database;
		f_2 supportSQLiteStatement = dao.database.d(query);
		// Placeholders 1 and 2 hold the flag, as 1 or 0, and the timestamp.
		supportSQLiteStatement.Y(1, this.archived ? 1L : 0L);
		supportSQLiteStatement.Y(2, this.timestamp);
		// Ids start at index 3, after the two fixed values; two ids use 3 and 4.
		int num = 3;
		for (String id : messageIds) {
			if (id == null) {
				supportSQLiteStatement.j0(num);
			} else {
				supportSQLiteStatement.Q(num, id);
			}
			num++;
		}
		q_2 roomDatabase = dao.database;
		// The statement is built and bound before c(); q() runs only if h() returns without
		// throwing, and l() always runs.
		roomDatabase.c();
		try {
			Integer valueOf = supportSQLiteStatement.h();
			roomDatabase.q();
			return valueOf;
		} finally {
			roomDatabase.l();
		}
	}
}
