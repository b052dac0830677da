/*
 * Supplies a lazy-list item lambda that draws an InfoCard with the question-mark badge and the
 * in_house_6 title and subtitle strings.
 */
package app.inhouse.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import app.breach.ui2.InfoCard
import app.ui.theme.Dimens

object InHouseItemsHolder {
    /**
     * The Spacer of Dimens.cardBottomSpacing sits inside the same item, so the card and the gap
     * below it scroll and are disposed together as one list entry.
     */
    val inHouseSixItem: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            badgeIcon = R.drawable.ic_question_mark_badge,
            title = stringResource(R.string.in_house_6_title),
            subtitle = stringResource(R.string.in_house_6_subtitle),
        )
        Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.cardBottomSpacing))
    }
}
