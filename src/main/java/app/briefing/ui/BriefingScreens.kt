package app.briefing.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.InfoCard
import app.breach.ui2.PrimaryActionButton
import app.briefing.BriefingCompletedViewState
import app.briefing.BriefingSurveyReasonViewState
import app.briefing.BriefingSurveyViewState
import app.briefing.BriefingViewState
import app.briefing.RateJumboViewState
import app.briefing.SurveyReasonState
import app.briefing.WeeklyBriefingViewState
import app.briefing3.SkipWeeklyBriefingCoroutine
import app.briefing3.SubmitReasonContinuation
import app.briefing3.handle
import app.briefing3.onCheckboxItemSelected
import app.briefing3.onCtaClicked
import app.ui.components.LoadingIndicator
import app.ui.theme.Dimens
import app.ui.theme.flatButtonColors
import app.ui.toolbar.TopBarWithResTitle
import app.ui.toolbar.TopBarWithStringTitle
import com.dorlalin.R
import com.dorlalin.core.entity.weekbriefing.BriefItem
import com.dorlalin.ui.JumboRatingDialogFragment
import com.dorlalin.ui.weeklybriefing.BriefingCompletedFragment
import com.dorlalin.ui.weeklybriefing.BriefingFragment
import com.dorlalin.ui.weeklybriefing.BriefingSurveyFragment
import com.dorlalin.ui.weeklybriefing.BriefingSurveyReasonFragment
import com.dorlalin.ui.weeklybriefing.RateJumboFragment
import com.dorlalin.ui.weeklybriefing.ReviewSurveyOption
import com.dorlalin.ui.weeklybriefing.WeeklyBriefingFragment
import kotlinx.coroutines.launch

// The weekly briefing's screens, written plainly from what their fragments and view models call:
// the week's overview, one brief a page, the completed page with its feedback, the survey, the
// survey's own reason and the rate-the-app page.

/** The week's overview: its briefs as a list; the button pages through them, back skips the week. */
@Composable
fun WeeklyBriefingScaffold(screenState: WeeklyBriefingViewState, fragment: WeeklyBriefingFragment) {
    val viewModel = fragment.viewModel
    Scaffold(
        topBar = {
            TopBarWithResTitle(titleRes = R.string.weekly_briefing_title, onBackClick = {
                viewModel.viewModelScope.launch { SkipWeeklyBriefingCoroutine(viewModel)() }
            })
        },
        bottomBar = {
            PrimaryActionButton(enabled = screenState.data != null, text = stringResource(R.string.onboarding_next),
                onPrimaryClick = { viewModel.viewModelScope.launch { viewModel.handle() } })
        },
    ) { padding ->
        val brief = screenState.data
        if (brief == null) {
            LoadingIndicator()
        } else {
            LazyColumn(Modifier.padding(padding)) { weeklyBriefingContent(brief, fragment) }
        }
    }
}

@Composable
fun BriefHeader(brief: BriefItem) {
    InfoCard(badgeIcon = brief.icon, title = brief.title, subtitle = brief.subtitle)
}

/** The top corners of the list's first row are rounded, its bottom ones square. */
fun Shapes.firstItemShape(): Shape = medium.copy(bottomStart = CornerSize(0.dp), bottomEnd = CornerSize(0.dp))

/** The bottom corners of the list's last row are rounded, its top ones square. */
fun Shapes.lastItemShape(): Shape = medium.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp))

/** One brief in a list: its icon, title and subtitle; a tap hands the brief to onClick. */
@Composable
fun BriefItemRow(item: BriefItem, showDivider: Boolean, shape: Shape?, color: Color, onClick: (BriefItem) -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding)
            .let { if (shape != null) it.background(color, shape) else it.background(color) }
            .clickable { onClick(item) }
    ) {
        Row(Modifier.padding(Dimens.contentPadding), verticalAlignment = Alignment.CenterVertically) {
            item.icon?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(40.dp)) }
            Column(Modifier.padding(start = Dimens.contentGap)) {
                item.title?.let { Text(it, style = MaterialTheme.typography.subtitle1) }
                item.subtitle?.let { Text(it, style = MaterialTheme.typography.body2) }
            }
        }
        if (showDivider) Divider()
    }
}

