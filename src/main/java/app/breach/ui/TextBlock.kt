/*
 * Composable lambda that renders ShareActionRow with the stored modifier and text each time it is
 * invoked, with no skip check.
 */
package app.breach.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class TextBlock(
    val modifier: Modifier,
    val text: String,
    val changedFlags: Int,
    val flags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(guard: Composer, changed: Int) {
        ShareActionRow(modifier, text)
    }
}
