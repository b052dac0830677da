/*
 * Turns conversations into overview rows for a chat list and skips archived ones. Each row's
 * subtitle is the last message's date, formatted in the locale of the Context configuration. Its
 * text is the last message's attributed text blocks, joined and run through Html.fromHtml to get
 * plain text.
 */
package app.chat.usecase

import android.content.Context
import android.text.Html
import app.chat.text.ChatMessageUtils
import app.chat.text.getLocale
import app.interactor.UseCase
import com.dorlalin.core.entity.chat.AttributedTextBlock
import com.dorlalin.core.entity.chat.ChatConversation
import com.dorlalin.core.entity.chat.ChatOverviewData
import java.text.SimpleDateFormat
import java.util.Date

class ChatOverviewUseCase(context: Context) : UseCase<List<ChatOverviewData>,
        List<ChatConversation>
        >() {

    /**
     * Built once at construction with the configuration's locale; the pattern gives month
     * abbreviation, day and year with no time of day.
     */
    private val dateFormatter: SimpleDateFormat

    init {
        dateFormatter =
            SimpleDateFormat("MMM dd, yyyy", getLocale(context.resources.configuration))
    }

    override suspend fun run(params: List<ChatConversation>): List<ChatOverviewData> =
        params.mapNotNull {
            // Archived conversations map to null, which mapNotNull drops, so the output can be
            // shorter than the input while keeping its order.
            if (!it.isArchived) {
                // createdAt times 1000 gives the milliseconds Date expects, e.g. 1700000000
                // seconds becomes 1700000000000 milliseconds.
                ChatOverviewData(
                    conversation = it,
                    title = it.title,
                    // createdAt is in seconds
                    subtitle = dateFormatter.format(Date(it.lastMessage.createdAt * 1000)),
                    text = Html.fromHtml(
                        buildString {
                            // Only AttributedTextBlock pieces reach the preview text; any other
                            // block type is left out.
                            ChatMessageUtils.MessageParser.splitMessageBlocks(
                                it.lastMessage.value,
                                it.lastMessage.isHTML
                            )
                                .filterIsInstance<AttributedTextBlock>()
                                .forEach { attributedTextBlock ->
                                    append(attributedTextBlock.text)
                                }
                        },
                        Html.FROM_HTML_MODE_LEGACY
                    ).toString()
                )
            } else null
        }
}
