/*
 * Skippable composable lambda that renders CircleTopBar with the stored view state and back
 * callback.
 */
package app.circle.ui

import app.circle.state.CircleCreatedViewState
import androidx.compose.runtime.Composer

internal class EmailStepBodyContent(
    val viewState: CircleCreatedViewState,
    val onBackClicked: () -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CircleTopBar(
                viewState = viewState,
                onBackClicked = onBackClicked,
                composer,
                (changedFlags shr 3 and 0x70) or (changedFlags and 0xe)
            )
        }
    }
}
