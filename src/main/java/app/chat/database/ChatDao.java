/*
 * Declares the chat message store's operations: listing, deleting by id or by age, inserting, and
 * setting archived or read flags on a set of ids with a timestamp. Every method returns Object and
 * takes a callback or continuation last.
 */
package app.chat.database;

import java.util.ArrayList;
import java.util.List;

import app.chat.repository.ArchiveMessagesContinuation;
import app.chat.repository.UpdateDatabaseContinuation;

public interface ChatDao {

	Object getAllMessages(QueryCallback callback);

	Object deleteMessageById(String id, DeleteCallback callback);

	Object deleteMessagesBefore(long beforeTimestamp, QueryCallback callback);

	Object insertMessages(ArrayList messages, UpdateDatabaseContinuation updater);

	Object updateArchivedStatus(ArrayList id, boolean archived, long timestamp,
			ArchiveMessagesContinuation updater);

	Object updateReadStatus(List id, boolean archived, long timestamp, ReadStatusCallback updater);
}
