/*
 * Immutable snapshot of the whole scan screen; its defaults describe an idle screen with no items,
 * tabs, navigation or archive item, and the first tab selected.
 */
package navigation

import com.dorlalin.core.entity.item.ArchiveCtaItem
import com.dorlalin.core.entity.ui.NavigationItem
import com.dorlalin.core.entity.ui.TabData

data class ScanViewState(
    val isScanning: Boolean = false,
    val show2FAWebView: Boolean = false,
    val items: List<Any> = emptyList(),
    val navigationItem: NavigationItem? = null,
    val tabs: Pair<TabData, TabData>? = null,
    val archiveCtaItem: ArchiveCtaItem? = null,
    val selectedTabIndex: Int = 0
)
