package app.chat.database;

import com.dorlalin.logic.chat.ChatDatabase;

import z4.z_2;

/**
 * Clears the whole chatmessage table. The statement has no placeholders.
 */
public final class ChatMessageDeleteAllAdapter extends z_2 {
    public ChatMessageDeleteAllAdapter(ChatDatabase chatDatabase) {
        super(chatDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM chatmessage";
    }
}
