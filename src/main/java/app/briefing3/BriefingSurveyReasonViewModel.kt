/*
 * State holder for the survey-reason screen, tracking only whether a reason is being submitted.
 * SubmitReasonContinuation posts through postChatMessageUseCase, then calls setSubmitResult and
 * sends ReasonSubmitted with the outcome.
 */
package app.briefing3

import app.briefing.BriefingSurveyReasonViewState
import app.briefing.SurveyReasonState
import app.chat.usecase.PostChatMessageUseCase
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class BriefingSurveyReasonViewModel(val postChatMessageUseCase: PostChatMessageUseCase) :
  BaseViewModel<ViewEvent, BriefingSurveyReasonViewState>() {

  /**
   * Buffered one-shot channel; receiveAsFlow gives each event to a single collector.
   */
  val eventChannel = Channel<SurveyReasonEvent>(Channel.BUFFERED)
  val eventFlow: Flow<SurveyReasonEvent> = eventChannel.receiveAsFlow()

  sealed class SurveyReasonEvent {
    data class ReasonSubmitted(val successful: Boolean) : SurveyReasonEvent()
  }

  /**
   * Starts out not submitting.
   */
  override fun createInitialState(viewEvent: ViewEvent?): BriefingSurveyReasonViewState =
      BriefingSurveyReasonViewState(false)

  fun setSubmitResult(submittingReason: SurveyReasonState.SubmittingReason) {
    // Swaps in a fresh state built from the flag.
    state.value = BriefingSurveyReasonViewState(submittingReason.submittingReason)
  }

}
