/*
 * Holds a model and changed flags so a composable call can be replayed. When invoked, it renders
 * SyncDataBreaches with the stored model and the given composer. Bit 0 of the stored flags is set
 * before they pass through updateChangedFlags, and the changed argument is ignored.
 */
package app.twofa

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.twofa.state.TwoFASetupModel

class DetailsScreenContent(private val details: TwoFASetupModel?, private val changedFlags: Int): (Composer, Int) -> Unit {
    /**
     * Re-invokes the details screen composable when it is recomposed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SyncDataBreaches(
            details,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
