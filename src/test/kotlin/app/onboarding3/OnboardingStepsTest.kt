package app.onboarding3

import android.Manifest
import android.content.Context
import androidx.room.Room
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.breach.ui2.EmailField
import app.event.EventsObservable
import app.events2.PermissionEvent
import app.ui.screens.InputValueChangeHandler
import com.dorlalin.core.entity.form.InputItem
import org.junit.Rule
import app.allevex.dao.AlleVexService
import app.breach.DataBreachesRepository
import app.remote.api.InsuranceEntitlementService
import app.report.WeeklyBriefingScanCountRepo
import app.riskfactor.RiskFactorGoalTracker
import app.riskfactor.RiskModelPreferences
import app.riskstate.IdInsurancePrefs
import app.riskstate.SharedInsuranceState
import app.tornerel.RequestBreachSyncUseCase
import app.tornerel.StoreDataBreachesUseCase
import app.tornerel.SyncDataBreachesUseCase
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.tornerel.UnAcknowledgedDataBreachesUseCase
import app.tornerel.UnreviewedDataBreachesUseCase
import app.usecase.OnboardingPagesSource
import app.usecase.ContactDataLeakInviteUseCase
import app.usecase.GetReferralInviteCodeUseCase
import app.usecase.JalreNexMonitoringUseCase
import app.referral2.ReferralCodeCleaner
import app.usecase.PreFilledInsuranceUseCase
import app.usecase.insurance.ConnectedServiceUseCase
import app.usecase.insurance.EnrollInsuranceUseCase
import app.usecase.insurance.PrefillEmailUseCase
import app.usecase.insurance.UpdateIdInsuranceLevelUseCase
import com.dorlalin.billing.network.InsuranceEntitlementMoshiAdapter
import com.dorlalin.core.entity.onboarding.v2.GoalName
import com.dorlalin.core.entity.onboarding.v2.GoalStatus
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import scripts.ServiceGraph
import scripts.quiet
import standin.backend.BackendStandIn

