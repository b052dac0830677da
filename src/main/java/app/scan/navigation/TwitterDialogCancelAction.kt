/*
 * When invoked, calls refreshViewState on the scan fragment's view model and does nothing else.
 */
package app.scan.navigation

import com.dorlalin.ui.scan.ScanFragment

internal class TwitterDialogCancelAction(
    private val fragment: ScanFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshViewState()
    }
}
