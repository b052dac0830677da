/*
 * Renders a fixed title as a centred, single-line ArcTextField that is disabled and read-only,
 * packaged as a composable lambda that takes a Composer and change bits. When the change bits and
 * the composer allow skipping, the previous output is kept. Otherwise the modifier, shape, text
 * style and colours are rebuilt from the current MaterialTheme and passed to the field. The title
 * never changes here: edits go to a shared callback that discards them.
 */
package app.breach.ui

import androidx.activity.t_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.widget.i_2
import app.breach.ui2.ArcTextField
import app.colors.extendedColors
import app.ui.theme.Dimens
import s2.p_2
import z0.l7_2

class LabelSection(
    val title: String,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(guard: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0xb) == 2 && guard.skipping) {
            // This branch runs when changed masked with 0xb equals 2 and the composer is skipping.
            // For example, changed 6 gives 0110 & 1011 = 0010. No new layout or theme lookups
            // happen on this path.
            guard.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(Dimens.spacing).fillMaxWidth().wrapContentHeight()
            val shape = t_2.v(MaterialTheme.shapes)
            // Starts from the theme style i and replaces its size, letter spacing and line height
            // with values passed through i_2.W. It also sets weight p_2.c and centred alignment.
            val textStyle = MaterialTheme.typography.i.copy(
                fontSize = i_2.W(MaterialTheme.typography.i.fontSize),
                fontWeight = p_2.c,
                letterSpacing = i_2.W(MaterialTheme.typography.i.letterSpacing),
                textAlign = TextAlign.Center,
                lineHeight = i_2.W(MaterialTheme.typography.i.lineHeight),
            )
            // The ten arguments use the extended text, accent and secondary colours four, three
            // and two times, and add two colorScheme values.
            val colors = l7_2.d(
                extendedColors(MaterialTheme.colorScheme).textColor,
                extendedColors(MaterialTheme.colorScheme).textColor,
                MaterialTheme.colorScheme.j(),
                MaterialTheme.colorScheme.h(),
                extendedColors(MaterialTheme.colorScheme).accentColor,
                extendedColors(MaterialTheme.colorScheme).accentColor,
                extendedColors(MaterialTheme.colorScheme).accentColor,
                extendedColors(MaterialTheme.colorScheme).textColor,
                extendedColors(MaterialTheme.colorScheme).secondaryColor,
                extendedColors(MaterialTheme.colorScheme).secondaryColor,
            )
            // Edits are discarded and the field is both disabled and read-only, so it always shows
            // exactly title.
            ArcTextField(
                value = title,
                onValueChange = NoOpStringHandler2.instance,
                modifier = modifier,
                enabled = false,
                readOnly = true,
                textStyle = textStyle,
                singleLine = true,
                shape = shape,
                colors = colors,
            )
        }
    }
}