/** One brief of the week a page: the button goes on (or opens what the brief offers), the second one skips it. */
@Composable
fun BriefingScreenContent(state: BriefingViewState, fragment: BriefingFragment) {
    val viewModel = fragment.viewModel
    Scaffold(
        topBar = { TopBarWithStringTitle(title = state.appBarTitle, onBackClick = { fragment.activity?.onBackPressed() }) },
        bottomBar = {
            ActionButtonLayout(enabled = state.title != null, text = state.ctaLabel, onClick = { viewModel.onCtaClicked() },
                secondaryEnabled = true, secondaryText = state.secondaryCtaLabel,
                onSecondaryClick = { viewModel.moveToNextScreenOrClose() })
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            item { InfoCard(badgeIcon = state.icon, title = state.title, subtitle = state.subtitle) }
            items(state.subBriefs.orEmpty()) {
                BriefItemRow(it, it != state.subBriefs?.last(), null, MaterialTheme.colors.background) {}
            }
        }
    }
}

/** The week is done: whether it helped, when the survey is offered, then done. */
@Composable
fun BriefingCompletedScaffold(
    fragment: BriefingCompletedFragment,
    showReviewSurvey: MutableState<Boolean>,
    onReviewSurveyOptionSelected: MutableState<ReviewSurveyOption?>,
    viewState: BriefingCompletedViewState,
) {
    SideEffect { showReviewSurvey.value = viewState.showSatisfactionSurvey }
    val reason = remember { mutableStateOf<String?>(null) }
    // Done waits for an answer while the survey is shown.
    val canFinish = mutableStateOf(!showReviewSurvey.value || onReviewSurveyOptionSelected.value != null)
    Scaffold(bottomBar = { CompletedDoneButton(fragment, reason, canFinish) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            InfoCard(badgeIcon = R.drawable.weekly_briefing_badge, title = stringResource(R.string.weekly_briefing_title),
                subtitle = stringResource(R.string.weekly_briefing_subtitle))
            if (showReviewSurvey.value) {
                ReviewSurveyOption.values().forEach { option ->
                    Row(Modifier.fillMaxWidth().clickable {
                        onReviewSurveyOptionSelected.value = option
                        reason.value = option.reason
                    }, verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = onReviewSurveyOptionSelected.value == option, onClick = null)
                        Text(stringResource(option.label))
                    }
                }
            }
        }
    }
}

/** Whatever the rating dialog ends with, the completed page goes back where the briefing began. */
class JumboRatingDismissListener(private val fragment: BriefingCompletedFragment) : JumboRatingDialogFragment.RatingListener {
    override fun onSubmitted() = fragment.navigateBackToOrigin()
    override fun onNotNow() = fragment.navigateBackToOrigin()
    override fun onDismiss() = fragment.navigateBackToOrigin()
}

/** Why the week was not helpful: one reason a row; "other" asks for the reason in words. */
@Composable
fun BriefingSurveyScreenContent(state: BriefingSurveyViewState, fragment: BriefingSurveyFragment) {
    val viewModel = fragment.viewModel
    Scaffold(topBar = { BriefingSurveyContentLambda(fragment)() }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            item { InfoCard(badgeIcon = state.icon, title = state.title) }
            items(state.items) { item ->
                Text(item.label.orEmpty(), Modifier.fillMaxWidth().clickable { viewModel.onCheckboxItemSelected(item) }
                    .padding(Dimens.contentPadding))
                if (item.showBottomBorder) Divider()
            }
        }
    }
}

/** Sends the reason written as a support chat message. */
@Composable
internal fun SurveyReasonActions(
    reasonId: Int,
    reason: MutableState<String>,
    model: BriefingSurveyReasonViewState,
    fragment: BriefingSurveyReasonFragment,
) {
    val viewModel = fragment.viewModel
    // The theme's button text style has one colour for every state, so the label takes the flat
    // button's colour for its state (the accent, or the disabled colour).
    TextButton(enabled = reason.value.isNotBlank() && !model.submittingReason, colors = MaterialTheme.colors.flatButtonColors(), onClick = {
        viewModel.setSubmitResult(SurveyReasonState.SubmittingReason(true))
        val text = reason.value
        viewModel.viewModelScope.launch { SubmitReasonContinuation(viewModel, text)(this) }
    }) { Text(stringResource(reasonId), color = LocalContentColor.current) }
}

internal class SurveyReasonBackAction(private val fragment: BriefingSurveyReasonFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}

/** Thanks for the week; the button asks for a rating, the close button goes on with the boosters. */
@Composable
fun RateJumboScaffoldContent(state: RateJumboViewState, fragment: RateJumboFragment) {
    val viewModel = fragment.viewModel
    Scaffold(
        topBar = { TopBarWithStringTitle(onBackClick = RateJumboDismissLambda(fragment)) },
        bottomBar = {
            PrimaryActionButton(enabled = true, text = state.primaryButtonLabel,
                onPrimaryClick = { viewModel.viewModelScope.launch { viewModel.handle() } })
        },
    ) { padding ->
        Column(Modifier.padding(padding)) { ConfirmationComposables.rateJumboContentLambda() }
    }
}
