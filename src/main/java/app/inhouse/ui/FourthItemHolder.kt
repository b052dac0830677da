/*
 * Supplies a lazy-list item lambda that shows an InfoCard with the question-mark badge and the
 * in_house_4_title string. It passes null, so the card gets no subtitle.
 */
package app.inhouse.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import app.breach.ui2.InfoCard

object FourthItemHolder {

    val inHouseFourItem: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            badgeIcon = R.drawable.ic_question_mark_badge,
            title = stringResource(R.string.in_house_4_title),
            subtitle = null
        )
    }
}
