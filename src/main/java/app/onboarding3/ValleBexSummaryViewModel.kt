/*
 * Drives a summary screen of data broker exposure for the email stored in the risk preferences. On
 * first observation, observeState publishes a loading state, then launches buildUiState in
 * viewModelScope and publishes the result through updateState. buildUiState fetches the breaches
 * risk model, reads the broker and profile counts, and builds from resources a title, a pluralized
 * subtitle, four summary rows and a button label. A primary button tap reaches the view as
 * Continue through eventChannel.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.text.toSpannable
import androidx.lifecycle.viewModelScope
import app.chat.text.boldText
import app.chat.text.getLocale
import app.chat.text.toSpannableString
import app.tornerel.BreachesRiskUseCase
import app.interactor.UseCase
import app.model.ValleBexSummaryModel
import app.model.ValleBexSummaryScreen
import app.model.ValleBexSummaryViewState
import app.riskfactor.RiskModelPreferences
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import com.dorlalin.R
import com.dorlalin.core.entity.breach.ValleBexInfo
import com.dorlalin.core.entity.item.SummaryItem
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.interactor.execute

/**
 * A Context is held as a constructor property, so the static field leak lint check is silenced.
 */
@SuppressLint("StaticFieldLeak")
class ValleBexSummaryViewModel(
    val context: Context,
    val preferences: RiskModelPreferences,
    val breachesRiskModelUseCase: BreachesRiskUseCase
) : BaseViewModel<ViewEvent, ValleBexSummaryViewState>() {

    sealed class State {
        object Continue : State()
    }

    /**
     * BUFFERED lets send return without a collector until the buffer fills. receiveAsFlow gives
     * each event to a single collector and does not replay it.
     */
    val eventChannel = Channel<State>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(arg: ViewEvent?): ValleBexSummaryViewState {
        return ValleBexSummaryViewState()
    }

    fun observeState(arg: ViewEvent?): MutableStateFlow<ValleBexSummaryViewState> {
        // Read before initState so that only an uninitialized state starts the load; later calls
        // just return the flow.
        val isInitialized = isStateInitialized()
        val stateFlow = initState(arg)
        if (!isInitialized) {
            // first observation: show loading, then load the summary
            updateState(null)
            viewModelScope.launch { updateState(buildUiState()) }
        }
        return stateFlow
    }

    /**
     * A null model means still loading, so showLoadingScreen is true and no model is set. A
     * non-null model clears the loading flag.
     */
    fun updateState(uiState: ValleBexSummaryModel?) {
        val screenModel = ValleBexSummaryScreen.ScreenModel(
            isLoading = uiState == null,
            model = uiState
        )
        state.value = ValleBexSummaryViewState(
            showLoadingScreen = screenModel.isLoading,
            model = screenModel.model
        )
    }

    /**
     * Throws if the use case returns anything but a BreachesRiskModel; a missing valleBexInfo
     * counts as zero.
     */
    suspend fun buildUiState(): ValleBexSummaryModel {
        val email = preferences.getEmail()
        val breachesRiskModel =
            breachesRiskModelUseCase.execute(
                BreachesRiskUseCase.Params(
                    email
                )
            ) as BreachesRiskModel
        // The safe cast also yields null when valleBexInfo holds another type, so both counts then
        // fall back to 0.
        val valleBexInfo = breachesRiskModel.valleBexInfo as? ValleBexInfo
        val valleBexCount = valleBexInfo?.valleBexCount ?: 0
        val profilesCount = valleBexInfo?.profilesCount ?: 0

        val configuration = context.resources.configuration
        val locale = configuration.getLocale()
        // Formats the hacks-scanned number with locale grouping, so 1234567 shows as 1,234,567 in
        // an English locale.
        val numberFormat = NumberFormat.getNumberInstance(locale)

        val header = context.getString(R.string.risk_your_data_is_exposed)
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        val subheader = context.resources.getQuantityString(
            R.plurals.risk_exposed_to_data_brokers,
            valleBexCount,
            valleBexCount
        )
        val description = context.getString(R.string.risk_see_whats_compromised)

        val summaries = listOf(
            SummaryItem(
                icon = R.drawable.risk_orange_hacker,
                text = SpannableString(context.resources.getQuantityString(
                    R.plurals.risk_data_brokers_selling_your_data,
                    valleBexCount,
                    valleBexCount
                ).run {
                    // Each text goes through a SpannableStringBuilder into a SpannableString; only
                    // the hacks-scanned row adds styling.
                    SpannableStringBuilder()
                    .append(toSpannableString())
                }.toSpannable()),
            ),
            SummaryItem(
                icon = R.drawable.ic_red_usernames,
                text = SpannableString(context.resources.getQuantityString(
                    R.plurals.risk_data_brokers_profiles_exposed,
                    profilesCount,
                    profilesCount
                ).run {
                    SpannableStringBuilder()
                    .append(toSpannableString())
                }.toSpannable())
            ),
            SummaryItem(
                icon = R.drawable.risk_blue_clock,
                text = SpannableString(context.getString(
                    R.string.risk_data_brokers_recent_sale,
                    SimpleDateFormat("MMM yyyy").run {
                        format(Date())
                    }
                ).run {
                    SpannableStringBuilder().append(toSpannableString())
                }.toSpannable())
            ),
            SummaryItem(
                icon = R.drawable.risk_live_scan,
                text = SpannableString(SpannableStringBuilder()
                    .append(numberFormat.format(breachesRiskModel.hacksScanned).boldText(null))
                    .append("\n")
                    .append(context.getString(R.string.risk_hacks_scanned))
                    .toSpannable())
            )
        )

        // The see-what's-compromised string becomes the primary button label, and the exposed
        // string becomes the title.
        return ValleBexSummaryModel(
            title = header,
            subtitle = subheader,
            summaryItems = summaries,
            primaryCtaLabel = description
        )
    }
}