/** The onboarding steps through their view models as AppComponentImpl builds them. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class OnboardingStepsTest {

    @get:Rule
    val compose = createComposeRule()

    // Started before any client is built: OkHttp reads the proxy setting then.
    private val insuranceBackend = BackendStandIn.start().let {
        Retrofit.Builder().baseUrl("https://www.vendorapp.example/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(InsuranceEntitlementMoshiAdapter()).build()))
            .build().create(InsuranceEntitlementService::class.java)
    }
    private val graph = ServiceGraph()
    private val context = graph.context
    private val insurancePrefs = IdInsurancePrefs(context.getSharedPreferences("risk", Context.MODE_PRIVATE))
    private val insurance = SharedInsuranceState(context.getSharedPreferences("secure", Context.MODE_PRIVATE), insurancePrefs)
    private val prefill = PreFilledInsuranceUseCase(graph.accountManager, insurance, insurancePrefs, graph.prefs)
    private val level = UpdateIdInsuranceLevelUseCase(graph.analytics, insurance, insuranceBackend, prefill, quiet())
    private val enroll = EnrollInsuranceUseCase(insuranceBackend, graph.accountManager, level, insurancePrefs)
    private val riskPrefs = RiskModelPreferences(context, graph.serviceManager,
        ConnectedServiceUseCase(PrefillEmailUseCase(insuranceBackend, prefill, level), graph.alertsPolicy,
            graph.serviceManager, graph.analytics, enroll, insurancePrefs, quiet()),
        quiet(), graph.alertsPolicy)
    private val goalTracker = RiskFactorGoalTracker(graph.alertsPolicy, riskPrefs, quiet(), quiet(), graph.userSettings)
    private val alleVex = AlleVexService(context, graph.analytics, graph.serviceManager, quiet(),
        WeeklyBriefingScanCountRepo(quiet(), quiet()), graph.scope)

    /** The next value the flow gives while the main looper runs the app's coroutines. */
    private fun <T> Flow<T>.next(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            graph.idle()
            runBlocking { runCatching { withTimeout(50) { first() } }.getOrNull() }?.let { return it }
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun emailEntryKeepsAValidAddressAndFlagsAnInvalidOne() {
        val viewModel = JalreNexEmailEntryV3ViewModel(context, JalreNexMonitoringUseCase(quiet()), riskPrefs, graph.analytics, graph.userSettings,
            graph.serviceManager, quiet(), graph.alertsPolicy)
        val state = viewModel.initState(null)
        val field = state.value.model!!.emailInputItem!!

        viewModel.saveEmail("ann@", field)
        assertTrue(state.value.model!!.emailInputItem!!.showError)

        viewModel.saveEmail("ann@example.com", field)
        assertFalse(state.value.model!!.emailInputItem!!.showError)
        assertEquals("ann@example.com", riskPrefs.getEmail())
    }

    @Test
    fun emailEntryNextIsEnabledByAnEmailAndNotByANameAlone() {
        val viewModel = JalreNexEmailEntryV3ViewModel(context, JalreNexMonitoringUseCase(quiet()), riskPrefs, graph.analytics, graph.userSettings,
            graph.serviceManager, quiet(), graph.alertsPolicy)
        val field = viewModel.initState(null).value.model!!.emailInputItem!!
        val valid = mutableStateOf(false)
        val onEdit = InputValueChangeHandler(viewModel, valid)

        onEdit(field, "mira.santos@example.com")
        assertTrue(valid.value)
        onEdit(field, "mirasantos")
        assertFalse(valid.value)
    }

    @Test
    fun emailFieldInErrorShowsItsErrorTextNotItsSupportingText() {
        compose.setContent {
            EmailField(errorText = "Not an email", supportingText = "We check it", alwaysShowError = true, onValueChanged = {}, onEmailSubmitted = {})
        }
        compose.onNodeWithText("Not an email").assertExists()
        compose.onNodeWithText("We check it").assertDoesNotExist()
    }

    @Test
    fun aConnectedServiceCountsTowardsItsGoal() = runBlocking {
        assertEquals(GoalStatus.NOT_STARTED, goalTracker.calculateGoalData(GoalName.ONLINE_TRACKING).status)

        graph.serviceManager.addConnectedAccount(ServiceType.GOOGLE, AccountType.PERSONAL)
        goalTracker.updateCompletedGoalTask("riskConnectGoogle")

        val goal = goalTracker.calculateGoalData(GoalName.ONLINE_TRACKING)
        assertEquals(GoalStatus.IN_PROGRESS, goal.status)
        assertEquals(listOf(1, 2, 50), listOf(goal.completedTaskCount, goal.totalTaskCount, goal.completionPercentage))
    }

    @Test
    fun idTheftEnrolmentConnectsTheServiceAndMovesOn() {
        val viewModel = idTheftFormViewModel()
        viewModel.initState(null)
        viewModel.firstName = "Ann"; viewModel.lastName = "Lee"; viewModel.email = "ann@mail.example"

        graph.scope.launch { enrollInsuranceCoroutine(viewModel) }

        // Wi-Fi protection isn't on yet, so the flow goes on to it.
        assertEquals(IdTheftFormViewModel.Event.Submit, viewModel.eventFlow.next())
        assertEquals("ann@mail.example", graph.userSettings.getAccountName(ServiceType.IDENTITY_THEFT, AccountType.PERSONAL))
    }

    @Test
    fun idTheftEnrolmentSendsThePrefilledEmailTheFormShows() {
        riskPrefs.saveInput(InputItem(id = "email", text = "ann@mail.example"))
        val viewModel = idTheftFormViewModel()
        viewModel.initState(null)
        viewModel.firstName = "Ann"; viewModel.lastName = "Lee"

        graph.scope.launch { enrollInsuranceCoroutine(viewModel) }

        assertEquals(IdTheftFormViewModel.Event.Submit, viewModel.eventFlow.next())
        assertEquals("ann@mail.example", graph.userSettings.getAccountName(ServiceType.IDENTITY_THEFT, AccountType.PERSONAL))
    }

    @Test
    fun aRefusedIdTheftEnrolmentLeavesTheFormEditable() {
        val viewModel = idTheftFormViewModel()
        viewModel.initState(null)
        // The backend refuses an enrolment without a last name.
        viewModel.firstName = "Ann"; viewModel.lastName = ""; viewModel.email = "ann@mail.example"

        graph.scope.launch { enrollInsuranceCoroutine(viewModel) }

        assertTrue(viewModel.eventFlow.next() is IdTheftFormViewModel.Event.ShowErrorDialog)
        assertEquals(false, viewModel.state.value.model?.isSubmittingForm)
    }

    /** The onboarding's ID theft form, as the app builds its view model. */
    private fun idTheftFormViewModel() = IdTheftFormViewModel(context, riskPrefs, enroll, graph.analytics, graph.serviceManager,
            graph.alertsPolicy, alleVex, goalTracker)

    /** The onboarding's contact leaks step, as the app builds its view model. */
    private fun contactLeaksViewModel() = ContactDataLeaksViewModel(context, graph.analytics, graph.alertsPolicy,
            ContactDataLeakInviteUseCase(context, GetReferralInviteCodeUseCase(ReferralCodeCleaner(context), quiet(), quiet()), quiet()),
            graph.userSettings, quiet())

    @Test
    fun allowingTheContactsOnTheOnboardingsLastStepFinishesTheOnboarding() {
        val viewModel = contactLeaksViewModel()
        viewModel.initState(ContactDataLeaksViewModel.Args("onboarding", isOnboarding = true))
        viewModel.contactPermissionRequested = true

        EventsObservable.post(PermissionEvent.Handled(isGranted = true))
        assertEquals(ContactDataLeaksViewModel.ViewEvent.CloseFlow(), viewModel.shareFlow.next())
        assertTrue(graph.userSettings.isOnboardingCompleted())
    }

    @Test
    fun contactLeaksGoOnToTheListOnlyWithTheContactsPermission() {
        fun primaryClick(): ContactDataLeaksViewModel.ViewEvent {
            val viewModel = contactLeaksViewModel()
            graph.scope.launch { ContactDataLeaksPrimaryContinuation(viewModel)() }
            return viewModel.shareFlow.next()
        }
        assertEquals(ContactDataLeaksViewModel.ViewEvent.Dismiss, primaryClick())

        shadowOf(graph.context as android.app.Application).grantPermissions(Manifest.permission.READ_CONTACTS)
        assertEquals(ContactDataLeaksViewModel.ViewEvent.Skip, primaryClick())
    }

    @Test
    fun notNowOnTheOnboardingsLastStepFinishesTheOnboarding() {
        val viewModel = contactLeaksViewModel()
        viewModel.initState(ContactDataLeaksViewModel.Args("onboarding", isOnboarding = true))
        assertFalse(graph.userSettings.isOnboardingCompleted())

        graph.scope.launch { ContactDataLeaksSecondaryContinuation(viewModel)() }
        assertEquals(ContactDataLeaksViewModel.ViewEvent.Continue, viewModel.shareFlow.next())
        assertTrue(graph.userSettings.isOnboardingCompleted())
    }

    @Test
    fun boosterOnboardingPagesThroughAndFinishesOnTheLast() {
        val breaches = Room.inMemoryDatabaseBuilder(context, DataBreachesDatabase::class.java).allowMainThreadQueries().build()
        val acks = Room.inMemoryDatabaseBuilder(context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build()
        val breachSync = RequestBreachSyncUseCase(SyncDataBreachesUseCase(graph.serviceManager, quiet()),
            DataBreachesRepository(context, breaches, acks, graph.scope))
        val ackStore = StoreDataBreachesUseCase(DataBreachesRepository(context, breaches, acks, graph.scope))
        val viewModel = Jumbo5OnboardingViewModel(graph.userSettings, OnboardingPagesSource(context), graph.analytics,
            graph.alertsPolicy, quiet(), quiet(),
            TorriNixBoosterModelUseCase(UnreviewedDataBreachesUseCase(breachSync, ackStore), graph.serviceManager),
            TorriNixEmailsUseCase(UnAcknowledgedDataBreachesUseCase(breachSync, ackStore), graph.serviceManager), alleVex)

        graph.scope.launch { viewModel.nextClickedCoroutine(2, false) }
        assertEquals(Jumbo5OnboardingViewModel.OnboardingAction.ShowNextOnboardingScreen(3), viewModel.stateFlow.next())

        graph.scope.launch { viewModel.nextClickedCoroutine(4, false) }
        assertEquals(Jumbo5OnboardingViewModel.OnboardingAction.Finish, viewModel.stateFlow.next())
        assertTrue(graph.prefs.getBoolean("seenJumbo5Onboarding", false))
    }
}
