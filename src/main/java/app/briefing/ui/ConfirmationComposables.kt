/*
 * Holds two reusable composable lambdas: a text label that sits in a button's RowScope, and a
 * full-size column holding one info card. Because they are properties of an object, each lambda is
 * created once and shared by every caller.
 */
package app.briefing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.breach.ui2.InfoCard
import app.ui.theme.extendedColors
import com.dorlalin.R
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize

object ConfirmationComposables {
    /**
     * Uses the theme's button typography and the extended textButton color so it matches other
     * text buttons. wrapContentSize keeps the label at its natural size inside the row.
     */
    val skipButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.skip_label),
            modifier = Modifier.wrapContentSize(),
            color = MaterialTheme.colors.extendedColors().textButton,
            style = MaterialTheme.typography.button
        )
    }

    val rateJumboContentLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            InfoCard(
                badgeIcon = R.drawable.weekly_briefing_badge,
                title = stringResource(R.string.rate_jumbo_thank_you),
                subtitle = stringResource(R.string.rate_jumbo_message),
            )
        }
    }
}
