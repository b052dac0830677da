/*
 * Turns each row of a prepared query into a ChatMessage by fixed column position instead of by
 * name. The query's select list must therefore put the four sender columns first, at 0 to 3,
 * followed by the message fields at 4 to 16 in the ChatMessage constructor's order. The cursor is
 * closed and the query released when call ends.
 */
package app.chat.database;

import android.database.Cursor;

import com.dorlalin.core.entity.chat.ChatMessage;
import com.dorlalin.core.entity.chat.Sender;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class QueryMessagesByPositionTask implements Callable<List<ChatMessage>> {

	public final ChatMessageDao database;
	public final RoomSQLiteQuery query;

	public QueryMessagesByPositionTask(ChatMessageDao dao, RoomSQLiteQuery query) {
		this.database = dao;
		this.query = query;
	}

	@Override
	public List<ChatMessage> call() {
		Cursor cursorQuery = androidx.room.util.DBUtil.query(this.database.database,
				this.query, false);
		try {
			ArrayList<ChatMessage> result = new ArrayList<>(cursorQuery.getCount());
			while (cursorQuery.moveToNext()) {
				// The column at index 4 fills the constructor slot that the by-name tasks fill
				// from id. A reordered select list shifts values into the wrong fields.
				String string = cursorQuery.isNull(4) ? null : cursorQuery.getString(4);
				String string2 = cursorQuery.isNull(5) ? null : cursorQuery.getString(5);
				String string3 = cursorQuery.isNull(6) ? null : cursorQuery.getString(6);
				String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
				boolean z = cursorQuery.getInt(8) != 0;
				long j = cursorQuery.getLong(9);
				boolean z2 = cursorQuery.getInt(10) != 0;
				boolean z3 = cursorQuery.getInt(11) != 0;
				long j2 = cursorQuery.getLong(12);
				boolean z4 = cursorQuery.getInt(13) != 0;
				boolean z5 = cursorQuery.getInt(14) != 0;
				String string5 = cursorQuery.isNull(15) ? null : cursorQuery.getString(15);
				String string6 = cursorQuery.isNull(16) ? null : cursorQuery.getString(16);
				// Indexes 0 to 3 feed the Sender in the same order as sender_id, sender_bundleId,
				// sender_deviceId and sender_name in the by-name tasks.
				Sender sender = new Sender(
						cursorQuery.isNull(0) ? null : cursorQuery.getString(0),
						cursorQuery.isNull(1) ? null : cursorQuery.getString(1),
						cursorQuery.isNull(2) ? null : cursorQuery.getString(2),
						cursorQuery.isNull(3) ? null : cursorQuery.getString(3));
				result.add(new ChatMessage(string, sender, string2, string3, string4, z, j, z2, z3,
						j2, z4, z5, string5, string6));
			}
			return result;
		} finally {
			cursorQuery.close();
			this.query.release();
		}
	}
}
