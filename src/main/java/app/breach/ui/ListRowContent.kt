/*
 * Draws a list row as a vertical column: an optional 48 dp image, a spacer, a label converted to
 * annotated text using the current screen density, then the sub-label as plain text. Both texts
 * use the theme's extended text colour and weight 600. Their font size, letter spacing and line
 * height are passed through nonScaled.
 */
package app.breach.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.extendedColors
import app.cards2.toAnnotatedString
import app.ui.theme.Dimens
import app.ui.theme.nonScaled
import com.dorlalin.core.entity.item.ListRowIconTextItem
import com.dorlalin.core.entity.item.ListRowImageIcon

@Composable
fun ListRowContent(
    item: ListRowIconTextItem,
) {
            Column(
                modifier = Modifier.wrapContentSize().padding(horizontal = Dimens.horizontalPadding),
            ) {
                // Reading the icon into a local val lets the is-check below smart-cast it, which a
                // property read twice may not allow.
                val icon = item.icon
                // Only a ListRowImageIcon draws anything. Any other value leaves no image, and the
                // spacer and texts follow directly.
                if (icon is ListRowImageIcon) {
                    Image(
                        painter = painterResource(icon.image),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                    )
                }

                Spacer(modifier = Modifier.width(Dimens.spacing))

                // Both texts share colour, weight, 0.3 sp letter spacing and 19 sp line height;
                // only the base style differs, headlineSmall here and titleSmall below.
                Text(
                    text = toAnnotatedString(item.label, LocalDensity.current),
                    color = extendedColors(MaterialTheme.colorScheme).textColor,
                    fontWeight = FontWeight.W600,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontSize = MaterialTheme.typography.headlineSmall.fontSize.nonScaled(),
                        letterSpacing = 0.3.sp.nonScaled(),
                        lineHeight = 19.sp.nonScaled(),
                    ),
                )

                // Unlike the label, the sub-label goes through toString only, with no annotation
                // or density step.
                Text(
                    text = item.subLabel.toString(),
                    color = extendedColors(MaterialTheme.colorScheme).textColor,
                    fontWeight = FontWeight.W600,
                    style = MaterialTheme.typography.titleSmall.copy(
                        fontSize = MaterialTheme.typography.titleSmall.fontSize.nonScaled(),
                        letterSpacing = 0.3.sp.nonScaled(),
                        lineHeight = 19.sp.nonScaled(),
                    ),
                )
            }
}
