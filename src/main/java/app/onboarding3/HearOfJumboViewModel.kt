/*
 * Builds a single-choice question screen asking how the user heard of the app. On the first
 * initState it creates eleven checkbox answers with fixed ids and string labels, shuffles them,
 * and removes the bottom border of the last one. It then places them with a title into the state.
 * eventChannel is public so that HearOfJumboShowNextScreen can send Continue or Skip, chosen by
 * the flagger, and the screen receives them through eventFlow.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import app.analytics2.AnalyticsTracker
import app.injection.ConsentStore
import app.model.HearOfJumboModel
import app.model.HearOfJumboScreenState
import app.model.HearOfJumboViewState
import app.riskfactor.RiskModelPreferences
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import com.dorlalin.R
import com.dorlalin.core.entity.form.CheckboxItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class HearOfJumboViewModel(
    private val context: Context,
    internal val preferences: RiskModelPreferences,
    internal val analyticsManager: AnalyticsTracker,
    val flagger: ConsentStore,
) : BaseViewModel<ViewEvent, HearOfJumboViewState>() {
    /**
     * Public and buffered: any holder of the view model can send, and sends don't suspend until
     * the buffer fills.
     */
    val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    internal val questionKey = "howDidYouHear"

    override fun createInitialState(event: ViewEvent?): HearOfJumboViewState {
        return HearOfJumboViewState(model = null)
    }

    override fun initState(event: ViewEvent?): MutableStateFlow<HearOfJumboViewState> {
        // Read before super.initState runs, so the check below reflects whether state existed
        // before this call, not after it.
        val isInitialized = isStateInitialized
        val stateFlow = super.initState(event)
        if (!isInitialized) {
            // Mutable so the list can be shuffled and its last slot replaced. Creation order
            // doesn't reach the user, and the label resources aren't in numeric order here;
            // answers are told apart by id, not position.
            val checkboxItems = mutableListOf(
                CheckboxItem(
                    id = "attribution-youtube",
                    label = context.getString(R.string.onboarding_14_answer_1_main_text),
                    style = CheckboxItem.Style.SINGLE_SELECTION,
                    enabled = true
                ),
                CheckboxItem(
                    id = "attribution-twitter",
                    label = context.getString(R.string.onboarding_14_answer_2_main_text),
                    style = CheckboxItem.Style.SINGLE_SELECTION,
                    enabled = true
                ),
                CheckboxItem(
                    id = "attribution-quora",
                    label = context.getString(R.string.onboarding_14_answer_3_main_text),
                    style = CheckboxItem.Style.SINGLE_SELECTION,
                    enabled = true
                ),
                CheckboxItem(
                    id = "otherOnlineAdvertising",
                    label = context.getString(R.string.onboarding_14_answer_4_main_text),
                    style = CheckboxItem.Style.SINGLE_SELECTION,
                    enabled = true
                ),
                CheckboxItem(
                    id = "wordOfMouth",
                    label = context.getString(R.string.onboarding_14_answer_5_main_text),
                    style = CheckboxItem.Style.SINGLE_SELECTION,
                    enabled = true
                ),
                CheckboxItem(
                    id = "newsArticleBlog",
                    label = context.getString(R.string.onboarding_14_answer_6_main_text),
                    style = CheckboxItem.Style.SINGLE_SELECTION,
                    enabled = true
                ),
                CheckboxItem(
                    id = "tv",
                    label = context.getString(R.string.onboarding_14_answer_8_main_text),
                    style = CheckboxItem.Style.SINGLE_SELECTION,
                    enabled = true
                ),
                CheckboxItem(
                    id = "attribution-other",
                    label = context.getString(R.string.onboarding_14_answer_7_main_text),
                    style = CheckboxItem.Style.SINGLE_SELECTION,
                    enabled = true
                ),
                CheckboxItem(
                    id = "attribution-facebook",
                    label = context.getString(R.string.onboarding_14_answer_9_main_text),
                    style = CheckboxItem.Style.SINGLE_SELECTION,
                    enabled = true
                ),
                CheckboxItem(
                    id = "attribution-instagram",
                    label = context.getString(R.string.onboarding_14_answer_10_main_text),
                    style = CheckboxItem.Style.SINGLE_SELECTION,
                    enabled = true
                ),
                CheckboxItem(
                    id = "attribution-tiktok",
                    label = context.getString(R.string.onboarding_14_answer_11_main_text),
                    style = CheckboxItem.Style.SINGLE_SELECTION,
                    enabled = true
                )
            )

            // Uses the default random source, so each fresh initialization gets a new order.
            checkboxItems.shuffle()
            // After the shuffle, only the item in the last slot gets showBottomBorder = false. With 11
            // items that is index 10, and which answer lands there is random. The others keep
            // whatever showBottomBorder they were created with.
            checkboxItems[checkboxItems.size - 1] = checkboxItems.last().copy(showBottomBorder = false)

            val model = HearOfJumboModel(
                title = context.getString(R.string.onboarding_14_title),
                list = checkboxItems
            )

            // The ScreenModel wrapper is only used to carry the model into the view state.
            val loaded = HearOfJumboScreenState.ScreenModel(
                model = model
            )
            state.value = HearOfJumboViewState(loaded.model)
        }

        return stateFlow
    }

    /**
     * Continue or Skip, as chosen by HearOfJumboShowNextScreen.
     */
    sealed class Event {
        data object Continue : Event()
        data object Skip : Event()
    }
}
