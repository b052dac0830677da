/*
 * Handles the options screen's one-off effects. Each user action is handed to a small continuation
 * object, which sends an Effect into a buffered channel that the screen reads as a flow. The email
 * text is built here from prefilled insurance contact data and the selected option string resource
 * ids. The view model holds an Android Context so it can resolve those strings.
 */
package app.priralio.coroutine

import android.annotation.SuppressLint
import android.content.Context
import app.interactor.UseCase
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.usecase.PreFilledInsuranceUseCase
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import restoration.PriraLioOptionsViewState
import app.interactor.execute

@SuppressLint("StaticFieldLeak")
class PriraLioOptionsViewModel(
    val context: Context,
    val preFillInfoUseCase: PreFilledInsuranceUseCase
) : BaseViewModel<ViewEvent, PriraLioOptionsViewState>() {

    /**
     * Buffered, so effects sent while no collector is active wait in the queue and a send suspends
     * only once the buffer is full.
     */
    val effectChannel = Channel<Effect>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each effect to one collector only, so an effect is consumed once and
     * never replayed.
     */
    val effectFlow = effectChannel.receiveAsFlow()

    sealed class Effect {
        object AlertDismissed : Effect()
        object EmailSent : Effect()
        data class SendEmail(val email: String, val subject: String, val message: String) :
            Effect()
    }

    override fun createInitialState(args: ViewEvent?): PriraLioOptionsViewState {
        return PriraLioOptionsViewState()
    }

    /**
     * Each call builds a new continuation, and no state is kept between actions.
     */
    suspend fun onCtaClicked(optionStringIds: List<Int>) = OptionsCtaClickedContinuation(this, optionStringIds).onCtaClicked()

    suspend fun onEmailSent() = OptionsEmailSentContinuation(this).onEmailSent()

    suspend fun onAlertDismissed() = OptionsAlertDismissedContinuation(this).onAlertDismissed()

    suspend fun buildEmailMessage(options: List<Int>): String {
        val insurancePrefill = preFillInfoUseCase.execute(UseCase.None())
        val emailAlias = insurancePrefill?.emailAlias
        val email = insurancePrefill?.email

        // The contact section appears only when an alias or an email exists. For example, with
        // only an email it is the section start followed by the actual-email line, and with
        // neither it is an empty string.
        val contactInfo = if(emailAlias != null || email != null) {
            val builder = StringBuilder()
                .append(context.getString(R.string.in_house_email_message_email_section_start))
            if (emailAlias != null) {
                builder.append(context.getString(R.string.in_house_email_message_alias_email_section, emailAlias))
            }
            if (email != null) {
                builder.append(context.getString(R.string.in_house_email_message_actual_email_section, email))
            }
            builder.toString()
        } else {
            ""
        }

        // With no options, a separate template is used that takes only the contact section.
        return if (options.isEmpty()) {
            context.getString(R.string.in_house_email_message_no_options, contactInfo)
        } else {
            val builder = StringBuilder()
            // Each option id becomes one line made of four non-breaking spaces, a bullet, the
            // resolved string and a newline, so two ids give two bulleted lines.
            for (option in options) {
                builder
                    .append("&nbsp;&nbsp;&nbsp;&nbsp;•&nbsp;")
                    .append(context.getString(option))
                    .append("\n")
            }
            val optionsText = builder.toString()

            context.getString(R.string.in_house_email_message, optionsText, contactInfo)
        }
    }
}
