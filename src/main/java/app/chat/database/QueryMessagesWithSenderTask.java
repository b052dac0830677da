/*
 * Reads the chat messages returned by a prepared Room query, matching columns by name, and builds
 * one ChatMessage with its Sender per row. Its body matches QueryMessagesByColumnTask, so a change
 * to the table's columns has to be made in both. When call finishes, normally or by exception, the
 * cursor is closed and the query is handed back to Room.
 */
package app.chat.database;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.dorlalin.core.entity.chat.ChatMessage;
import com.dorlalin.core.entity.chat.Sender;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class QueryMessagesWithSenderTask implements Callable<List<ChatMessage>> {

	public final ChatMessageDao database;
	public final RoomSQLiteQuery query;

	public QueryMessagesWithSenderTask(ChatMessageDao dao, RoomSQLiteQuery query) {
		this.database = dao;
		this.query = query;
	}

	@Override
	public List<ChatMessage> call() {
		Cursor cursorQuery = androidx.room.util.DBUtil.query(
				this.database.database, this.query, false);
		try {
			// All seventeen names are looked up once before the loop. A missing one throws
			// IllegalArgumentException and nothing is returned.
			int column = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
			int column2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "conversationId");
			int column3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
			int column4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subject");
			int column5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isHTML");
			int column6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdAt");
			int column7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isArchived");
			int column8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isRead");
			int column9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lastModified");
			int column10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isPriority");
			int column11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isFromUser");
			int column12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "customerIOCampaignId");
			int column13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "customerIOActionId");
			int column14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sender_id");
			int column15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sender_bundleId");
			int column16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sender_deviceId");
			int column17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sender_name");
			// The starting capacity is the row count, so adding every row needs no reallocation.
			// Zero rows give an empty list.
			ArrayList<ChatMessage> result =
					new ArrayList<ChatMessage>(cursorQuery.getCount());
			while (cursorQuery.moveToNext()) {
				// Nullable text fields are read only after an isNull check, so SQL NULL maps to
				// Java null.
				String string =
						cursorQuery.isNull(column) ? null : cursorQuery.getString(column);
				String string2 =
						cursorQuery.isNull(column2) ? null : cursorQuery.getString(column2);
				String string3 =
						cursorQuery.isNull(column3) ? null : cursorQuery.getString(column3);
				String string4 =
						cursorQuery.isNull(column4) ? null : cursorQuery.getString(column4);
				// Flags are stored as integers, so only 0 reads as false.
				boolean z = cursorQuery.getInt(column5) != 0;
				long j = cursorQuery.getLong(column6);
				boolean z2 = cursorQuery.getInt(column7) != 0;
				boolean z3 = cursorQuery.getInt(column8) != 0;
				long j2 = cursorQuery.getLong(column9);
				boolean z4 = cursorQuery.getInt(column10) != 0;
				boolean z5 = cursorQuery.getInt(column11) != 0;
				String string5 =
						cursorQuery.isNull(column12) ? null : cursorQuery.getString(column12);
				String string6 =
						cursorQuery.isNull(column13) ? null : cursorQuery.getString(column13);
				// The last four text columns become the Sender's fields in the order of the
				// sender_ column names: id, bundleId, deviceId, name.
				String string7 =
						cursorQuery.isNull(column14) ? null : cursorQuery.getString(column14);
				String string8 =
						cursorQuery.isNull(column15) ? null : cursorQuery.getString(column15);
				String string9 =
						cursorQuery.isNull(column16) ? null : cursorQuery.getString(column16);
				Sender sender = new Sender(
						string7, string8, string9,
						cursorQuery.isNull(column17) ? null : cursorQuery.getString(column17));
				// The constructor takes the id, then the sender, then the remaining fields in
				// table order.
				result.add(
						new ChatMessage(string, sender, string2, string3, string4, z, j, z2, z3,
								j2, z4, z5, string5, string6));
			}
			return result;
		} finally {
			cursorQuery.close();
			// After release, the query object belongs to Room's pool again, so this task must not
			// run a second time.
			this.query.release();
		}
	}
}
