/*
 * No-argument callback that just asks the protection category fragment to refresh.
 */
package app.navigation2

import com.dorlalin.ui.protection.ProtectionCategoryFragment

class RefreshProtectionCategory internal constructor(private val fragment: ProtectionCategoryFragment) : () -> Unit {
    override fun invoke() = fragment.refresh()
}
