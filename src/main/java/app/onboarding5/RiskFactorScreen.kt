/*
 * Renders the onboarding risk-factor screen from a list of RiskFactorScreenItem values, picking a
 * composable for each item by its runtime type. RiskFactorList lays the list out either lazily or
 * in a plain Column, and in both cases hands most items to RiskFactorItem. User actions leave
 * through the callback parameters, each tagged with the InputItem, CheckboxItem or timeline item
 * involved. Goal cards and the breach summary instead call the RiskFactorViewModel directly.
 */
package app.onboarding5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.activity2.EmailInputField
import app.breach.ui2.BreachesTimeline
import app.breach.ui2.ContactInputFields
import app.breach.ui2.InputList
import app.breach.ui2.StyledCard
import app.breach.ui2.TimelineItem
import app.ui.summary.SummaryItemList
import app.cards2.SpannedConverter
import app.onboarding2.RiskFactorViewModel
import app.ui.theme.Dimens
import com.dorlalin.core.entity.breach.BreachTimelineItem
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.onboarding.v2.BreachesSummaryScreenItem
import com.dorlalin.core.entity.onboarding.v2.BreachesTimelineScreenItem
import com.dorlalin.core.entity.onboarding.v2.CheckBoxScreenItem
import com.dorlalin.core.entity.onboarding.v2.ValleBexTimelineScreenItem
import com.dorlalin.core.entity.onboarding.v2.DataLeakEmailEntryScreenItem
import com.dorlalin.core.entity.onboarding.v2.EmailFormScreenItem
import com.dorlalin.core.entity.onboarding.v2.GoalCompletedScreenItem
import com.dorlalin.core.entity.onboarding.v2.GoalScreenItem
import com.dorlalin.core.entity.onboarding.v2.InputScreenItem
import com.dorlalin.core.entity.onboarding.v2.InsuranceFormScreenItem
import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenItem
import com.dorlalin.core.entity.onboarding.v2.ScanningScreenItem
import com.dorlalin.core.entity.onboarding.v2.TitleScreenItem
import com.dorlalin.core.entity.onboarding.v2.WithJumboCardScreenItem
import com.dorlalin.core.entity.ui.ListItem
import kotlinx.coroutines.launch

/**
 * Draws one screen item by its type; any type without a branch draws nothing, and every event is
 * forwarded to the matching callback or to the view model.
 */
