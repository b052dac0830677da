/*
 * Holds three composable lambdas as object properties, so screens can pass the same instances as
 * slot content. They are a progress spinner for row slots, an email info card list item and a
 * bottom spacer list item.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import app.breach.ui2.InfoCard
import androidx.compose.material.CircularProgressIndicator as ProgressIndicator
import androidx.compose.ui.graphics.Color
import app.ui.theme.Dimens
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize

/** Composable content lambdas for My Team screens. */
object MyTeamLambdas {
    /**
     * Typed as a RowScope extension, so it fits row slots such as app bar actions. The box wraps
     * to the spinner's size and centers the white indeterminate indicator.
     */
    val appBarLambda: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
            ProgressIndicator(color = Color.White)
        }
    }

    /**
     * A list item card with a badge and title. Its subtitle is passed as null.
     */
    val emailIconItemLambda: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            badgeIcon = R.drawable.risk_blue_email,
            title = stringResource(R.string.my_team_enter_email_title),
            subtitle = null
        )
    }

    /**
     * A full-width list item whose height comes from listBottomSpacing.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.listBottomSpacing))
    }
}
