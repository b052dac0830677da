package app.faq2

import app.faq2.FAQWebViewViewModel.FaqViewModelEvent.SendSupportEmailEvent
import com.dorlalin.R
import kotlinx.coroutines.CoroutineScope

class OnEmailSupportClickedContinuation(private val viewModel: FAQWebViewViewModel) {
  suspend operator fun invoke(scope: CoroutineScope) {
    with(viewModel) {
      // The event carries the support address, the account email and the prepared email body, in
      // that order.
      eventChannel.send(
        SendSupportEmailEvent(
          appContext.getString(R.string.jumbo_support_email_address),
          chatMessageRepository.getUserAccountEmail(),
          faqRepository.getSupportEmailBody()
        )
      )
    }
  }
}
