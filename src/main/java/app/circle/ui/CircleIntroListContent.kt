/*
 * Builds a circle's intro screen as two lazy-list items: a column with a header image, title and
 * subtitle, followed by a shared spacer. The circle type picks the image and the title. The
 * subtitle is a three-way choice between the team text and two ID-insurance variants. Nothing is
 * read from a view model, so both inputs are fixed when the block is constructed.
 */
package app.circle.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.extendedColors
import app.ui.theme.Dimens
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType

class CircleIntroListContent(
    private val circleType: CircleType,
    private val hasIdInsurance: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.item {
            // Only FAMILY counts as family here; every other type, TEAM included, gets the team
            // image and the team title.
            val isFamily = circleType == CircleType.FAMILY
            Column(Modifier.fillMaxSize()) {
                if (isFamily) {
                    Image(
                        painter = painterResource(R.drawable.ic_family_intro),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(1f)
                    )
                } else {
                    // Crop scaling applies only to the team image; the family image keeps Image's
                    // default scaling.
                    Image(
                        painter = painterResource(R.drawable.my_team_intro),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(1f),
                        contentScale = ContentScale.Crop
                    )
                }
                // The spacer keeps the same screen-padding gap between the image and the title for
                // both circle types.
                Spacer(Modifier.fillMaxWidth(1f).height(Dimens.screenPadding))
                Text(
                    text = stringResource(
                        if (isFamily) R.string.circle_intro_title else R.string.my_team_intro_title
                    ),
                    modifier = Modifier.fillMaxWidth(1f).padding(horizontal = Dimens.screenPadding),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )
                // Team circles have their own subtitle; other circles depend on ID insurance access
                val subtitleRes = when {
                    // TEAM is checked first, so a team circle shows the team subtitle even when
                    // hasIdInsurance is true. For example, FAMILY with hasIdInsurance false falls
                    // through to the cant-access text.
                    circleType == CircleType.TEAM -> R.string.my_team_intro_subtitle
                    hasIdInsurance -> R.string.circle_intro_subtitle_access_id_insurance
                    else -> R.string.circle_intro_subtitle_cant_access_id_insurance
                }
                // Top padding uses item spacing instead of screen padding, so the gap above the
                // subtitle is set separately from its side insets.
                Text(
                    text = stringResource(subtitleRes),
                    modifier = Modifier.fillMaxWidth(1f)
                        .padding(start = Dimens.screenPadding, top = Dimens.itemSpacing, end = Dimens.screenPadding),
                    color = MaterialTheme.colorScheme.extendedColors().secondaryText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
        // The spacer sits in its own item after the column, so it is a separate list entry.
        p1.item { ScreenComposables.spacerContent(this) }
    }
}
