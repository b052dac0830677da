/*
 * Loads one conversation's messages, with or without a network pull as the params say, and shapes
 * them into a ChatConversationPVS for display. On success, MessageParser.buildConversation
 * assembles the messages newest first. Each message is split into display blocks, topped with an
 * h1 subject block when it has a subject, and stamped with a locale-formatted date and time. A
 * repository failure yields a PVS holding only the error text. A conversation the builder cannot
 * form yields a default-constructed PVS.
 */
package app.chat.usecase

import android.content.Context
import android.text.Html
import app.chat.repository.ChatMessageRepository
import app.chat.text.ChatMessageUtils
import app.chat.text.getLocale
import app.chat2.ChatConversationPVS
import app.chat.usecase.GetChatConversationUseCase.GetChatConversationParams
import app.interactor.UseCase
import com.dorlalin.core.entity.chat.AttributedTextBlock
import com.dorlalin.core.entity.chat.ChatMessageData
import java.text.SimpleDateFormat
import java.util.Date

class GetChatConversationUseCase(
    private val context: Context,
    private val chatMessageRepository: ChatMessageRepository
) : UseCase<ChatConversationPVS, GetChatConversationParams>() {

    /**
     * Unlike the overview formatter, this pattern adds a 12-hour clock time with an AM/PM marker;
     * the locale is fixed when the use case is constructed.
     */
    private val dateFormatter: SimpleDateFormat

    init {
        dateFormatter =
            SimpleDateFormat("MMM dd, yyyy hh:mma", getLocale(context.resources.configuration))
    }

    /**
     * ArchiveChatMessagesUseCase calls this with pullFromNetwork false and reads only the
     * conversation field of the result.
     */
    override suspend fun run(params: GetChatConversationParams): ChatConversationPVS {
        return when (val result =
            chatMessageRepository.getMessagesByConversationId(
                params.conversationId,
                params.pullFromNetwork
            )) {
            is com.dorlalin.core.entity.Result.Success ->
                ChatMessageUtils.MessageParser.buildConversation(
                    params.conversationId,
                    result.value,
                    true,
                    context
                ).let {
                    // The true argument is sortReverse: the newest message comes first here, unlike
                    // the feedback list.
                    if (it == null) {
                        // A null from buildConversation means no conversation could be formed from
                        // the fetched messages, and no error text is passed along.
                        ChatConversationPVS()
                    } else {
                        // chatMessages keeps the order of it.messages, so each ChatMessageData
                        // lines up with its message; dateCreated multiplies createdAt by 1000 for
                        // Date, e.g. 1700000000 becomes 1700000000000 milliseconds.
                        ChatConversationPVS(
                            conversation = it,
                            chatMessages = it.messages.map { chatMessage ->
                                ChatMessageData(
                                    message = chatMessage,
                                    blocks = ChatMessageUtils.MessageParser.splitMessageBlocks(
                                        chatMessage.value,
                                        chatMessage.isHTML
                                    )
                                        .also { chatBlocks ->
                                            // The subject is shown as a heading above the message body
                                            if (!chatMessage.subject.isNullOrBlank()) {
                                                // Inserting at index 0 puts the subject ahead of the
                                                // body blocks, which requires splitMessageBlocks to
                                                // return a mutable list. The block's value keeps the
                                                // raw subject, while text holds the parsed heading.
                                                chatBlocks.add(
                                                    0,
                                                    AttributedTextBlock(
                                                        value = chatMessage.subject.orEmpty(),
                                                        text = Html.fromHtml(
                                                            "<h1>${chatMessage.subject}</h1>",
                                                            Html.FROM_HTML_MODE_LEGACY
                                                        ),
                                                        isHtml = chatMessage.isHTML
                                                    )
                                                )
                                            }
                                        },
                                    // createdAt is in seconds
                                    dateCreated = dateFormatter.format(
                                        Date(chatMessage.createdAt * 1000)
                                    )
                                )
                            },
                            title = it.title
                        )
                    }
                }
            is com.dorlalin.core.entity.Result.Failure -> ChatConversationPVS(
                error = result.message ?: result.throwable?.message
            )
        }
    }

    /**
     * pullFromNetwork defaults to true and is handed unchanged to getMessagesByConversationId.
     */
    data class GetChatConversationParams(
        val conversationId: String,
        val pullFromNetwork: Boolean = true
    )
}
