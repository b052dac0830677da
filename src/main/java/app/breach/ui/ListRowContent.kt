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
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.i_2
import app.ui.theme.extendedColors
import app.cards2.toAnnotatedString
import app.ui.theme.Dimens
import com.dorlalin.core.entity.item.ListRowIconTextItem
import com.dorlalin.core.entity.item.ListRowImageIcon
import s2.p_2

/**
 * Content for one list row: an optional icon, a spacer, the label and the sub-label, stacked in a
 * column.
 */
class ListRowContent(
    val item: ListRowIconTextItem,
) : (Composer, Int) -> Unit {

    override fun invoke(guard: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0xb) == 2 && guard.skipping) {
            guard.skipToGroupEnd()
        } else {
            Column(
                modifier = Modifier.wrapContentSize().padding(horizontal = Dimens.horizontalPadding),
            ) {
                val icon = item.icon
                // Only image icons are drawn; for any other icon type nothing is drawn here, but
                // the spacer still follows.
                if (icon is ListRowImageIcon) {
                    // The null content description gives accessibility services no label for this
                    // image, which is fixed at 48 dp.
                    Image(
                        painter = painterResource(icon.image),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                    )
                }

                Spacer(modifier = Modifier.width(Dimens.spacing))

                // Both texts share colour, weight, 0.3 sp letter spacing and 19 sp line height;
                // only the base style differs, f here and i below.
                Text(
                    text = toAnnotatedString(item.label, LocalDensity.current),
                    color = extendedColors(MaterialTheme.colorScheme).textColor,
                    fontWeight = p_2.f,
                    style = MaterialTheme.typography.f.copy(
                        fontSize = i_2.W(MaterialTheme.typography.f.fontSize),
                        letterSpacing = i_2.W(0.3.sp),
                        lineHeight = i_2.W(19.sp),
                    ),
                )

                // The sub-label is plain text, unlike the label's annotated string.
                Text(
                    text = item.subLabel.toString(),
                    color = extendedColors(MaterialTheme.colorScheme).textColor,
                    fontWeight = p_2.f,
                    style = MaterialTheme.typography.i.copy(
                        fontSize = i_2.W(MaterialTheme.typography.i.fontSize),
                        letterSpacing = i_2.W(0.3.sp),
                        lineHeight = i_2.W(19.sp),
                    ),
                )
            }
        }
    }
}
