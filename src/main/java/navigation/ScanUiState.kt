/*
 * Sealed set of partial scan-screen updates, each subtype carrying one slice of the state in
 * ScanViewState: navigation and tabs, the scanning flag, the item list, the 2FA web view flag, or
 * the archive item.
 */
package navigation

import com.dorlalin.core.entity.item.ArchiveCtaItem
import com.dorlalin.core.entity.ui.NavigationItem
import com.dorlalin.core.entity.ui.TabData

sealed class ScanUiState {
    data class Navigation(
        val navigationItem: NavigationItem?,
        val tabs: Pair<TabData, TabData>?,
        val selectedTabIndex: Int
    ) : ScanUiState()

    data class Scanning(val isScanning: Boolean = true) : ScanUiState()

    data class Items(val list: List<Any>) : ScanUiState() {
        override fun toString(): String {
            return "Items(list=$list)"
        }
    }

    data class TwoFADisplayInfo(val show2FAWebView: Boolean = false) : ScanUiState()

    data class ArchiveCtaItemPvs(
        val archiveCtaItem: ArchiveCtaItem?,
    ) : ScanUiState() {

        /**
         * The log text spells the name ArchiveCtaItemPVS, so log searches must use that casing.
         */
        override fun toString(): String {
            return "ArchiveCtaItemPVS(archiveCtaItem=$archiveCtaItem)"
        }

    }
}
