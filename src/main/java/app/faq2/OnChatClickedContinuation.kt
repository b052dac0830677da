/*
 * Opens chat from the FAQ screen by sending a ShowChatEvent that carries a newly generated message
 * id.
 */
package app.faq2

import app.chat.text.ChatMessageUtils
import app.faq2.FaqViewModel.FaqViewModelEvent.ShowChatEvent
import kotlinx.coroutines.CoroutineScope

class OnChatClickedContinuation(private val viewModel: FaqViewModel) {
  suspend operator fun invoke(scope: CoroutineScope) {
    with(viewModel) {
      eventChannel.send(ShowChatEvent(ChatMessageUtils.MessageParser.generateId()))
    }
  }
}
