/*
 * Posts a chat message through the repository and, on success, reloads that conversation's
 * messages and parses them into a conversation that goes back with the post result.
 */
package app.chat.usecase

import android.content.Context
import app.chat.repository.ChatMessageRepository
import app.chat.text.ChatMessageUtils
import app.chat2.PostResponsePVS
import app.riskstate.RiskState
import app.interactor.UseCase
import com.dorlalin.core.entity.Result

class PostChatMessageUseCase(private val context: Context, private val chatMessageRepository: ChatMessageRepository, private val idInsuranceEntitlementRepo: RiskState) : UseCase<PostResponsePVS?, PostMessageParams>() {
    override suspend fun run(input: PostMessageParams): PostResponsePVS? {
        // A posted message comes back with the whole conversation it now belongs to.
        val result = chatMessageRepository.postMessage(input.message, input.conversationId, input.tags)
        // A failed post is returned wrapped as it is, with no reload and no conversation.
        if (result !is Result.Success) return PostResponsePVS(result)
        val messages = chatMessageRepository.getMessagesByConversationId(input.conversationId, false)
        // If the reload fails, the conversation stays null, but the successful post result is
        // still returned.
        val conversation = (messages as? Result.Success)?.value?.let {
            ChatMessageUtils.MessageParser.buildConversation(input.conversationId, it, false, context)
        }
        return PostResponsePVS(result, conversation)
    }
}
