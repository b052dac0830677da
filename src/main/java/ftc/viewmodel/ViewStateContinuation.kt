/*
 * Refreshes the manage-numbers list by calling buildViewState once.
 */
package ftc.viewmodel

internal class ViewStateContinuation(private val viewModel: ManageNumbersViewModel) : Sequential {
    override suspend fun invoke() {
        viewModel.buildViewState()
    }
}
