/*
 * Runs one screen of a risk-factor onboarding flow. start() stores the arguments, subscribes to
 * RiskFactorUpdatedEvent and launches loadRiskFactorScreen. That method seeds stored form fields
 * from prefill data, asks RiskFactorScreenBuilder for a screen model, records analytics and
 * publishes a RiskFactorViewState through updateUiState. Text input goes through
 * onInputItemChanged into preferences and a local insurance form. CTA and skip clicks go through
 * RiskActionUseCase, and handleCtaAction turns each resulting RiskAction into a state change or a
 * one-shot RiskFactorAction on the actions channel. The screen model, the screen item args and the
 * insurance form are mutable state shared by coroutines on viewModelScope, and start must run
 * first because it sets the lateinit arguments.
 */
package app.onboarding2

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.DeviceIdManager
import app.analytics2.AnalyticsTracker
import app.analytics2.DataSourceType
import app.chat.text.isEmail
import app.tornerel.BreachesRiskUseCase
import app.di3.ServiceManager
import app.event.EventsObservable
import app.event.RiskFactorUpdatedEvent
import app.interactor.UseCase
import app.onboarding4.RiskFactorViewState
import app.onboarding4.ScreenEvent
import app.riskfactor.RiskFactorCoordinator
import app.riskfactor.RiskFactorGoalTracker
import app.riskfactor.RiskFactorScreenBuilder
import app.riskfactor.RiskModelPreferences
import app.ui.base.BaseViewModel
import app.usecase.JalreNexMonitoringUseCase
import app.usecase.EmailAliasUseCase
import app.usecase.FinishLaterUseCase
import app.usecase.PreFilledInsuranceUseCase
import app.usecase.RiskActionUseCase
import app.usecase.RiskActionUseCase.RiskAction
import app.usecase.insurance.EnrollInsuranceUseCase
import app.allevex.dao.AlleVexService
import com.dorlalin.R
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.soltaVel.InsuranceEnrollmentForm
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.item.RiskFactorFlowType
import com.dorlalin.core.entity.item.RiskFactorScreenItemArgs
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel
import com.dorlalin.core.entity.onboarding.v2.GoalName
import com.dorlalin.core.entity.onboarding.v2.InsuranceFormScreenItem
import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.interactor.execute

/**
 * appContext is read only in shouldShowSecondaryCta, for a boolean resource; the annotation
 * silences the lint static-field-leak warning raised by holding a Context in this class.
 */
