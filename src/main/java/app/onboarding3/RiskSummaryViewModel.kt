/*
 * Builds the data-breaches summary screen: on the first state initialization it publishes a
 * loading state, then loads the user's breach model and turns it into a title, subtitle,
 * call-to-action label and four summary rows. buildSummary looks up the email in preferences,
 * calls the breaches use case and formats localized, partly bold text. publishSummary wraps a
 * built summary, or null for loading, into the view state. The finished summary is cached in the
 * ViewModel, so later builds return it without another lookup.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.lifecycle.viewModelScope
import com.dorlalin.R
import com.dorlalin.core.entity.item.SummaryItem
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel
import app.model.DataBreachesSummaryModel
import app.model.DataBreachesSummaryScreen
import app.model.DataBreachesSummaryViewState
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.chat.text.boldText
import app.chat.text.getLocale
import app.riskfactor.RiskModelPreferences
import app.tornerel.BreachesRiskUseCase
import java.text.NumberFormat
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for Data Breaches Summary screen
 *
 */
@SuppressLint("StaticFieldLeak")
class RiskSummaryViewModel(
    private val context: Context,
    private val preferences: RiskModelPreferences,
    private val breachesRiskModelUseCase: BreachesRiskUseCase
) : BaseViewModel<ViewEvent, DataBreachesSummaryViewState>() {

    internal val stateChannel = Channel<Action>(Channel.BUFFERED)
    /**
     * receiveAsFlow delivers each action to only one collector, even if several collectors use the
     * flow.
     */
    val stateFlow = stateChannel.receiveAsFlow()
    /**
     * Set only at the end of a successful buildSummary; it stays null if the lookup or the cast
     * throws, so the next call tries again.
     */
    private var cachedSummary: DataBreachesSummaryModel? = null

    sealed class Action {
        object Empty : Action()
    }

    override fun createInitialState(viewEvent: ViewEvent?): DataBreachesSummaryViewState = DataBreachesSummaryViewState()

    override fun initState(viewEvent: ViewEvent?): MutableStateFlow<DataBreachesSummaryViewState> {
        // Checked before calling super.initState, so it reflects whether a state existed on entry;
        // the loading state and the load then run only when none did.
        val stateWasNotInitialized = !isStateInitialized()
        val state = super.initState(viewEvent)
        if (stateWasNotInitialized) {
            // The loading state goes out synchronously, before the launched coroutine replaces it
            // with the built summary.
            publishSummary(null)
            viewModelScope.launch { publishSummary(buildSummary()) }
        }
        return state
    }

    // A null summary is shown as the loading state.
    internal fun publishSummary(summary: DataBreachesSummaryModel?) {
        // isLoading follows the summary: null gives isLoading true with no model, and a built
        // summary gives false with that model.
        val model = DataBreachesSummaryScreen.ScreenModel(
            isLoading = summary == null,
            model = summary
        )
        state.value = DataBreachesSummaryViewState(model.isLoading, model.model)
    }

    internal suspend fun buildSummary(): DataBreachesSummaryModel {
        cachedSummary?.let {
            return it
        }
        val email = preferences.getEmail()
        // The cast requires the use case to return a BreachesRiskModel; any other result throws
        // ClassCastException here.
        val model = breachesRiskModelUseCase(BreachesRiskUseCase.Params(email)) as BreachesRiskModel

        // Only the scanned-hacks count uses this locale format; for example, 1234567 under US
        // English reads 1,234,567.
        val numberFormat = NumberFormat.getNumberInstance(context.resources.configuration.getLocale())
        val title = context.getString(R.string.risk_your_data_was_hacked)
        val subtitle = context.getString(R.string.risk_found_data_leaks, model.breachesCount)
        val cta = context.getString(R.string.review_leak_step_1_cta_see_whats_compromised)

        val listItems = mutableListOf<SummaryItem>()
        // For plural rows the count is passed twice: once to choose the plural form and once as
        // the format argument. So a count of 1 and a count of 3 can select different plural forms,
        // and each shows its number.
        listItems += SummaryItem(
            R.drawable.risk_orange_hacker,
            SpannableString.valueOf(
                SpannableStringBuilder().append(context.resources.getQuantityString(R.plurals.risk_hacks, model.breachesCount, model.breachesCount).boldText(null))
                    .append("\n")
                    .append(context.getString(R.string.risk_hacks_affecting_you))
            )
        )
        // Only the first non-empty kind of exposed data is shown, emails being the fallback.
        listItems += when {
            // For example, with no password breaches and two passport breaches, the row shows the
            // passport icon and a count of 2. The email row is used when all five lists above are
            // empty, even if the email list is empty too, which gives a count of 0.
            model.passwordBreaches.isNotEmpty() -> SummaryItem(
                R.drawable.risk_red_key,
                SpannableString.valueOf(
                    SpannableStringBuilder().append(context.resources.getQuantityString(R.plurals.risk_passwords, model.passwordBreaches.size, model.passwordBreaches.size).boldText(null))
                        .append("\n")
                        .append(context.getString(R.string.risk_exposed))
                )
            )
            model.passportBreaches.isNotEmpty() -> SummaryItem(
                R.drawable.ic_red_passport,
                SpannableString.valueOf(
                    SpannableStringBuilder().append(context.resources.getQuantityString(R.plurals.risk_passports, model.passportBreaches.size, model.passportBreaches.size).boldText(null))
                        .append("\n")
                        .append(context.getString(R.string.risk_exposed))
                )
            )
            model.phoneBreaches.isNotEmpty() -> SummaryItem(
                R.drawable.ic_red_phone,
                SpannableString.valueOf(
                    SpannableStringBuilder().append(context.resources.getQuantityString(R.plurals.risk_numbers, model.phoneBreaches.size, model.phoneBreaches.size).boldText(null))
                        .append("\n")
                        .append(context.getString(R.string.risk_exposed))
                )
            )
            model.addressBreaches.isNotEmpty() -> SummaryItem(
                R.drawable.ic_red_address,
                SpannableString.valueOf(
                    SpannableStringBuilder().append(context.resources.getQuantityString(R.plurals.risk_addresses, model.addressBreaches.size, model.addressBreaches.size).boldText(null))
                        .append("\n")
                        .append(context.getString(R.string.risk_exposed))
                )
            )
            model.usernameBreaches.isNotEmpty() -> SummaryItem(
                R.drawable.ic_red_usernames,
                SpannableString.valueOf(
                    SpannableStringBuilder().append(context.resources.getQuantityString(R.plurals.risk_usernames, model.usernameBreaches.size, model.usernameBreaches.size).boldText(null))
                        .append("\n")
                        .append(context.getString(R.string.risk_exposed))
                )
            )
            else -> SummaryItem(
                R.drawable.ic_red_email,
                SpannableString.valueOf(
                    SpannableStringBuilder().append(context.resources.getQuantityString(R.plurals.risk_emails, model.emailBreaches.size, model.emailBreaches.size).boldText(null))
                        .append("\n")
                        .append(context.getString(R.string.risk_exposed))
                )
            )
        }

        // latestHackedDate is shown in bold as it is given, with no locale formatting.
        listItems += SummaryItem(
            R.drawable.risk_blue_clock,
            SpannableString.valueOf(
                SpannableStringBuilder()
                    .append(model.latestHackedDate.boldText(null))
                    .append("\n")
                    .append(context.getString(R.string.risk_recent_hack))
            )
        )

        // This is the only row that goes through numberFormat; the other counts are formatted by
        // their plural strings.
        listItems += SummaryItem(
            R.drawable.risk_live_scan,
            SpannableString.valueOf(
                SpannableStringBuilder().append(numberFormat.format(model.hacksScanned).boldText(null))
                    .append("\n")
                    .append(context.getString(R.string.risk_hacks_scanned))
            )
        )

        // The rows are copied into a read-only list, and the model is cached before it is
        // returned.
        return DataBreachesSummaryModel(title = title, subtitle = subtitle, summaryItems = listItems.toList(), primaryCtaLabel = cta).also {
            cachedSummary = it
        }
    }
}