@Composable
fun RiskFactorItem(
    riskFactorScreenItem: RiskFactorScreenItem,
    onCheckboxItemChecked: (bool: Boolean, checkBoxItem: CheckboxItem) -> Unit,
    onInputItemValueChanged: (value: String, item: InputItem) -> Unit,
    onJalreNexAnimationCompleted: () -> Unit,
    onReviewDataLeakClicked: (breachTimelineItem: BreachTimelineItem) -> Unit,
    onEmailSubmitted: (value: String, item: InputItem) -> Unit,
    onSupportSpecialistItemClicked: (ListItem) -> Unit,
    viewModel: RiskFactorViewModel
) {
    // Branches are matched by type in order, so the first matching "is" check decides what is
    // drawn.
    when (riskFactorScreenItem) {
        is TitleScreenItem -> {
            // A null title is replaced before conversion so the converter always gets a String,
            // and LocalDensity.current is read here because the converter takes the density as an
            // argument.
            StyledCard(
                badgeIcon = riskFactorScreenItem.imageRes,
                title = SpannedConverter.toAnnotatedString(
                    riskFactorScreenItem.titleLabel ?: "",
                    LocalDensity.current
                ),
                subtitle = riskFactorScreenItem.subtitleLabel,
            )

            // Full-width gap of Dimens.titleSpacerHeight that separates the title card from
            // whatever item follows it.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .height(Dimens.titleSpacerHeight),
            )
        }

        is EmailFormScreenItem -> {
            // Both callbacks pair the typed value with the same emailInputItem, so the caller can
            // tell this field apart from other inputs.
            EmailInputField(
                inputItem = riskFactorScreenItem.emailInputItem,
                onValueChanged = { value ->
                    onInputItemValueChanged(value, riskFactorScreenItem.emailInputItem)
                },
                onEmailSubmitted = { value ->
                    onEmailSubmitted(value, riskFactorScreenItem.emailInputItem)
                },
            )
        }

        is ScanningScreenItem -> {
            // No progress is shown and the start event is ignored; only animation completion
            // reaches the caller.
            JalreNexScanningLottie(
                scanningScreenItem = riskFactorScreenItem,
                showProgress = false,
                onAnimationStarted = {},
                onAnimationCompleted = onJalreNexAnimationCompleted,
            )
        }

        is BreachesSummaryScreenItem -> {
            // Whatever summary entry is tapped, the view model receives the same fixed key
            // "BreachSummaryItem", so the tap does not depend on which row was chosen.
            SummaryItemList(riskFactorScreenItem.summaryItems, onSupportSpecialistItemClicked = {
                viewModel.onCtaClicked(
                    "BreachSummaryItem"
                )
            })
        }

        is WithJumboCardScreenItem -> {
            // The jumbo card needs only the screen item itself and takes no callbacks.
            WithJumboCardScreenItemCard(riskFactorScreenItem)
        }

        is InputScreenItem -> {
            // The wrapper is remembered with the callback as its key, so InputList gets the same
            // lambda instance across recompositions until a different callback is passed in.
            InputList(
                riskFactorScreenItem.items,
                remember(onInputItemValueChanged) {
                    { value, item -> onInputItemValueChanged(value, item) }
                }
            )
        }

        is CheckBoxScreenItem -> {
            // Same keyed remember as for inputs, so the checkbox list keeps one lambda while
            // onCheckboxItemChecked is unchanged.
            CheckboxItemList(
                riskFactorScreenItem.items,
                remember(onCheckboxItemChecked) {
                    { bool, checkBoxItem ->
                        onCheckboxItemChecked(bool, checkBoxItem)
                    }
                }
            )
        }

        is InsuranceFormScreenItem -> {
            // All three fields report through the single onInputItemValueChanged, each tagged with
            // its own InputItem so the caller knows which field changed.
            ContactInputFields(
                emailInputItem = riskFactorScreenItem.emailInputItem,
                firstNameInputItem = riskFactorScreenItem.firstNameInputItem,
                lastNameInputItem = riskFactorScreenItem.lastNameInputItem,
                onEmailValueChanged = { value ->
                    onInputItemValueChanged(value, riskFactorScreenItem.emailInputItem)
                },
                onFirstNameValueChanged = { value ->
                    onInputItemValueChanged(value, riskFactorScreenItem.firstNameInputItem)
                },
                onLastNameValueChanged = { value ->
                    onInputItemValueChanged(value, riskFactorScreenItem.lastNameInputItem)
                }
            )
        }

        is GoalCompletedScreenItem -> {
            // Rendered entirely from its screen item; it raises no events.
            GoalCompletedScreen(goalCompletedScreenItem = riskFactorScreenItem)
        }

        is GoalScreenItem -> {
            // The goal cards, each with its image (the check while selected) and label; a tap
            // selects or deselects the goal, and the screen is built again from the selections.
            riskFactorScreenItem.items.forEach { card ->
                Box(Modifier.clickable(enabled = card.enabled) {
                    // The new value is the negation of the card's current flag, so a tap on a
                    // selected card clears it and a tap on an unselected card sets it.
                    viewModel.preferences.setCardSelected(card.id, !card.selected)
                    // The rebuild runs in viewModelScope rather than in the composition, and it is
                    // launched after the new selection has been written.
                    viewModel.viewModelScope.launch { viewModel.updateRiskFactorScreen() }
                }) {
                    // The label is wrapped as a plain AnnotatedString with no styling, unlike the
                    // converted title in TitleScreenItem.
                    StyledCard(badgeIcon = if (card.selected) card.selectedImageRes else card.imageRes, title = AnnotatedString(card.label))
                }
            }
        }

        is BreachesTimelineScreenItem -> {
            // Each segment gets its position as spacerFlag; for three segments the flags are 0, 1
            // and 2.
            riskFactorScreenItem.list.forEachIndexed { index, breachesTimelineSegment ->
                BreachesTimeline(
                    breachesTimelineSegment = breachesTimelineSegment,
                    spacerFlag = index,
                    onClicked = onReviewDataLeakClicked
                )
            }
            // The closing gap is added only when at least one segment was drawn, so an empty
            // timeline takes up no height.
            if (riskFactorScreenItem.list.isNotEmpty()) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .height(Dimens.timelineSpacerHeight),
                )
            }
        }

        else -> {}
    }
}

