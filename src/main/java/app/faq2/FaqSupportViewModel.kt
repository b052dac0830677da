/*
 * Holds a default FaqState and a buffered event channel. Each click handler launches a coroutine
 * in viewModelScope and hands this view model and that coroutine's scope to a separate invokable
 * object.
 */
package app.faq2

import android.annotation.SuppressLint
import android.content.Context
import app.chat.repository.ChatMessageRepository
import app.faq.FaqRepository
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

@SuppressLint("StaticFieldLeak")
class FaqViewModel(
    val appContext: Context,
    val faqRepository: FaqRepository,
    val chatMessageRepository: ChatMessageRepository,
) : BaseViewModel<
        ViewEvent,
        faq.FaqState
        >() {

    // BUFFERED lets send return without waiting for a collector until the buffer fills.
    val eventChannel = Channel<FaqViewModelEvent>(Channel.BUFFERED)

    // receiveAsFlow hands each event to only one collector, so two collectors would split the
    // events.
    val events = eventChannel.receiveAsFlow()

    // The incoming event is ignored, so every start uses a default FaqState.
    override fun createInitialState(event: ViewEvent?): faq.FaqState =
        faq.FaqState()

    fun onChatClicked() {
        viewModelScope.launch { OnChatClickedContinuation(this@FaqViewModel)(this) }
    }

    fun onEmailClicked() {
        viewModelScope.launch { OnEmailSupportClickedContinuation(this@FaqViewModel)(this) }
    }

    abstract class FaqViewModelEvent {
        data class SendSupportEmailEvent(
            val emailAddress: String,
            val subject: String,
            val body: CharSequence?,
        ) : FaqViewModelEvent()

        /**
         * newConversation is true unless the sender passes false.
         */
        data class ShowChatEvent(
            val conversationId: String,
            val newConversation: Boolean = true,
        ) : FaqViewModelEvent()
    }
}
