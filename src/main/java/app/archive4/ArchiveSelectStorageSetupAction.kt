/*
 * Runs as a callback that records the storage chosen on an ArchiveSelectStorageFragment into the
 * archive setup view model, then navigates with ToReviewSettingsAction. The view model's current
 * view state must be an ArchiveStorageViewState, or the cast throws.
 */
package app.archive4

import app.archive5.ArchiveStorageViewState
import app.nav.navigate
import com.dorlalin.ui.archive.ArchiveSelectStorageFragment

internal class ArchiveSelectStorageSetupAction(
    private val fragment: ArchiveSelectStorageFragment
) : () -> Unit {

    override fun invoke() {
        val archiveSetupViewModel = fragment.archiveSetupViewModel
        val serviceType = fragment.storageViewModel.serviceType
        val viewState = (fragment.viewModel.currentViewState() as ArchiveStorageViewState)
        // When no storage is selected this gives an empty set rather than a set holding null; one
        // storage gives a one-element set.
        val storageIds = viewState.storage?.let { setOf(it) }.orEmpty()

        archiveSetupViewModel.updateSelection(serviceType, null, storageIds, false)

        val nextServiceType = fragment.storageViewModel.serviceType
        val analyticSource = fragment.storageViewModel.analyticSource
        fragment.navigate(ToReviewSettingsAction(nextServiceType, analyticSource))
    }
}
