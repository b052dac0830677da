/*
 * Renders MyTeamSurface for a stored view state when invoked with a composer. It passes the stored
 * change flags through updateChangedFlags with the lowest bit set.
 */
package app.circle.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.circle.state.CircleMyTeamVerifyEmailViewState

class CircleSectionLambda(val uiState: CircleMyTeamVerifyEmailViewState, val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        MyTeamSurface(uiState, p1, updateChangedFlags(changedFlags or 1))
    }
}
