/*
 * Posts a survey reason as a chat message with a freshly generated id. It then clears the
 * submitting flag and reports success or failure through a ReasonSubmitted event.
 */
package app.briefing3

import app.briefing.SurveyReasonState
import app.chat.text.ChatMessageUtils
import app.chat.usecase.PostMessageParams
import app.interactor.execute
import app.briefing3.BriefingSurveyReasonViewModel.SurveyReasonEvent
import com.dorlalin.core.entity.Result
import kotlinx.coroutines.CoroutineScope

class SubmitReasonContinuation(private val surveyViewModel: BriefingSurveyReasonViewModel,
                               private val reason: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(surveyViewModel) {
            val postMessageParams = PostMessageParams(reason, ChatMessageUtils.MessageParser.generateId(), null)
            val sendReasonResult =
                postChatMessageUseCase.execute(postMessageParams)
            // Runs whether or not the post succeeded.
            setSubmitResult(SurveyReasonState.SubmittingReason(false))
            eventChannel.send(
                SurveyReasonEvent.ReasonSubmitted(sendReasonResult?.result is Result.Success)
            )
        }
    }
}
