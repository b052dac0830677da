package app.circle.viewmodel

import app.chat.text.getEmailDomain
import app.circle.state.CircleCreateState.CircleCreateReturned
import app.circle.ValidateEmailDomainUseCase.ValidateEmailDomainParams
import app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel.Action
import app.core.usecase.execute
import com.dorlalin.core.entity.Result

class CircleMyTeamCreateCircleHandler(
        private val name: String,
        private val viewModel: CircleMyTeamSearchSummaryViewModel
) {
    suspend operator fun invoke() {
        val domain = getEmailDomain(name)
        // A name with no extractable domain fails before any network call.
        if (domain == null) {
            viewModel.events.send(Action.Error)
        } else {
            val resource = viewModel.validateEmailDomainUseCase.execute(ValidateEmailDomainParams(name, domain))
            // Any result that is neither Success nor Failure causes no state change and no event.
            if (resource is Result.Success) {
                viewModel.updateState(CircleCreateReturned(response = true))
            }
            if (resource is Result.Failure) {
                val httpCode = resource.code
                val message = resource.message ?: resource.throwable?.message
                when {
                    // A 403 is reported as a negative create result, not as an error event.
                    // Int.MIN_VALUE is reported as a network error.
                    httpCode == 403 -> viewModel.updateState(CircleCreateReturned(response = false))
                    httpCode == Int.MIN_VALUE -> viewModel.events.send(Action.NetworkError)
                    else -> viewModel.events.send(Action.Error)
                }
            }
        }
    }
}
