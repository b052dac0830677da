/*
 * Draws a service name as one lazy list row. A full-width spacer of Dimens.itemSpacing height
 * comes first. Then comes the name as centered text with horizontal content padding, the body1
 * typography and the theme's extended text color.
 */
package app.twofa.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimens
import app.ui.theme.extendedColors

@Composable
fun LazyItemScope.ServiceNameLabel(serviceName: String)
{
    Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.itemSpacing))
    // fillMaxWidth is needed for TextAlign.Center to center within the row; wrapContentHeight
    // sizes the text to its lines.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = Dimens.contentPadding),
        text = serviceName,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1,
        color = MaterialTheme.colors.extendedColors().textColor,
    )
}
