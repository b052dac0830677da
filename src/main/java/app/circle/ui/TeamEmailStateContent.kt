/*
 * Skippable composable lambda that draws MyTeamSurface for the stored verify-email state.
 */
package app.circle.ui

import app.circle.state.CircleMyTeamVerifyEmailViewState
import androidx.compose.runtime.Composer

private class TeamEmailStateContent(
    val emailState: CircleMyTeamVerifyEmailViewState,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            MyTeamSurface(
                emailState = emailState,
                composer = composer,
                changedFlags = 0xe and changedFlags
            )
        }
    }
}
