/*
 * Composable lambda object that draws SpacerWithPadding with its stored label and click handler,
 * or skips the whole group when the changed flags show no change and the composer allows skipping.
 */
package app.circle.ui

import androidx.compose.runtime.Composer

internal class ActionContentWrapper(
    val label: String,
    val onClick: () -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SpacerWithPadding(
                overrideActionTitle = label,
                onNextClicked = onClick,
                composer = composer,
                changedFlags = (changedFlags shr 3 and 0x70) or (changedFlags shr 3 and 0xe)
            )
        }
    }
}
