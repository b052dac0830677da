package app.circle.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import app.circle.CircleMemberEmailUseCase
import app.circle.ValidateEmailDomainUseCase
import app.circle.state.CircleCreateState
import app.circle.state.CircleMyTeamSearchSummaryViewState
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.circle.db.breaches.LocalTeamBreaches
import com.dorlalin.core.entity.item.SummaryItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Summary of a My Team search: the team's breach counts for the searched work email. The primary
 * button verifies the email, opens the team or sends a member email (see primaryCtaClicked).
 */
@SuppressLint("StaticFieldLeak")
class CircleMyTeamSearchSummaryViewModel(
    private val context: Context,
    internal val validateEmailDomainUseCase: ValidateEmailDomainUseCase,
    internal val circleMemberEmailUseCase: CircleMemberEmailUseCase
) : BaseViewModel<CircleMyTeamSearchSummaryViewModel.Args, CircleMyTeamSearchSummaryViewState>() {

    /** Buffered; each event reaches one collector once. */
    internal val eventSender = Channel<Event>(Channel.BUFFERED)
    val events = eventSender.receiveAsFlow()

    fun start(args: Args): StateFlow<CircleMyTeamSearchSummaryViewState> = initState(args)

    override fun createInitialState(params: Args?): CircleMyTeamSearchSummaryViewState {
        val breaches = params?.teamBreaches
        val company = breaches?.company
        return CircleMyTeamSearchSummaryViewState(
            title = context.getString(R.string.my_team_search_summary_title, breaches?.emailProvider ?: ""),
            subtitle = context.getString(R.string.my_team_search_summary_subtitle, breaches?.breachCoworkerCount ?: 0),
            // Null until the screen's create step (the team circle of the email's domain) answers.
            isVerifiedEmail = null,
            email = params?.email ?: "",
            summaryItems = if (company == null) emptyList() else listOf(
                summaryItem(R.string.my_team_search_summary_passwords, company.passwords),
                summaryItem(R.string.my_team_search_summary_emails, company.emails),
                summaryItem(R.string.my_team_search_summary_phones, company.phones),
                summaryItem(R.string.my_team_search_summary_addresses, company.addresses),
                summaryItem(R.string.my_team_search_summary_credit_cards, company.creditCards),
                summaryItem(R.string.my_team_search_summary_ssn, company.ssn),
            ).filterNotNull()
        )
    }

    /** A count of zero gives no item. */
    private fun summaryItem(text: Int, count: Int): SummaryItem? =
        if (count > 0) SummaryItem(0, SpannableString(context.getString(text, count))) else null

    /** The email's verification as returned by the domain check. */
    fun updateState(createState: CircleCreateState) {
        if (createState is CircleCreateState.CircleCreateReturned) {
            state.value = currentViewState().copy(isVerifiedEmail = createState.isVerifiedEmail)
        }
    }

    data class Args(val teamBreaches: LocalTeamBreaches?, val email: String)

    sealed class Event {
        data class VerifyEmail(val email: String) : Event()
        object NetworkError : Event()
        object UnexpectedError : Event()
        object OpenDataLeaks : Event()
        object Done : Event()
    }
}
