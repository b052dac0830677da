/*
 * Fills its space with a box painted in the given colour, transparent by default. The supplied
 * content goes inside a transparent, full-size Surface centred in that box.
 */
package app.breach.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun SectionLayout(
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    sectionLayoutContent: @Composable () -> Unit = {}
) {
    Box(
        modifier = modifier.fillMaxSize().background(color),
        contentAlignment = Alignment.Center
    ) {
        // The Surface is transparent, so the box background shows through. The caller's modifier
        // applies only to the outer box, with fillMaxSize and the background added after it.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Transparent,
            content = sectionLayoutContent
        )
    }
}
