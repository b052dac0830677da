/*
 * Composable lambda that renders SearchLoading with the stored modifier each time it is invoked,
 * with no skip check.
 */
package app.breach.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SpacerBlock(
    val modifier: Modifier,
    val changedFlags: Int,
    val flags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(guard: Composer, changed: Int) {
        SearchLoading(
            modifier = modifier,
        )
    }
}
