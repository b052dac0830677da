/*
 * Restart callback that runs renderScaffold again with the captured RiskProtectWiFiModel and the
 * captured flags with bit 1 set; the flags it receives are ignored.
 */
package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.model.RiskProtectWiFiModel

class ContentWrapper(
    val state: RiskProtectWiFiModel,
    val flags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        renderScaffold(state, p1, updateChangedFlags(flags or 1))
    }
}
