package app.chat.usecase;

import androidx.activity.t_2;

import com.dorlalin.core.entity.chat.ChatConversation;

import java.util.Comparator;

public final class ChatConversationComparator<T> implements Comparator<ChatConversation> {
    // Newest conversations first.
    @Override
    public final int compare(ChatConversation chatConversation, ChatConversation chatConversation2) {
        // The second conversation's time is passed first; keep this order to preserve the sort
        // above.
        return t_2.l(chatConversation2.getCreatedAt(), chatConversation.getCreatedAt());
    }
}
