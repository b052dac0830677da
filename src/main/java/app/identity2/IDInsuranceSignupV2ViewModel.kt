/*
 * Builds the free ID insurance enrollment intro screen, with the insurance level from RiskState
 * coloured inside the title. The initial state holds a null model until the first initState call
 * builds the real one. The args from each initState call are kept, so OnSkipClickedCoroutine can
 * tell onboarding apart from other entry points. OnEnrollClickedCoroutine and
 * OnSkipClickedCoroutine send SignupEvent values through the buffered eventChannel, and the screen
 * reads them from eventFlow, where each event goes to a single collector.
 */
package app.identity2

import android.annotation.SuppressLint
import android.content.Context
import account.AccountManager
import app.chat.text.colorRange
import app.identity.IdInsuranceSignupScreen
import app.identity.IdInsuranceSignupV2Model
import app.identity.IdInsuranceSignupV2ViewState
import app.riskfactor.RiskModelPreferences
import app.riskstate.IdInsurancePrefs
import app.riskstate.RiskState
import app.ui.base.BaseViewModel
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class IDInsuranceSignupV2ViewModel(
    private val context: Context,
    val riskPrefs: RiskModelPreferences,
    val idInsurancePreferences: IdInsurancePrefs,
    val accountManager: AccountManager,
    private val insuranceEntitlementRepo: RiskState
) : BaseViewModel<IDInsuranceSignupV2ViewModel.Args, IdInsuranceSignupV2ViewState>() {
    /**
     * Stays null until initState runs, and OnSkipClickedCoroutine treats null the same as not
     * being in onboarding.
     */
    var args: Args? = null

    val eventChannel = Channel<SignupEvent>(Channel.BUFFERED)

    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(args: Args?): IdInsuranceSignupV2ViewState {
        return IdInsuranceSignupV2ViewState(null)
    }

    override fun initState(args: Args?): MutableStateFlow<IdInsuranceSignupV2ViewState> {
        // Checked before starting so the screen is only built on the first start
        val wasInitialized = isStateInitialized
        // Stored on every call, even when the state was already built, so the latest args win.
        this.args = args
        val result = super.initState(args)

        if (!wasInitialized) {
            val insuranceLevel = insuranceEntitlementRepo.getLabel()
            val text = context.getString(R.string.id_insurance_x_free, insuranceLevel)
            // Highlight the insurance level inside the title
            val start = text.indexOf(insuranceLevel)
            // For example, with the text "Get Gold free" and the level "Gold", start is 4 and end
            // is 8. If the level isn't found in the text, indexOf gives -1, so start is -1 and end
            // is the level's length minus 1.
            val end = insuranceLevel.length + start
            val label = text.colorRange(context.getColor(R.color.blue_medium), start, end)
            showScreen(
                IdInsuranceSignupV2Model(
                    largeHeaderIcon = R.drawable.jumbo_insurance_free_intro,
                    title = label,
                    subtitle = context.getString(R.string.id_insurance_us_stats),
                    primaryCtaLabel = context.getString(R.string.id_insurance_enroll_free),
                    skipButtonLabel = context.getString(R.string.skip_label)
                )
            )
        }
        return result
    }

    private fun showScreen(model: IdInsuranceSignupV2Model) {
        val screen = IdInsuranceSignupScreen.ScreenModel(model)
        state.value = IdInsuranceSignupV2ViewState(screen.model)
    }

    /**
     * isInOnboarding picks between SkipSignupEvent and CloseIDInsuranceSignupV2Flow when the user
     * skips.
     */
    data class Args(val isInOnboarding: Boolean)

    sealed class SignupEvent {
        object ShowFormEvent : SignupEvent()
        object EnrollEvent : SignupEvent()
        /**
         * skipped defaults to true, and the skip handler relies on that default.
         */
        data class CloseIDInsuranceSignupV2Flow(val skipped: Boolean = true) : SignupEvent()
        object CancelEvent : SignupEvent()
        object SkipSignupEvent : SignupEvent()
    }
}
