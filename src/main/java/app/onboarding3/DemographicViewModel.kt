/*
 * Builds the onboarding age-group question as seven single-selection checkbox options, with the
 * title and labels read from string resources. initState asks the base class whether state already
 * exists before delegating to it, so only the first call builds the list and later calls return
 * the existing flow unchanged. One-off navigation events travel through a buffered channel read as
 * eventFlow, which DemographicShowNextScreenCoroutine feeds with the show-next-screen event.
 */
package app.onboarding3

import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.riskfactor.RiskModelPreferences
import app.analytics2.AnalyticsTracker
import app.injection.ConsentStore
import android.annotation.SuppressLint
import android.content.Context
import com.dorlalin.R
import com.dorlalin.core.entity.form.CheckboxItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.model.DemographicModel
import app.model.DemographicScreenState
import app.model.DemographicViewState

@SuppressLint("StaticFieldLeak")
class DemographicViewModel(
    private val context: Context,
    internal val preferences: RiskModelPreferences,
    internal val analyticsManager: AnalyticsTracker,
    private val flagger: ConsentStore
) : BaseViewModel<ViewEvent, DemographicViewState>() {
    internal val questionKey = "demographicAge"
    /**
     * Buffered, so send returns without a ready collector until the buffer fills; receiveAsFlow
     * below hands each event to one collector only.
     */
    val eventChannel = Channel<DemographicEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Starts with no model; initState assigns one on the first call.
     */
    override fun createInitialState(event: ViewEvent?) =
        DemographicViewState(model = null)

    override fun initState(event: ViewEvent?): MutableStateFlow<DemographicViewState> {
        // Checked before the base state is created
        val isInitialized = isStateInitialized()
        return super.initState(event).apply {
            // On later calls this keeps the current state value rather than replacing it with a
            // freshly built model.
            if (isInitialized) return@apply

            // Options appear in list order from under18 up to 65+; the label resource numbers do
            // not follow that order (under18 uses answer 8). Only the last option turns off its
            // bottom border.
            val content = DemographicScreenState.Content(
                DemographicModel(
                    title = context.getString(R.string.onboarding_7_age_group_title),
                    list = listOf(
                        CheckboxItem(
                            id = "under18",
                            label = context.getString(R.string.onboarding_7_answer_8_main_text),
                            style = CheckboxItem.Style.SINGLE_SELECTION,
                            enabled = true
                        ),
                        CheckboxItem(
                            id = "18-24",
                            label = context.getString(R.string.onboarding_7_answer_1_main_text),
                            style = CheckboxItem.Style.SINGLE_SELECTION,
                            enabled = true
                        ),
                        CheckboxItem(
                            id = "25-34",
                            label = context.getString(R.string.onboarding_7_answer_2_main_text),
                            style = CheckboxItem.Style.SINGLE_SELECTION,
                            enabled = true
                        ),
                        CheckboxItem(
                            id = "35-44",
                            label = context.getString(R.string.onboarding_7_answer_3_main_text),
                            style = CheckboxItem.Style.SINGLE_SELECTION,
                            enabled = true
                        ),
                        CheckboxItem(
                            id = "45-54",
                            label = context.getString(R.string.onboarding_7_answer_4_main_text),
                            style = CheckboxItem.Style.SINGLE_SELECTION,
                            enabled = true
                        ),
                        CheckboxItem(
                            id = "55-64",
                            label = context.getString(R.string.onboarding_7_answer_5_main_text),
                            style = CheckboxItem.Style.SINGLE_SELECTION,
                            enabled = true
                        ),
                        CheckboxItem(
                            id = "65+",
                            label = context.getString(R.string.onboarding_7_answer_6_main_text),
                            showBottomBorder = false,
                            style = CheckboxItem.Style.SINGLE_SELECTION,
                            enabled = true
                        )
                    )
                )
            )
            currentViewState()
            // Only the model is kept; the Content wrapper serves just to build it.
            state.value = DemographicViewState(model = content.model)
        }
    }

    /**
     * ShowNextScreenEvent is the only event defined for this screen.
     */
    sealed class DemographicEvent {
        object ShowNextScreenEvent: DemographicEvent()
    }
}
