/*
 * Supplies Room with a reusable statement that deletes every row from the chatmessage table, with
 * no arguments to bind.
 */
package app.chat.database;

import com.dorlalin.logic.chat.ChatDatabase;

import androidx.room.SharedSQLiteStatement;

public final class ChatMessageDeleteAllAdapter extends SharedSQLiteStatement {
    public ChatMessageDeleteAllAdapter(ChatDatabase chatDatabase) {
        super(chatDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM chatmessage";
    }
}
