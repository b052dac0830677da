/*
 * Builds a weekly briefing feedback survey. On init it puts a title header and a list of checkbox
 * answers into the view state, and it exposes a one-shot event stream for answer selections. Both
 * state writes go through updateState, which copies the current state so that each call changes
 * only its own fields. The onCheckboxItemSelected extension sends into _events, and the UI
 * collects events.
 */
package app.briefing3

import android.annotation.SuppressLint
import android.content.Context
import app.analytics2.AnalyticsTracker
import app.briefing.BriefingContent
import app.briefing.BriefingSurveyViewState
import app.ui.base.BaseViewModel
import app.ui.base.NoArgs
import com.dorlalin.R
import com.dorlalin.core.entity.form.CheckboxItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class BriefingSurveyViewModel(
        val context: Context,
        val analyticsManager: AnalyticsTracker,
) : BaseViewModel<NoArgs, BriefingSurveyViewState>() {

    /**
     * Buffered channel, so send suspends only when the default buffer is full. receiveAsFlow hands
     * each event to a single collector, so an event is not replayed to a later collector.
     */
    val _events: Channel<ItemSelection> = Channel(Channel.BUFFERED)
    val events: Flow<ItemSelection> = _events.receiveAsFlow()

    override fun createInitialState(args: NoArgs?): BriefingSurveyViewState = BriefingSurveyViewState()

    override fun initState(args: NoArgs?): MutableStateFlow<BriefingSurveyViewState> {
        val flow = super.initState(args)
        // The header is set before the items. Because updateState copies the current state, the
        // later Items call keeps this title.
        updateState(BriefingContent.Header(title = context.getString(R.string.weekly_briefing_survey_title)))
        // The answers are shown in random order, "other" always stays last
        updateState(BriefingContent.Items(mutableListOf(
                CheckboxItem(
                        id = "notRelevant",
                        label = context.getString(R.string.weekly_survey_was_not_relevant)
                ),
                CheckboxItem(
                        id = "nothingNew",
                        label = context.getString(R.string.weekly_survey_was_did_not_teach_any_thing_new)
                ),
                CheckboxItem(
                        id = "notEnoughDetail",
                        label = context.getString(R.string.weekly_survey_not_enough_details)
                ),
                CheckboxItem(
                        id = "tooLong",
                        label = context.getString(R.string.weekly_survey_was_too_long)
                ),
                CheckboxItem(
                        id = "tooShort",
                        label = context.getString(R.string.weekly_survey_was_too_short)
                ),
                CheckboxItem(
                        id = "tooConfusing",
                        label = context.getString(R.string.weekly_survey_was_confusing)
                )).apply {
            // Shuffles the six listed answers in place. plus then returns a new list with "other"
            // appended after them, so "other" never moves.
            shuffle()
        }.plus(
                CheckboxItem(
                        id = "other",
                        label = context.getString(R.string.weekly_survey_other),
                        style = CheckboxItem.Style.LABEL_ONLY
                )
        )))
        return flow
    }

    fun updateState(content: BriefingContent) {
        // Header changes only title and icon, and Items changes only items. All other fields keep
        // their current values, so Header and Items calls do not overwrite each other.
        state.value = when (content) {
            is BriefingContent.Header -> currentViewState.copy(title = content.title, icon = content.icon)
            is BriefingContent.Items -> currentViewState.copy(items = content.items)
        }
    }


    /**
     * OtherSelected is sent for the item with id "other". ItemSelected is sent for any other id,
     * after its analytics call.
     */
    sealed class ItemSelection {
        object OtherSelected : ItemSelection()
        object ItemSelected : ItemSelection()
    }
}
