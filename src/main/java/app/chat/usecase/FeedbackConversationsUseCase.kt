/*
 * Groups raw chat messages by conversationId and builds each group into a conversation with
 * MessageParser.buildConversation, without reverse sorting. Groups the builder cannot form come
 * back null and are dropped. A conversation whose only message contains one of the feedback
 * prompts is dropped too. The rest are sorted with ChatConversationComparator when more than one
 * remains.
 */
package app.chat.usecase

import android.content.Context
import app.chat.text.ChatMessageUtils
import app.interactor.UseCase
import com.dorlalin.core.entity.chat.ChatConversation
import com.dorlalin.core.entity.chat.ChatMessage

class FeedbackConversationsUseCase(private val context: Context) : UseCase<List<ChatConversation>, List<ChatMessage>>() {

    companion object {
        /**
         * Matched by substring, so a lone message whose value merely contains one of these texts
         * is filtered out.
         */
        val feedbackPrompts =
            listOf(
                "I want to cancel my subscription because…",
                "I am not ready to start a free trial because…",
                "The Weekly Briefing could be improved by: "
            )
    }

    override suspend fun run(params: List<ChatMessage>): List<ChatConversation> =
        mutableListOf<ChatConversation>().apply {
            // groupBy keeps the order in which each conversationId first appears; the builder
            // sorts each conversation oldest first.
            params
                .groupBy { it.conversationId }
                .forEach { (conversationId, chatMessages) ->
                    // Conversations holding nothing but a feedback prompt are left out
                    ChatMessageUtils.MessageParser.buildConversation(
                        conversationId,
                        chatMessages,
                        false,
                        context
                    )?.takeIf {
                        !(it.messages.size == 1 && feedbackPrompts.any { prompt ->
                            it.firstMessage.value.contains(
                                prompt
                            )
                        })
                    }?.let {
                        add(it)
                    }
                }
            // An empty list or a single conversation is left as built, in groupBy order.
            if (size > 1) {
                sortWith(ChatConversationComparator())
            }
        }
}
