/*
 * Draws a transparent top bar with a back-arrow navigation icon, no title and no divider, and
 * sends navigation clicks to the stored back callback. It skips the group when the changed flags
 * show no change and the composer can skip.
 */
package app.circle.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dorlalin.R

internal class BackButtonTopBar(
    val onBackClicked: () -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The padded modifier is built once, so the mirrored branch and the plain branch get
            // the same padding.
            val modifier = Modifier.topBarPadding()
            TopBarWithResTitle(
                // The back arrow is mirrored for right-to-left layouts
                modifier = if (isRtl(composer = composer)) modifier.mirror() else modifier,
                title = null,
                backgroundColor = Color.Transparent,
                navIconRes = R.drawable.ic_back_button,
                showDivider = false,
                onNavButtonClicked = onBackClicked,
                composer = composer,
                changedFlags = 0xc00c30 or (changedFlags shl 21 and 0x70000000)
            )
        }
    }
}
