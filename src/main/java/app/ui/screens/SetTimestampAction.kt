package app.ui.screens

import app.onboarding3.BreachesRiskViewModel

/**
 * A null lastCheckedId means no time has been recorded yet. Later calls leave the value unchanged.
 */
class SetTimestampAction(private val state: BreachesRiskViewModel) : () -> Unit {
    override fun invoke() {
        // Only the first call records the time
        if (state.lastCheckedId == null) {
            state.lastCheckedId = System.currentTimeMillis()
        }
    }
}
