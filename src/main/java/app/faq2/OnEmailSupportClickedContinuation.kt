package app.faq2

import app.faq2.FaqViewModel.FaqViewModelEvent.SendSupportEmailEvent
import com.dorlalin.R
import kotlinx.coroutines.CoroutineScope

class OnEmailSupportClickedContinuation(private val viewModel: FaqViewModel) {
  suspend operator fun invoke(scope: CoroutineScope) {
    with(viewModel) {
      // The event carries the support address, the support email subject and the email body (the FAQ trail tags), in
      // that order.
      eventChannel.send(
        SendSupportEmailEvent(
          appContext.getString(R.string.jumbo_support_email_address),
          chatMessageRepository.getSupportEmailSubject(),
          faqRepository.getTrailTags()
        )
      )
    }
  }
}
