/*
 * A no-argument callback that, when invoked, passes the item's primaryButtonClickAction to the
 * scan fragment view model's handleClickAction.
 */
package app.scan.navigation

import com.dorlalin.core.entity.item.ArchiveCtaItem
import com.dorlalin.ui.scan.ScanFragment
import scan.ScanViewModel

internal class ArchiveCtaClickAction(
    private val item: ArchiveCtaItem,
    private val fragment: ScanFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.handleClickAction(
            item.primaryButtonClickAction,
        )
    }
}
