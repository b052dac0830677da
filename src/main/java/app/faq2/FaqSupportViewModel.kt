package app.faq2

import android.annotation.SuppressLint
import android.content.Context
import app.chat.repository.ChatMessageRepository
import app.faq.FaqRepository
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * This holds a Context, so lint's static-field-leak warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
class FaqSupportViewModel(
    val context: Context,
    private val faqRepository: FaqRepository,
    private val chatMessageRepository: ChatMessageRepository,
) : BaseViewModel<
        faq.FaqState,
        ViewEvent,
        FaqSupportViewModel.FaqViewModelEvent
        >() {

    // With a buffered channel, senders suspend only once the buffer is full.
    private val channel = Channel<FaqViewModelEvent>(Channel.BUFFERED)

    // Each event goes to exactly one collector, so two collectors would split the events.
    val events = channel.receiveAsFlow()

    override fun createInitialState(event: ViewEvent?): faq.FaqState =
        faq.FaqState()

    abstract class FaqViewModelEvent {
        data class SendSupportEmail(
            val emailAddress: String,
            val subject: String,
            val body: CharSequence?,
        ) : FaqViewModelEvent()

        @Suppress("unused")
        data class ShowChat(
            val conversationId: String,
            val newConversation: Boolean = true,
        ) : FaqViewModelEvent()
    }
}
