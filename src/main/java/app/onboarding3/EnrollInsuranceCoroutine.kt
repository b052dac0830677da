package app.onboarding3

import androidx.lifecycle.viewModelScope
import app.usecase.insurance.EnrollInsuranceUseCase
import com.dorlalin.core.entity.Result
import kotlinx.coroutines.launch

/**
 * Enrolls the user in the insurance program.
 *
 * Publishes the submitting form state, runs the enrollment use case and handles
 * its result in a new coroutine. */
internal suspend fun enrollInsuranceCoroutine(viewModel: IdTheftFormViewModel) {
    // The submitting state is published before the use case runs, so the form shows progress while
    // waiting.
    val loadingState =
        viewModel.buildIdTheftForm(isSubmittingForm = true)
    viewModel.publishState(loadingState)

    val params = EnrollInsuranceUseCase.Params(viewModel.firstName, viewModel.lastName, viewModel.email)
    val result: Result<Unit> =
        viewModel.insuranceEnrollmentUseCase(params)
    // Result handling runs in a separate coroutine, so this function returns without waiting for
    // it.
    viewModel.viewModelScope.launch { RiskIDTheftEnrollmentResultAction(viewModel, result).run() }
}
