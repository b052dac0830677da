package app.navigation2

import app.cards.ProtectionCategoryViewModel
import app.ui.base.BaseViewModel

/**
 * Example: 2500 ms gives 3000, and exactly 2000 ms also gives 3000.
 */
class RemainingTimeRef(private val recv: BaseViewModel<*, *>) : () -> Long {
    // Remaining time moved up to the next whole second
    override fun invoke() = (recv as ProtectionCategoryViewModel).twoFaManager.lastSyncTime
        .run { plus(1000).div(1000).times(1000) }

}
