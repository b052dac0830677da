/*
 * Reloads the insurance-active screen. It fetches the user's full name and email through the view
 * model's use case, then replaces the state. The new state has loading cleared and keeps the
 * newly-activated, restoration-flow and price fields from the current state.
 */
package app.identity2

import app.identity.InsuranceActiveViewState
import app.identity.RetrievedScreenState
import app.interactor.UseCase
import app.interactor.execute

internal class InsuranceActiveRefreshScreenCoroutine(
  private val viewModel: InsuranceActiveViewModel,
) {
  suspend fun run() {
    // The cast requires the use case to return RetrievedScreenDataPVS; any other result throws
    // ClassCastException before the state changes.
    val (userFullName, userEmail) =
      viewModel.getInsuranceActiveScreenUiUseCase.execute(UseCase.None())
        as RetrievedScreenState.RetrievedScreenDataPVS

    // The three fields are read from the current state each time, so only the name, email and
    // loading flag change.
    viewModel.state.value =
      InsuranceActiveViewState(
        isLoading = false,
        isNewlyActivatedScreen = (viewModel.currentViewState() as InsuranceActiveViewState)
          .isNewlyActivatedScreen,
        showInHouseIdRestorationFlow = (viewModel.currentViewState()
                                          as InsuranceActiveViewState)
          .showInHouseIdRestorationFlow,
        formattedPriceInsuranceLevel = (viewModel.currentViewState()
                                          as InsuranceActiveViewState)
          .formattedPriceInsuranceLevel,
        userFullName = userFullName,
        userEmail = userEmail,
      )
  }
}
