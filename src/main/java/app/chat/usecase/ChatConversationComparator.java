/*
 * Orders chat conversations by creation time, latest first, by passing the second argument's time
 * ahead of the first's to compareValues. A null creation time, if one occurs, sorts after every
 * dated one.
 */
package app.chat.usecase;

import kotlin.comparisons.ComparisonsKt;

import com.dorlalin.core.entity.chat.ChatConversation;

import java.util.Comparator;

public final class ChatConversationComparator implements Comparator<ChatConversation> {
    // Newest conversations first.
    @Override
    public final int compare(ChatConversation chatConversation, ChatConversation chatConversation2) {
        return ComparisonsKt.compareValues(chatConversation2.getCreatedAt(), chatConversation.getCreatedAt());
    }
}
