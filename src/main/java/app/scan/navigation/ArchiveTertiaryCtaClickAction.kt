/*
 * Click callback that forwards the item's tertiary button action, when there is one, to the scan
 * fragment's view model; a null action does nothing.
 */
package app.scan.navigation

import com.dorlalin.core.entity.item.ArchiveCtaItem
import com.dorlalin.ui.scan.ScanFragment

class ArchiveTertiaryCtaClickAction(val item: ArchiveCtaItem,
        val fragment: ScanFragment) : Function0<Unit> {
    override fun invoke() {
        item.tertiaryButtonClickAction?.let { item ->
            fragment.viewModel.handleClickAction(item)
        }
    }
}
