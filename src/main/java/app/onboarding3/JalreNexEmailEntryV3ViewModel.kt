/*
 * Builds the onboarding e-mail entry screen model and publishes it as view state. The first
 * initState call logs an analytics event and builds the initial model, using Args to set auto-fill
 * and the back button. Two feature flags choose the title and description text. saveEmail stores
 * the edited input and rebuilds the model with auto-fill on, so the field text and its error flag
 * come from preferences.getEmail(). Submit events leave through a buffered channel exposed as
 * eventFlow, and a package-level extension function sends them.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.text.SpannableString
import androidx.annotation.StringRes
import app.alerts.AlertsPolicy
import app.analytics.DeviceIdManager
import app.analytics2.AnalyticsTracker
import app.chat.text.colorRange
import app.chat.text.isEmail
import app.di3.ServiceManager
import app.feature.Feature
import app.model.JalreNexEmailEntryV3Model
import app.model.JalreNexEmailEntryV3State
import app.model.JalreNexEmailEntryV3ViewState
import app.riskfactor.RiskModelPreferences
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.usecase.JalreNexMonitoringUseCase
import com.dorlalin.R
import com.dorlalin.core.entity.form.InputItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The Context is kept so strings and colours can be read again each time the model is rebuilt.
 */
@SuppressLint("StaticFieldLeak")
class JalreNexEmailEntryV3ViewModel(
    private val context: Context,
    internal val postJalreNexMonitoringDataUseCase: JalreNexMonitoringUseCase,
    private val preferences: RiskModelPreferences,
    val analyticsManager: AnalyticsTracker,
    val userDataManager: ServiceController,
    internal val serviceManager: ServiceManager,
    internal val deviceIdManager: DeviceIdManager,
    private val contentAccessManager: AlertsPolicy,
) : BaseViewModel<JalreNexEmailEntryV3ViewModel.Args, JalreNexEmailEntryV3ViewState>() {
    /**
     * With receiveAsFlow, each event is delivered to only one collector. With a buffered channel,
     * send suspends only when the buffer is full.
     */
    internal val channel = Channel<Event>(Channel.BUFFERED)
    val eventFlow = channel.receiveAsFlow()

    data class Args(val autoFillEnabled: Boolean, val showBackButton: Boolean)

    /**
     * Reassigned on every initState call, even after the state exists, but it only reaches the
     * screen on the next rebuild, such as from saveEmail.
     */
    private var showBackButton = true

    sealed class Event {
        object EmailSubmitted : Event()
    }

    /**
     * Starts with a null model. initState replaces it with the real one on first initialization.
     */
    override fun createInitialState(args: Args?): JalreNexEmailEntryV3ViewState {
        return JalreNexEmailEntryV3ViewState(null)
    }

    private fun buildEmailState(autoFillEnabled: Boolean, isFirstLoad: Boolean): JalreNexEmailEntryV3Model {
        // With auto-fill off the text is empty, so hasInvalidEmail is false and no error shows on
        // a blank field.
        val currentEmail = if (autoFillEnabled) preferences.getEmail() else ""

        // A non-empty value that is not a valid e-mail address shows the error text.
        val hasInvalidEmail = currentEmail.isNotBlank() && !currentEmail.isEmail()

        val flagger = contentAccessManager.flagger
        val isJumbo5OnboardingEnabled = flagger.isAllowed(Feature.JUMBO_5_ONBOARDING)
        val isMyTeamEnabled = flagger.isAllowed(Feature.MY_TEAM)

        // Example: Jumbo 5 on and My Team off gives the Jumbo 5 e-mail title with the blue
        // highlight. Both flags off gives the plain resource string.
        val onboardingTitle = when {
            isJumbo5OnboardingEnabled && isMyTeamEnabled -> {
                context.highlightBlueText(R.string.onboarding_jumbo_5_personal_email_title)
            }
            isJumbo5OnboardingEnabled && !isMyTeamEnabled -> {
                context.highlightBlueText(R.string.onboarding_jumbo_5_email_title)
            }
            !isJumbo5OnboardingEnabled && isMyTeamEnabled -> {
                context.getString(R.string.onboarding_what_is_your_personal_email_title)
            }
            else -> {
                context.getString(R.string.onboarding_what_is_your_email_title)
            }
        }

        // The description depends only on the Jumbo 5 flag, not on My Team.
        val onboardingDescription = context.getText(
            when {
                flagger.isAllowed(Feature.JUMBO_5_ONBOARDING) -> {
                    R.string.jumbo_5_risk_data_breach_we_will_not_sell_your_info
                }
                else -> R.string.risk_data_breach_we_will_not_sell_your_info
            }
        )

        // autoFocusOnField is true only for the build made in initState.
        return JalreNexEmailEntryV3Model(
            icon = R.drawable.risk_blue_email,
            title = onboardingTitle,
            emailInputItem = InputItem(
                "email",
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                context.getString(R.string.email_label),
                context.getString(R.string.risk_family_email_hint),
                context.getText(R.string.onboarding_1_error_text),
                hasInvalidEmail,
                currentEmail,
                enabled = true,
                infoText = onboardingDescription
            ),
            ctaPrimaryLabel = context.getString(R.string.onboarding_next),
            autoFocusOnField = isFirstLoad,
            showBackButton = showBackButton,
        )
    }

    /**
     * The model is wrapped in ScreenModel, and then only that model is put into a new view state.
     * Assigning state.value emits it to collectors.
     */
    private fun updateState(model: JalreNexEmailEntryV3Model) {
        val state = JalreNexEmailEntryV3State.ScreenModel(model = model)
        this.state.value = JalreNexEmailEntryV3ViewState(state.model)
    }

    /**
     * The highlight phrase is passed as the format argument, and the colour covers its first
     * occurrence. Example: a 4-character phrase starting at index 10 is coloured from 10 to 14.
     */
    private fun Context.highlightBlueText(@StringRes stringId: Int): SpannableString = run {
        val highlightText = getString(R.string.onboarding_jumbo_5_email_title_blue_text)
        val text = getString(stringId, highlightText)

        text.colorRange(
            color = getColor(R.color.blue_medium),
            startIndex = text.indexOf(highlightText),
            endIndex = text.indexOf(highlightText) + highlightText.length
        )
    }

    override fun initState(args: Args?): MutableStateFlow<JalreNexEmailEntryV3ViewState> {
        // Null args means auto-fill on and the back button shown.
        val autoFillEnabled = args?.autoFillEnabled ?: true
        showBackButton = args?.showBackButton ?: true

        // Read before super.initState, so logging and the first build happen only when the state
        // was not initialized before this call.
        val isInitialized = isStateInitialized
        val stateFlow = super.initState(args)
        if (!isInitialized) {
            analyticsManager.logEvent(
                "emailEntry",
                "onboarding",
                "emailEntryV3"
            )
            updateState(buildEmailState(autoFillEnabled, isFirstLoad = true))
        }
        return stateFlow
    }


    /**
     * autoFillEnabled is forced to true whatever Args said, and isFirstLoad is false, so the field
     * is not auto-focused again.
     */
    fun saveEmail(email: String, oldInputItem: InputItem) {
        val emailInputItem = oldInputItem.copy(text = email)

        preferences.saveInput(emailInputItem)
        updateState(buildEmailState(autoFillEnabled = true, isFirstLoad = false))
    }

}
