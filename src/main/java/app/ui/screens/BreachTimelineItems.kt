package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import app.breach.ui2.StyledCard
import app.cards2.toAnnotatedString
import app.model.DataBreachesTimelineModel
import app.onboarding3.BreachesTimelineViewModel
import app.ui.theme.Dimens
import app.ui.theme.textColors
import app.ui.toolbar.TopBarWithComposableTitle
import com.dorlalin.core.entity.breach.BreachesTimelineSegment

/*
 * The pieces of the data breaches timeline screen (OnboardingScreen, BreachTimelineBuilder) and of
 * ItemSingletons' rows that their callers name.
 */

/** A top bar with a composable title and a back arrow. */
@Composable
internal fun SimpleTopAppBar(title: @Composable () -> Unit, onBackClicked: () -> Unit) {
    TopBarWithComposableTitle(title = title, tint = null, onBackClick = onBackClicked)
}

/** The timeline's Continue button. */
@Composable
internal fun BreachesTimelineBottomBar(model: DataBreachesTimelineModel, viewModel: BreachesTimelineViewModel) {
    ToggleItemLambda(viewModel, model)
}

/** The timeline's rows: its card, then each breach with its entries. */
internal fun LazyListScope.breachesTimelineItems(model: DataBreachesTimelineModel, viewModel: BreachesTimelineViewModel) {
    BreachTimelineBuilder(model, viewModel)(this)
}

/** The timeline's card: its icon and title. */
@Composable
internal fun BreachTimelineHeader(model: DataBreachesTimelineModel) {
    StyledCard(badgeIcon = model.icon, title = toAnnotatedString(model.title, LocalDensity.current))
}

/** One breach's header line. */
@Composable
internal fun BreachHeaderItem(segment: BreachesTimelineSegment) {
    Text(
        text = toAnnotatedString(segment.header, LocalDensity.current),
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        color = MaterialTheme.colors.textColors().primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.subtitle1,
    )
}