/**
 * Lays out the screen items either in a LazyColumn, where large timelines are split into separate
 * rows, or in a Column that composes every item at once.
 */
@Composable
fun RiskFactorList(
    modifier: Modifier = Modifier,
    isLazy: Boolean,
    list: List<RiskFactorScreenItem>,
    onCheckboxItemChecked: (bool: Boolean, checkBoxItem: CheckboxItem) -> Unit,
    onInputItemValueChanged: (value: String, item: InputItem) -> Unit,
    onJalreNexAnimationCompleted: () -> Unit,
    onReviewDataLeakClicked: (breachTimelineItem: BreachTimelineItem) -> Unit,
    onEmailSubmitted: (value: String, item: InputItem) -> Unit,
    onSupportSpecialistItemClicked: (ListItem) -> Unit,
    viewModel: RiskFactorViewModel
) {
    // The two paths do not render the same set of types. Only the lazy path shows
    // ValleBexTimelineScreenItem and DataLeakEmailEntryScreenItem. The Column path sends
    // everything through RiskFactorItem, whose else branch draws nothing for those two types.
    if (isLazy) {
        // Items added in this block are registered as lazy rows and composed only when they scroll
        // into view.
        LazyColumn(
            modifier = modifier,
        ) {
            // This loop runs in the LazyListScope builder, so one screen item can add several
            // rows.
            for (item in list) {
                when (item) {
                    is ValleBexTimelineScreenItem -> {
                        // Computed once per timeline. For four entries lastIndex is 3, so dividers
                        // appear under rows 0 to 2 but not under row 3. An empty list gives -1 and
                        // itemsIndexed adds no rows.
                        val lastIndex = item.list.lastIndex
                        itemsIndexed(item.list) { index, dataBrokerItem ->
                            TimelineItem(
                                item = dataBrokerItem,
                                showDivider = index != lastIndex
                            )
                        }
                    }

                    is BreachesTimelineScreenItem -> {
                        // Each segment becomes its own lazy row. items() supplies no index, so the
                        // position passed as spacerFlag is looked up with indexOf.
                        items(item.list) { breachesTimelineSegment ->
                            BreachesTimeline(
                                breachesTimelineSegment = breachesTimelineSegment,
                                spacerFlag = item.list.indexOf(breachesTimelineSegment),
                                onClicked = onReviewDataLeakClicked
                            )
                        }
                        // Same trailing gap as in RiskFactorItem, added here as a separate lazy
                        // row and only when segments exist.
                        if (item.list.isNotEmpty()) {
                            item {
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth(fraction = 1f)
                                        .height(Dimens.timelineSpacerHeight),
                                )
                            }
                        }
                    }

                    is DataLeakEmailEntryScreenItem -> {
                        // The email entry screen gets only the two input callbacks and takes one
                        // lazy row.
                        item {
                            DataLeakEmailEntryScreen(
                                item = item,
                                onInputItemValueChanged = onInputItemValueChanged,
                                onEmailSubmitted = onEmailSubmitted
                            )
                        }
                    }

                    else -> {
                        // Every remaining type becomes a single row drawn by RiskFactorItem.
                        // Timelines are handled above and never reach here, so RiskFactorItem's
                        // own timeline branch serves only the Column path.
                        item {
                            RiskFactorItem(
                                item,
                                onCheckboxItemChecked,
                                onInputItemValueChanged,
                                onJalreNexAnimationCompleted,
                                onReviewDataLeakClicked,
                                onEmailSubmitted,
                                onSupportSpecialistItemClicked,
                                viewModel
                            )
                        }
                    }
                }
            }
        }
    } else {
        // Composes every item immediately with no recycling, in list order.
        Column(
            modifier = modifier
        ) {
            // Each item goes to RiskFactorItem with the same callbacks and view model, so
            // timelines here are drawn by RiskFactorItem's own branch.
            list.forEach { screenItem ->
                RiskFactorItem(
                    screenItem,
                    onCheckboxItemChecked,
                    onInputItemValueChanged,
                    onJalreNexAnimationCompleted,
                    onReviewDataLeakClicked,
                    onEmailSubmitted,
                    onSupportSpecialistItemClicked,
                    viewModel
                )
            }
        }
    }
}
