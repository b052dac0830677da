package app.chat.database;

import java.util.List;
import java.util.concurrent.Callable;

import f5.f_2;
import resources.IdGenerator;
import z4.q_2;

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
		StringBuilder sb = IdGenerator.newBuilder(
				"UPDATE chatmessage SET isRead = ?, lastModified = ? WHERE id IN (");
		List<String> messageIds = this.ids;
		b5.a_2.f(messageIds.size(), sb);
		sb.append(")");
		String query = sb.toString();
		ChatMessageDao dao = this.database;
		f_2 supportSQLiteStatement = dao.database.d(query);
		// The archived field supplies the isRead value, bound as 1 or 0.
		supportSQLiteStatement.Y(1, this.archived ? 1L : 0L);
		supportSQLiteStatement.Y(2, this.timestamp);
		// Ids follow the two fixed values, so they start at 3; three ids use 3, 4 and 5.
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
		// q() runs only if h() returns without throwing; l() always runs.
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
