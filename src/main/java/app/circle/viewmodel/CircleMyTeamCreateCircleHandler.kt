/*
 * Takes the email domain from a name and validates it through validateEmailDomainUseCase. The
 * result becomes either a CircleCreateReturned state or an error event on eventSender.
 */
package app.circle.viewmodel

import app.chat.text.getEmailDomain
import app.circle.state.CircleCreateState.CircleCreateReturned
import app.circle.ValidateEmailDomainUseCase
import app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel.Event
import app.interactor.execute
import com.dorlalin.core.entity.Result

class CircleMyTeamCreateCircleHandler(
        private val name: String,
        private val viewModel: CircleMyTeamSearchSummaryViewModel
) {
    suspend operator fun invoke() {
        val domain = name.getEmailDomain()
        // A name with no domain sends UnexpectedError without calling the use case.
        if (domain == null) {
            viewModel.eventSender.send(Event.UnexpectedError)
        } else {
            val resource = viewModel.validateEmailDomainUseCase.execute(ValidateEmailDomainUseCase.Params(name, domain))
            if (resource is Result.Success<*>) {
                viewModel.updateState(CircleCreateReturned(true))
            }
            if (resource is Result.Failure) {
                val httpCode = resource.code
                // A 403 is reported as CircleCreateReturned(false) rather than as an error. A code
                // of Int.MIN_VALUE becomes NetworkError, and any other code becomes
                // UnexpectedError.
                when {
                    httpCode == 403 -> viewModel.updateState(CircleCreateReturned(false))
                    httpCode == Int.MIN_VALUE -> viewModel.eventSender.send(Event.NetworkError)
                    else -> viewModel.eventSender.send(Event.UnexpectedError)
                }
            }
        }
    }
}