@SuppressLint("StaticFieldLeak")
class RiskFactorViewModel(
    val getEmailAliasUseCase: EmailAliasUseCase,
    val deviceIdManager: DeviceIdManager,
    val postJalreNexMonitoringDataUseCase: JalreNexMonitoringUseCase,
    val getPreFillInsuranceInfoUseCase: PreFilledInsuranceUseCase,
    val analyticsManager: AnalyticsTracker,
    val serviceManager: ServiceManager,
    val appContext: Context,
    val alleVexService: AlleVexService,
    val riskFactorCoordinator: RiskFactorCoordinator,
    val riskFactorGoalTracker: RiskFactorGoalTracker,
    val preferences: RiskModelPreferences,
    val riskFactorScreenModelFactory: RiskFactorScreenBuilder,
    val breachesRiskModelUseCase: BreachesRiskUseCase,
    val riskFactorCtaUseCase: RiskActionUseCase,
    val riskFactorSecondaryClickUseCase: FinishLaterUseCase,
    val insuranceEnrollmentUseCase: EnrollInsuranceUseCase
) : BaseViewModel<Any, RiskFactorViewState>() {
    /**
     * Set once inside start(). Every method that reads it throws
     * UninitializedPropertyAccessException if called before start.
     */
    internal lateinit var riskFactorViewModelArgs: RiskFactorViewModelArgs
    /**
     * Passed to the screen builder on each load and refresh. It is created in start with controls
     * enabled and the autofill flag from the args, and copied again in loadRiskFactorScreen.
     */
    private lateinit var screenItemArgs: RiskFactorScreenItemArgs

    /**
     * Holds the last model the builder returned and stays null until a load succeeds. onCtaClicked
     * and onSkipClicked ignore clicks while it is null.
     */
    internal var screenModel: RiskFactorScreenModel? = null
    /**
     * Set to true before advancing on EnableTrackerBlocking, and back to false when
     * DisableTrackerBlocking dismisses the screen.
     */
    private var pendingNextScreen = false

    /**
     * Mirrors the first name, last name and email inputs. onInputItemChanged replaces it per
     * keystroke and loadRiskFactorScreen rebuilds it. isInsuranceFormValid and the
     * OpenInsuranceForm enrollment read it.
     */
    private var insuranceEnrollmentForm = InsuranceEnrollmentForm()

    /**
     * One-shot navigation and dialog commands for the screen to act on, kept apart from the
     * persistent RiskFactorViewState so they are not replayed to new collectors.
     */
    sealed class RiskFactorAction {
        // completed is true when the coordinator has no next id, and false when the builder
        // returns no model for the current id.
        data class CloseScreen(val completed: Boolean) : RiskFactorAction()
        object ShowPayment : RiskFactorAction()
        object ShowSettings : RiskFactorAction()
        data class OpenChatScreen(
            val chatTag: String
        ) : RiskFactorAction()

        object ShowDismiss : RiskFactorAction()
        data class ShowEnableBreachNotifications(val email: String) : RiskFactorAction()
        object ShowInsuranceForm : RiskFactorAction()
        // popOffCurrentScreen is true only when leaving the "riskScanningIxroLix" screen, so that
        // screen is removed from the back stack.
        data class ShowNextRiskFactorScreen(
            val riskFactorArgs: RiskFactorArgs,
            val popOffCurrentScreen: Boolean
        ) : RiskFactorAction()
        data class ShowErrorDialog(val alertData: AlertData?) : RiskFactorAction()
        data class ShowLoginScreen(
            val service: ServiceType,
            val accountType: AccountType
        ) : RiskFactorAction()

        // mode defaults to "risk". riskFactorArgs carries the current risk model id, not a next
        // one, so the scan screen can return to this step.
        data class ShowScanScreen(
            val service: ServiceType,
            val mode: String = "risk",
            val riskFactorArgs: RiskFactorArgs?,
            val accountType: AccountType
        ) : RiskFactorAction()
    }

    /**
     * Copied from the args in start, then fed into screenItemArgs and into the args for the scan
     * screen.
     */
    private var autoFillEnabled = true

    /**
     * A buffered channel lets send return without waiting for a collector until the buffer fills;
     * only then does send suspend.
     */
    internal val actions = Channel<RiskFactorAction>(Channel.BUFFERED)

    /**
     * With receiveAsFlow, each action reaches only one collector. Actions sent while nothing
     * collects wait in the channel buffer.
     */
    val uiState: Flow<RiskFactorAction> = actions.receiveAsFlow()

    /**
     * The cast throws ClassCastException for any argument of another type; the initial state is
     * always a default RiskFactorViewState.
     */
    override fun createInitialState(args: Any?): RiskFactorViewState {
        args as RiskFactorViewModelArgs
        return RiskFactorViewState()
    }

    /**
     * Casts to the nullable args type so that a null reaches the require check below; a non-null
     * value of another type throws ClassCastException here.
     */
    fun start(args: Any): StateFlow<RiskFactorViewState> {
        return start(args as RiskFactorViewModelArgs?)
    }

    fun start(args: RiskFactorViewModelArgs?): StateFlow<RiskFactorViewState> {
        // A null argument throws IllegalArgumentException with this message.
        requireNotNull(args) { "args for RiskFactorViewModel cannot be null" }
        // On a repeated start with a model already loaded, clears that model's skipped flag, so
        // coming back to this screen counts it as not skipped.
        screenModel?.let { preferences.setSkipped(it.id, false) }
        // Initialization happens once per instance. Later calls skip the block, ignore their new
        // args and return the existing state flow.
        if (!this.isStateInitialized()) {
            this.riskFactorViewModelArgs = args
            this.autoFillEnabled = args.autoFillEnabled
            this.screenItemArgs = RiskFactorScreenItemArgs(
                controlsEnabled = true,
                autoFillEnabled = this.autoFillEnabled
            )
            // Every RiskFactorUpdatedEvent on the shared event flow rebuilds the screen from the
            // builder. The collection lasts as long as viewModelScope.
            EventsObservable.eventsFlow
                .filterIsInstance<RiskFactorUpdatedEvent>()
                .onEach { updateRiskFactorScreen() }
                .launchIn(this.viewModelScope)
            // The state flow is created before the load is launched, so updateUiState inside
            // loadRiskFactorScreen has a flow to write to.
            this.state = MutableStateFlow(RiskFactorViewState())
            this.viewModelScope.launch {
                this@RiskFactorViewModel.loadRiskFactorScreen()
            }
        }
        return this.state
    }

    fun isInsuranceFormValid(): Boolean {
        val emptyFirstName = this.insuranceEnrollmentForm.firstName.isBlank()
        val emptyLastName = this.insuranceEnrollmentForm.lastName.isBlank()
        return isEmail(insuranceEnrollmentForm.email) && !emptyFirstName && !emptyLastName
    }

    /**
     * The secondary button is never enabled on the "connectBreachService" screen. On other screens
     * it is enabled when the label has text or the showDisabledSecondaryCta resource is true. For
     * example, a null label with the resource false gives false.
     */
    private fun shouldShowSecondaryCta(label: String?): Boolean {
        val isShowEmailEntryScreen =
            this.riskFactorViewModelArgs.riskModelId == "connectBreachService"

        return !isShowEmailEntryScreen &&
            (!label.isNullOrBlank() || this.appContext.resources.getBoolean(R.bool.showDisabledSecondaryCta))
    }

    /**
     * The text is trimmed before anything is stored, so an input of "  Ann " is saved and used as
     * "Ann".
     */
    fun onInputItemChanged(newText: String, oldInputItem: InputItem) {
        val newInputItem = oldInputItem.copy(text = newText.trim())

        // The input is saved to preferences before the form or screen is updated, so a rebuild
        // from the builder sees the new text. Ids other than the three form fields leave
        // insuranceEnrollmentForm unchanged.
        this.preferences.saveInput(newInputItem)

        // Convert ID to the corresponding field on the insuranceEnrollmentForm
        insuranceEnrollmentForm = when (newInputItem.id) {
            "lastName" -> insuranceEnrollmentForm.copy(
                lastName = newInputItem.text ?: ""
            )
            "email" -> insuranceEnrollmentForm.copy(
                email = newInputItem.text ?: ""
            )
            "firstName" -> insuranceEnrollmentForm.copy(
                firstName = newInputItem.text ?: ""
            )
            else -> insuranceEnrollmentForm
        }

        // On the identity-theft form and the email-entry screen only the primary button's enabled
        // flag changes. Every other screen rebuilds its whole view state from the builder.
        if (riskFactorViewModelArgs.riskModelId == "riskIdTheftForm") {
            updateUiState(ScreenEvent.EnablePrimaryButton(enable = isInsuranceFormValid()))
        } else if (this.riskFactorViewModelArgs.riskModelId == "connectBreachService") {
            // Only the changed item's text is checked here, whatever its id.
            updateUiState(ScreenEvent.EnablePrimaryButton(enable = isEmail(newInputItem.text)))
        } else {
            this.viewModelScope.launch {
                updateRiskFactorScreen()
            }
        }
    }

    /**
     * Clicks are ignored until a screen model has loaded. Analytics fire only for the "CtaButton"
     * source on the two timeline screens; after that the use case decides the action from the
     * screen id, form validity, flow type and source.
     */
    fun onCtaClicked(ctaClickSource: String) {
        if (screenModel == null) return
        this.viewModelScope.launch {
            if (ctaClickSource == "CtaButton") {
                when (this@RiskFactorViewModel.riskFactorViewModelArgs.riskModelId) {
                    "riskBreachesTimeLine" ->
                        this@RiskFactorViewModel.analyticsManager.trackNamedPair(
                            "hackTimeline:reviewHack",
                            "onboarding"
                        )
                    "riskValleBexTimeline" ->
                        this@RiskFactorViewModel.analyticsManager.trackNamedPair(
                            "valleBexTimeline:next",
                            "onboarding"
                        )
                    else -> {
                        // Nothing to do here
                    }
                }
            }

            val riskActionArgs = RiskActionUseCase.Args(
                riskModelId = riskFactorViewModelArgs.riskModelId,
                isInsuranceFormValid = isInsuranceFormValid(),
                riskFactorFlowType = riskFactorViewModelArgs.riskFactorFlowType,
                clickSource = ctaClickSource
            )

            // When the use case yields null, the click ends with no state change and no
            // navigation.
            val riskFactorAction = riskFactorCtaUseCase.execute(riskActionArgs) ?: return@launch

            handleCtaAction(riskFactorAction, ctaClickSource)
        }
    }

    /**
     * RiskAction values not listed here fall to the empty else branch and do nothing.
     */
    internal suspend fun handleCtaAction(riskAction: RiskAction, source: String) {
        when (riskAction) {
            // FinishLater acts like a skip: the screen is marked skipped and then the flow
            // advances.
            RiskAction.FinishLater -> {
                onSkipClicked(source)
            }
            // Ignore advances without marking the screen skipped.
            RiskAction.Ignore -> {
                showNextRiskFactorScreen()
            }
            RiskAction.ShowBreachNotifications -> {
                val email = preferences.getEmail()
                actions.send(
                    RiskFactorAction.ShowEnableBreachNotifications(
                        email
                    )
                )
            }
            RiskAction.EnableTrackerBlocking -> {
                this.pendingNextScreen = true
                showNextRiskFactorScreen()
            }
            RiskAction.DisableTrackerBlocking -> {
                this.pendingNextScreen = false
                actions.send(RiskFactorAction.ShowDismiss)
            }
            RiskAction.ActivateWifiProtection -> {
                actions.send(RiskFactorAction.ShowInsuranceForm)
            }
            RiskAction.OpenInsuranceForm -> {
                // The progress bar turns on first. Enrollment then runs in its own coroutine, so
                // this method returns without waiting for it. Enrollment uses the form fields as
                // they are at that moment.
                updateUiState(ScreenEvent.ShowProgressBar(show = true))
                viewModelScope.launch {
                    this@RiskFactorViewModel.insuranceEnrollmentUseCase.execute(EnrollInsuranceUseCase.Params(insuranceEnrollmentForm.firstName, insuranceEnrollmentForm.lastName, insuranceEnrollmentForm.email))
                }
            }
            is RiskAction.ShowScanScreen -> {
                showScanScreen(riskAction.serviceType)
            }
            is RiskAction.ShowLoginScreen -> {
                // The login screen is always requested with the PERSONAL account type.
                actions.send(
                    RiskFactorAction.ShowLoginScreen(
                        riskAction.serviceType,
                        AccountType.PERSONAL
                    )
                )
            }
            RiskAction.ShowRiskDetails -> {
                // ShowRiskDetails runs onCtaClicked again with the same source, which asks the use
                // case again in a new coroutine.
                this.onCtaClicked(source)
            }
            else -> {}
        }
    }

    // Prefills the stored form data and shows the current risk screen
    internal suspend fun loadRiskFactorScreen() {
        // Before any data loads, the summary and timeline screens show the progress bar and the
        // scanning screen turns off scrolling. The Info event further down sets showProgressBar
        // back to false.
        when (riskFactorViewModelArgs.riskModelId) {
            "valleBexSummary",
            "riskValleBexTimeline",
            "riskBreachesTimeLine",
            "riskBreachesSummary" -> updateUiState(ScreenEvent.ShowProgressBar(show = true))
            "riskScanningIxroLix" -> {
                updateUiState(
                    ScreenEvent.ScreenScrolling(
                        enabled = (
                            false
                            )
                    )
                )
            }
        }

        // If the prefill use case returns null, a default PreFilledInsuranceData is used, so each
        // prefilled field below may be null.
        val preFillInsuranceInfo = getPreFillInsuranceInfoUseCase.execute(UseCase.None()) ?: com.dorlalin.core.entity.subscription.PreFilledInsuranceData()

        // Prefill values go only into keys that are still unset, so earlier user input is kept.
        // The email must also pass isEmail, and each name must be non-blank.
        val sharedPrefs = preferences.riskPrefs
        val riskPrefs = sharedPrefs.edit()

        val prefilledEmail = preFillInsuranceInfo.email
        val prefilledLastName = preFillInsuranceInfo.lastName
        val prefilledFirstName = preFillInsuranceInfo.firstName
        if (prefilledEmail != null && isEmail(preFillInsuranceInfo.email) &&
            sharedPrefs.getString("email", null) == null
        ) {
            riskPrefs.putString("email", prefilledEmail)
        }

        if (!prefilledFirstName.isNullOrBlank() &&
            sharedPrefs.getString("firstName", null) == null
        ) {
            riskPrefs.putString("firstName", prefilledFirstName)
        }

        if (!prefilledLastName.isNullOrBlank() &&
            sharedPrefs.getString("lastName", null) == null
        ) {
            riskPrefs.putString("lastName", prefilledLastName)
        }
        // apply writes to disk asynchronously, but the new values are visible at once to later
        // reads of the same SharedPreferences, including the builder call below.
        riskPrefs.apply()

        // A null model means this id has no screen, and onboarding finishes as not completed.
        val model = riskFactorScreenModelFactory.getScreenModel(
            screenItemArgs,
            riskFactorViewModelArgs.riskModelId
        )

        if (model != null) {
            this.screenModel = model

            // Keeps controlsEnabled as it is and refreshes autoFillEnabled from the field.
            screenItemArgs = screenItemArgs.copy(
                controlsEnabled = screenItemArgs.controlsEnabled,
                autoFillEnabled = autoFillEnabled
            )

            // Records an action event per screen id. On "riskPersonalInfo" it sends one event for
            // each social network whose preference flag is enabled.
            when (model.id) {
                "riskActivateIDTheftService" ->
                    analyticsManager.trackAction(DataSourceType.IDENTITY_INSURANCE_V1.type)
                "riskBlockTrackerYourImagination" ->
                    analyticsManager.trackAction(DataSourceType.AD_TRACKING_V1.type)
                "riskGoogleAnswerBased" ->
                    analyticsManager.trackAction(DataSourceType.GOOGLE_KNOWS_V1.type)
                "breachesFound", "riskBreachesSummary" ->
                    analyticsManager.trackAction(DataSourceType.DATA_BREACH_V1.type)
                "riskPersonalInfo" -> {
                    if (preferences.getRiskFlag("socialMediaTwitter")) {
                        analyticsManager.trackAction(DataSourceType.TWITTER_V1.type)
                    }
                    if (preferences.getRiskFlag("socialMediaFacebook")) {
                        analyticsManager.trackAction(DataSourceType.FACEBOOK_V1.type)
                    }
                    if (preferences.isInstagramEnabled()) {
                        analyticsManager.trackAction(DataSourceType.INSTAGRAM_V1.type)
                    }
                    if (preferences.getRiskFlag("socialMediaLinkedIn")) {
                        analyticsManager.trackAction(DataSourceType.LINKEDIN_V1.type)
                    }
                }
            }

            // This when() statement is for tracking when we show a risk screen
            when (model.id) {
                "riskBlockTrackerSeenAds" ->
                    analyticsManager.trackWarning(DataSourceType.AD_TRACKING_V1.type)
                "riskSocialMedia" -> {
                    // The social media screen logs a warning for all four networks, whatever their
                    // preference flags are.
                    analyticsManager.trackWarning(DataSourceType.TWITTER_V1.type)
                    analyticsManager.trackWarning(
                        DataSourceType.FACEBOOK_V1.type
                    )
                    analyticsManager.trackWarning(DataSourceType.INSTAGRAM_V1.type)
                    analyticsManager.trackWarning(DataSourceType.LINKEDIN_V1.type)
                }
                "riskGoogleHowYouUse" ->
                    analyticsManager.trackWarning(
                        DataSourceType.GOOGLE_KNOWS_V1.type
                    )
                "riskIdTheft" ->
                    analyticsManager.trackWarning(
                        DataSourceType.IDENTITY_INSURANCE_V1.type
                    )
            }

            // The id is captured so the launched coroutine records this model's task. The goal
            // update runs concurrently with the rest of the load.
            val modelId = model.id
            viewModelScope.launch {
                riskFactorGoalTracker.updateCompletedGoalTask(modelId)
            }

            // Logs a screen view for the two timeline screens and the email-entry screen only.
            when (model.id) {
                "riskBreachesTimeLine" ->
                    this@RiskFactorViewModel.analyticsManager.logTriple(
                        "hackTimeline",
                        "onboarding", null
                    )
                "riskValleBexTimeline" ->
                    this@RiskFactorViewModel.analyticsManager.logTriple(
                        "valleBexTimeline",
                        "onboarding", null
                    )
                "connectBreachService" ->
                    this@RiskFactorViewModel.analyticsManager.logTriple(
                        "emailEntry",
                        "onboarding", null
                    )
                else -> {}
            }

            // Also track goal progress
            model.goalName?.let {
                trackGoalProgress(it)
            }

            // Update input information
            val insuranceFormItem = model.screenItems
                .filterIsInstance<InsuranceFormScreenItem>()
                .firstOrNull()

            val email = insuranceFormItem?.emailInputItem?.text ?: preFillInsuranceInfo.email ?: ""
            val firstName =
                insuranceFormItem?.firstNameInputItem?.text
                    ?: preFillInsuranceInfo.firstName ?: ""
            val lastName =
                insuranceFormItem?.lastNameInputItem?.text
                    ?: preFillInsuranceInfo.lastName ?: ""
            // The form is rebuilt before primaryButtonEnabled is computed, so the validity check
            // sees the loaded values.
            insuranceEnrollmentForm = InsuranceEnrollmentForm(firstName, lastName, email)

            val primaryButtonEnabled = model.shouldShowPrimaryIconItem(
                userPreferences = preferences,
                isInsuranceFormValid = isInsuranceFormValid()
            )

            // Whether the button is shown depends on the label alone; whether it is enabled also
            // applies the email-entry and resource rules in shouldShowSecondaryCta.
            val showSecondaryButton = !model.secondaryButtonLabel.isNullOrBlank()

            val shouldShowSecondaryButton = shouldShowSecondaryCta(model.secondaryButtonLabel)

            updateUiState(
                ScreenEvent.Info(
                    riskFactorId = model.id,
                    riskFactorScreenItems = model.screenItems,
                    primaryButtonLabel = model.primaryButtonLabel,
                    primaryButtonEnabled = primaryButtonEnabled,
                    showSecondaryButton = showSecondaryButton,
                    secondaryButtonEnabled = shouldShowSecondaryButton,
                    secondaryButtonLabel = model.secondaryButtonLabel,
                    skipLabel = model.skipLabel,
                    skippable = model.skippable,
                    showProgressBar = false,
                    hideNavBackButton = false,
                    showToolbar = model.showToolbar,
                    isShowingEmailEntryV2Screen = model.isShowingEmailEntryV2Screen
                )
            )

            // This will show the confetti animation if you completed your goal on the CompletedId Screens.
            when (this.riskFactorViewModelArgs.riskModelId) {
                "riskCompletedIdInsurance",
                "riskGoalTrackerCompletedId",
                "riskGoalProtectCompletedId",
                "riskGoalOnlineReputationCompletedId" ->
                    updateUiState(ScreenEvent.ShowConfetti(show = true))
                else -> {
                    // no-op
                }
            }
            if (model.id ==
                "riskScanningIxroLix"
            ) {
                // Placeholder breaches model with empty data
                val emailId = preferences.getEmail()
                BreachesRiskModel(
                    emailId,
                    emptyList(),
                    0,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    "",
                    0L,
                    0,
                    null,
                    emptyMap()
                )
            } else if (model.id == "riskActivateAlleVex" &&
                alleVexService.isAlleVexConnected()
            ) {
                // Runs only on the "riskActivateAlleVex" screen, and only when the AlleVex service
                // reports it is connected.
                openOnboardingView()
            }
        } else {
            // With no model there is nothing to show, so the flow closes with completed set to
            // false.
            finishOnboarding(false)
        }
    }

    /**
     * Every flow type maps to ConnectedServiceFromView.ONBOARDING.
     */
    private fun openOnboardingView() {
        val viewFrom = when (riskFactorViewModelArgs.riskFactorFlowType) {
            else -> ConnectedServiceFromView.ONBOARDING
        }
    }

    /**
     * Applies one ScreenEvent to a copy of the current view state and publishes it; each event
     * changes only its own fields. Info replaces all screen fields but leaves
     * screenScrollingEnabled and showConfetti as they were. It needs the state set in start.
     */
    internal fun updateUiState(event: ScreenEvent) {
        val state = this.state
        val mutableViewState = this.currentViewState

        val newViewState = when (event) {
            is ScreenEvent.Info -> mutableViewState.copy(
                riskFactorId = event.riskFactorId,
                riskFactorScreenItems = event.riskFactorScreenItems,
                primaryButtonLabel = event.primaryButtonLabel,
                primaryButtonEnabled = event.primaryButtonEnabled,
                secondaryButtonLabel = event.secondaryButtonLabel,
                secondaryButtonEnabled = event.secondaryButtonEnabled,
                showSecondaryButton = event.showSecondaryButton,
                skippable = event.skippable,
                skipLabel = event.skipLabel,
                showProgressBar = event.showProgressBar,
                showToolbar = event.showToolbar,
                hideNavBackButton = event.hideNavBackButton,
                isShowingEmailEntryV2Screen = event.isShowingEmailEntryV2Screen
            )
            is ScreenEvent.ShowProgressBar -> {
                mutableViewState.copy(showProgressBar = event.show)
            }
            is ScreenEvent.ScreenScrolling -> {
                mutableViewState.copy(screenScrollingEnabled = event.enabled)
            }
            is ScreenEvent.ShowConfetti -> {
                mutableViewState.copy(showConfetti = event.show)
            }
            is ScreenEvent.EnablePrimaryButton -> {
                mutableViewState.copy(primaryButtonEnabled = event.enable)
            }
        }

        // StateFlow drops a value equal to the current one, so collectors see only real changes.
        state.value = newViewState
    }

    /**
     * The analytics event is sent before the CTA handler runs, so it is recorded even if that
     * handler navigates away.
     */
    fun onReviewDataLeakClicked() {
        // onCtaClicked starts its own coroutine, so the CTA logic runs after this one finishes.
        // The "ReviewDataLeak" source skips the "CtaButton"-only analytics, and the event here is
        // tracked even when no screen has loaded.
        viewModelScope.launch {
            analyticsManager.trackNamedPair("hackTimeline:reviewHack", "onboarding")
            onCtaClicked("ReviewDataLeak")
        }
    }

    /**
     * Marks the current screen seen and records its goal task concurrently. It then asks the
     * coordinator for the next id, using the current id, flow type and service type.
     */
    internal suspend fun showNextRiskFactorScreen() {
        preferences.markSeen(riskFactorViewModelArgs.riskModelId)
        this.viewModelScope.launch {
            riskFactorGoalTracker.updateCompletedGoalTask(riskFactorViewModelArgs.riskModelId)
        }
        val nextId = riskFactorCoordinator.getNextRiskFactorId(
            riskFactorViewModelArgs.riskModelId,
            riskFactorViewModelArgs.riskFactorFlowType,
            riskFactorViewModelArgs.serviceType
        )

        // No next id means the flow is at its end, so onboarding closes as completed.
        if (nextId == null) {
            finishOnboarding(true)
        } else {
            // Don't propagate the prefilled information for the connect breach service screen
            val fillEnabled = if (riskFactorViewModelArgs.riskModelId == "breachesNotFound" &&
                nextId == "connectBreachService"
            ) {
                // For example, moving from "breachesNotFound" to "connectBreachService" turns
                // autofill off even when the args allow it.
                false
            } else {
                riskFactorViewModelArgs.autoFillEnabled
            }

            // The current screen is rebuilt from the builder before the navigation command is
            // sent.
            updateRiskFactorScreen()

            val riskFactorArgs = RiskFactorArgs(
                riskModelId = nextId,
                autoFillEnabled = fillEnabled,
                riskFactorFlowType = riskFactorViewModelArgs.riskFactorFlowType,
                serviceType = riskFactorViewModelArgs.serviceType
            )

            // The next screen inherits the flow type and service type unchanged; only the id and
            // the autofill flag differ.
            actions.send(
                RiskFactorAction.ShowNextRiskFactorScreen(
                    riskFactorArgs = riskFactorArgs,
                    popOffCurrentScreen = riskFactorViewModelArgs.riskModelId == "riskScanningIxroLix"
                )
            )
        }
    }

    /**
     * Unlike showNextRiskFactorScreen, this does not ask the coordinator for a next id. The args
     * keep the current risk model id and this instance's autoFillEnabled.
     */
    private suspend fun showScanScreen(serviceType: ServiceType) {
        preferences.markSeen(riskFactorViewModelArgs.riskModelId)
        updateRiskFactorScreen()

        viewModelScope.launch {
            riskFactorGoalTracker.updateCompletedGoalTask(riskFactorViewModelArgs.riskModelId)
        }

        val riskFactorArgs = RiskFactorArgs(
            riskModelId = riskFactorViewModelArgs.riskModelId,
            autoFillEnabled = this.autoFillEnabled,
            riskFactorFlowType = riskFactorViewModelArgs.riskFactorFlowType,
            serviceType = riskFactorViewModelArgs.serviceType
        )

        actions.send(
            RiskFactorAction.ShowScanScreen(
                service = serviceType,
                riskFactorArgs = riskFactorArgs,
                accountType = AccountType.PERSONAL
            )
        )
    }

    /**
     * Publishes the same Info event as loadRiskFactorScreen, without the prefill, analytics and
     * goal tracking. If the builder returns null, the state and screenModel stay unchanged.
     */
    internal suspend fun updateRiskFactorScreen() {
        val model = riskFactorScreenModelFactory.getScreenModel(
            screenItemArgs,
            riskFactorViewModelArgs.riskModelId
        )

        if (model != null) {
            this.screenModel = model

            updateUiState(
                ScreenEvent.Info(
                    riskFactorId = model.id,
                    riskFactorScreenItems = model.screenItems,
                    primaryButtonLabel = model.primaryButtonLabel,
                    primaryButtonEnabled = model.shouldShowPrimaryIconItem(
                        userPreferences = this.preferences,
                        isInsuranceFormValid = isInsuranceFormValid()
                    ),
                    showSecondaryButton = !model.secondaryButtonLabel.isNullOrBlank(),
                    secondaryButtonEnabled = shouldShowSecondaryCta(model.secondaryButtonLabel),
                    secondaryButtonLabel = model.secondaryButtonLabel,
                    skipLabel = model.skipLabel,
                    skippable = model.skippable,
                    showProgressBar = false,
                    hideNavBackButton = false,
                    showToolbar = model.showToolbar,
                    isShowingEmailEntryV2Screen = model.isShowingEmailEntryV2Screen
                )
            )
        }
    }

    /**
     * Records progress for every GoalName and marks the current screen seen. It passes false to
     * the user data manager whatever the flag, then sends CloseScreen carrying
     * isOnboardingCompleted.
     */
    private suspend fun finishOnboarding(isOnboardingCompleted: Boolean) {
        GoalName.values().forEach { goalName ->
            trackGoalProgress(goalName)
        }

        preferences.markSeen(riskFactorViewModelArgs.riskModelId)
        serviceManager.userDataManager.finishOnboarding(false)

        actions.send(
            RiskFactorAction.CloseScreen(isOnboardingCompleted)
        )
    }

    /**
     * The goal data is calculated in its own coroutine, so callers such as finishOnboarding
     * continue without waiting for it.
     */
    internal fun trackGoalProgress(goalName: GoalName) {
        this.viewModelScope.launch {
            val goalData = riskFactorGoalTracker.calculateGoalData(goalName)

            goalData.toJSONString()
        }
    }

    fun onSkipClicked(skipSource: String) {
        // The "JalreNexAlertDialog" retry is tracked before the null check, so it runs even when
        // no screen has loaded.
        if (skipSource == "JalreNexAlertDialog") {
            analyticsManager.onRetry()
        }
        // The retry above is already tracked; from here a missing model stops the skip. Otherwise
        // the skipped flag is set before showNextRiskFactorScreen marks the screen seen and
        // advances.
        if (screenModel == null) return

        this.viewModelScope.launch {
            preferences.setSkipped(riskFactorViewModelArgs.riskModelId, true)
            showNextRiskFactorScreen()
        }
    }

    /**
     * Inputs for one screen of the flow. serviceType is optional and is passed unchanged to the
     * coordinator and to the args for the next screen.
     */
    data class RiskFactorViewModelArgs(
        val riskModelId: String,
        val riskFactorFlowType: RiskFactorFlowType,
        val autoFillEnabled: Boolean,
        val serviceType: ServiceType? = null
    )
}
