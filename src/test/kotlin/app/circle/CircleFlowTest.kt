package app.circle

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Looper
import app.analytics.SharedPreferencesDeviceIdRepository
import app.di4.AuthHeaderInterceptor
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import app.event.EventsObservable
import app.events2.PermissionRequestReturnedEvent
import com.dorlalin.R
import app.circle.viewmodel.CircleConfirmInfoViewModel
import app.circle.viewmodel.CircleCreatedViewModel
import app.circle.viewmodel.CircleMyTeamCreateCircleHandler
import app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel
import app.circle.viewmodel.FirstNameViewModel
import app.circle.viewmodel.MyTeamVerifyEmailViewModel
import app.circle.viewmodel.onPrimaryCtaClicked
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import app.circle.viewmodel.firstNameNextClicked
import app.circle.viewmodel.CircleLastNameViewModel
import app.referral2.ReferralCodeCleaner
import app.remote.api.WithJumboService
import app.riskstate.IdInsurancePrefs
import app.usecase.GetReferralInviteCodeUseCase
import app.usecase.GetReferralInviteUrlUseCase
import app.usecase.ContactDataLeakInviteUseCase
import app.circle.nav.VerifyMyTeamInviteeDeepLinkFragmentArgs
import com.dorlalin.core.entity.breach.ContactDataLeak
import com.dorlalin.core.entity.breach.EmailDataLeakCount
import com.dorlalin.core.entity.subscription.ReferralInviteType
import circle.repo.CircleRepoImpl
import circle.service.CircleService
import com.dorlalin.circle.db.breaches.TeamBreachesDatabase
import com.dorlalin.circle.db.circle.CircleDatabase
import com.dorlalin.circle.networking.CircleTypeMoshiAdapter
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendStandIn
import standin.backend.CircleEndpoints
import telemetry.Telemetry

/**
 * The circle flows through the view models, use cases, CircleRepoImpl and Room; the backend is the
 * backend stand-in, which keeps circles, invite codes and team emails.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class CircleFlowTest {

    // Started first: OkHttp reads the proxy setting when its client is built.
    private val standIn = BackendStandIn.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    init {
        testsupport.FakeAndroidKeyStore.install()
    }

    /** A service as ApiServiceProvider builds it (branch 3 for circles), sending this device's id. */
    private inline fun <reified T> service(device: String, vararg adapters: Any): T {
        val ids = SharedPreferencesDeviceIdRepository(context.getSharedPreferences("ids_$device", Context.MODE_PRIVATE), context)
        ids.setDeviceId(device)
        val moshi = com.squareup.moshi.Moshi.Builder().apply { adapters.forEach { add(it) } }.build()
        return Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(ids, context.getSharedPreferences("token_$device", Context.MODE_PRIVATE))).build())
            .baseUrl("https://www.vendorapp.example/").addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(T::class.java)
    }

    private fun circleService(device: String): CircleService = service(device, CircleTypeMoshiAdapter())

    /** One installation of the app: its own device id, preferences and circle database. */
    private fun device(name: String) = CircleRepoImpl(
        circleService(name),
        context.getSharedPreferences("circle_$name", Context.MODE_PRIVATE),
        IdInsurancePrefs(context.getSharedPreferences("risk_$name", Context.MODE_PRIVATE)),
        Room.inMemoryDatabaseBuilder(context, CircleDatabase::class.java).build(),
        Room.inMemoryDatabaseBuilder(context, TeamBreachesDatabase::class.java).build(),
        Telemetry(),
    )

    private fun acceptUseCase(repo: CircleRepoImpl) = AcceptCircleInviteUseCase(
        repo, GetReferralInviteCodeUseCase(ReferralCodeCleaner(context), service<WithJumboService>("referrals"), repo)
    )


    @Test
    fun createdFamilyCircleIsJoinedFromItsInviteCode() {
        val owner = device("owner")
        owner.setUserFirstName(CircleType.FAMILY, "Ann")
        owner.setUserLastName(CircleType.FAMILY, "Lee")
        val confirm = CircleConfirmInfoViewModel(context, owner, CreateCircleUseCase(owner))
        confirm.initState(null)
        confirm.onConfirmClicked()
        assertEquals(CircleConfirmInfoViewModel.CircleConfirmInfoEffect.NavigateToNext, confirm.effects.firstOnMain())
        val created = runBlocking { owner.getStoredFamilyCircle() }!!
        assertTrue(owner.hasCreatedCircle(CircleType.FAMILY))

        val member = device("member")
        member.setUserFirstName(CircleType.FAMILY, "Kim")
        val lastName = CircleLastNameViewModel(context, member, acceptUseCase(member))
        lastName.initState(created.id)
        lastName.onNextClicked("Park")
        assertEquals(
            CircleLastNameViewModel.ViewEffect.ShowCircleCreatedScreen(created.id),
            lastName.eventFlow.firstOnMain(),
        )
        val joined = runBlocking { member.getStoredFamilyCircle() }!!
        assertEquals(listOf("Ann Lee", "Kim Park"), joined.members.map { it.name })
        assertTrue(member.hasJoinedCircleDeeplink(CircleType.FAMILY))
        assertFalse(runBlocking { member.isCircleOwner(CircleType.FAMILY) })
        // The owner sees the new member once it reloads its circles.
        assertEquals(2, runBlocking { owner.refreshCircles(CircleType.FAMILY) }.single().members.size)
    }

    private fun introViewModel(repo: CircleRepoImpl, country: String): app.circle.viewmodel.CircleIntroViewModel {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager
        shadowOf(telephony).setNetworkCountryIso(country)
        val prefs = IdInsurancePrefs(context.getSharedPreferences("risk_intro", Context.MODE_PRIVATE))
        val risk = app.riskstate.SharedInsuranceState(context.getSharedPreferences("secure_intro", Context.MODE_PRIVATE), prefs)
        val consent = object : app.injection.ConsentStore {
            override fun isAllowed(feature: app.feature.Feature?) = true
            override fun setAllowed(feature: app.feature.Feature?, allowed: Boolean?) {}
        }
        val policy = app.alerts.AlertsPolicy(context, consent, none<app.analytics.DeviceIdManager>(),
            none<app.service.ServiceController>(), risk, com.dorlalin.logic.repository.ftc.SignupPhoneStore(context))
        return app.circle.viewmodel.CircleIntroViewModel(policy, repo, CreateCircleUseCase(repo), risk)
    }

    private inline fun <reified T> none(): T = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as T

    @Test
    fun familyIntroCreatesTheCircleAndOffersIdInsuranceOnlyInTheUs() {
        val owner = device("intro")
        owner.setCircleOwnerFirstName(CircleType.FAMILY, "Ann")
        owner.setCircleOwnerLastName(CircleType.FAMILY, "Lee")
        val intro = introViewModel(owner, "us")
        assertTrue(intro.initState(CircleType.FAMILY).value.showIdInsuranceText)
        runBlocking { intro.resolveFamilyCircle() }
        assertEquals(app.circle.viewmodel.CircleIntroViewModel.IntroNavigationEvent.ShowCircleCreatedScreen, intro.eventFlow.firstOnMain())
        assertEquals("Lee", runBlocking { owner.getStoredFamilyCircle() }!!.name)

        // The region check stays in force: outside the US the intro offers no ID insurance.
        assertFalse(introViewModel(device("intro_de"), "de").initState(CircleType.FAMILY).value.showIdInsuranceText)
    }

    @Test
    fun creatorsLastNameIsKeptAsTheOwnersAndLeadsOnToConfirmWithoutAnInvite() {
        val creator = device("creator")
        val lastName = CircleLastNameViewModel(context, creator, acceptUseCase(creator))
        lastName.initState(null)
        val valid = androidx.compose.runtime.mutableStateOf(false)
        app.circle.ui.CircleLastNameChangeHandler(lastName, valid)(lastName.currentViewState().model!!.lastNameInputItem!!, "Lee")
        assertTrue(valid.value)
        assertEquals("Lee", creator.getCircleOwnerLastName(CircleType.FAMILY))
        lastName.onNextClicked(lastName.currentViewState().model?.lastNameInputItem?.text)
        assertEquals(CircleLastNameViewModel.ViewEffect.Finished, lastName.eventFlow.firstOnMain())
        assertNull(runBlocking { creator.getStoredFamilyCircle() })
    }

    @Test
    fun joiningMembersTypedFirstNameIsTheirNameInTheCircle() = runBlocking {
        // The circle another device made (the stand-in's data), joined from a link naming no circle.
        val member = device("joiner")
        val firstName = FirstNameViewModel(context, member, acceptUseCase(member), none(), noAnalytics())
        firstName.initState(FirstNameViewModel.Args("family-invite-1", false))
        app.circle.ui.OnInputValueChanged(firstName, androidx.compose.runtime.mutableStateOf(false))(
            firstName.currentViewState().model!!.firstNameInputItem!!, "Kim")
        firstName.firstNameNextClicked()
        assertEquals("Kim", member.getUserFirstName(CircleType.FAMILY))
        assertTrue("Kim" in member.getStoredFamilyCircle()!!.members.map { it.name })
    }

    @Test
    fun contactsAllowedOnTheCreatedCircleGoOnToTheContactsList() {
        val owner = device("created")
        val policy = app.alerts.AlertsPolicy(context, none(), none(), none(), none(), com.dorlalin.logic.repository.ftc.SignupPhoneStore(context))
        val inviteUrl = GetReferralInviteUrlUseCase(context, GetReferralInviteCodeUseCase(ReferralCodeCleaner(context), service<WithJumboService>("referrals"), owner), owner)
        val created = CircleCreatedViewModel(context, policy, owner, inviteUrl, noAnalytics(), none(), none())
        created.initState(CircleCreatedViewModel.Args("home", null))
        EventsObservable.post(PermissionRequestReturnedEvent(mapOf(Manifest.permission.READ_CONTACTS to true)))
        assertEquals(CircleCreatedViewModel.Action.Skip, created.eventFlow.firstOnMain())
    }

    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Navigator.Name("dialog")
    private class Dialogs : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun backFromTheCreatedCircleReturnsHome() {
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(Screens())
            navigatorProvider.addNavigator(Dialogs())
            setGraph(R.navigation.app_graph)
        }
        listOf(R.id.to_home_v4, R.id.to_circle_intro_screen, R.id.to_first_name_screen, R.id.to_last_name_screen,
            R.id.to_confirm_info_screen, R.id.to_circle_created_screen).forEach { nav.navigate(it) }
        nav.popBackStack()
        assertEquals(R.id.homeV4Fragment, nav.currentDestination?.id)
    }

    @Test
    fun refusedInviteCodeShowsTheErrorAndStoresNoCircle() {
        val member = device("refused")
        val lastName = CircleLastNameViewModel(context, member, acceptUseCase(member))
        lastName.initState("expired-or-tampered")
        lastName.onNextClicked("Park")
        assertTrue(lastName.eventFlow.firstOnMain() is CircleLastNameViewModel.ViewEffect.ShowErrorDialog)
        assertNull(runBlocking { member.getStoredFamilyCircle() })
    }

    @Test
    fun myTeamEmailIsVerifiedFromTheValidationLinkAndItsBreachesFetched() = runBlocking {
        val repo = device("team")
        val breachUseCase = GetTeamBreachesUseCase(circleService("team"), repo)
        assertTrue(CircleMemberEmailUseCase(repo).run(CircleMemberEmailUseCase.Args("ann@work.example")))
        assertEquals("ann@work.example", repo.getCircleEmail())
        val link = standIn.area(CircleEndpoints::class.java).sentLinkTo("ann@work.example")

        val verify = CircleBreachUseCase(repo, acceptUseCase(repo), breachUseCase, noAnalytics())
        assertEquals(Result.Success(Unit), verify.run(CircleBreachUseCase.Params(link["e"]!!, link["v"]!!, link["u"]!!)))
        // The team breaches of the verified address are kept in the team breaches database.
        assertEquals(3, repo.getStoredTeamBreaches()!!.company.breachCount)
        assertEquals(listOf("bo@work.example"), repo.getTeamBreachesCoworkers().map { it?.email })
        // A link whose hmac was changed is refused by the service.
        val tampered = verify.run(CircleBreachUseCase.Params(link["e"]!!, link["v"] + "x", link["u"]!!))
        assertEquals(403, (tampered as Result.Failure).code)
    }

    @Test
    fun teamSummaryWaitsForItsCreateStepWhichCreatesANewDomainsTeamCircle() = runBlocking {
        val repo = device("newcorp")
        GetTeamBreachesUseCase(circleService("newcorp"), repo).run(GetTeamBreachesUseCase.Params("ann@newcorp.example"))
        val summary = CircleMyTeamSearchSummaryViewModel(context, ValidateEmailDomainUseCase(repo), CircleMemberEmailUseCase(repo))
        val state = summary.start(CircleMyTeamSearchSummaryViewModel.Args(repo.getStoredTeamBreaches(), "ann@newcorp.example"))
        // Unknown: the screen runs its create step and holds Next until it answers.
        assertNull(state.value.isVerifiedEmail)
        CircleMyTeamCreateCircleHandler("ann@newcorp.example", summary)()
        assertEquals(true, state.value.isVerifiedEmail)
        assertEquals(1, repo.getStoredMyTeamCircle()!!.members.size)
    }

    @Test
    fun teamBreachesOfANonWorkEmailFailWith403() = runBlocking {
        val repo = device("personal")
        val result = GetTeamBreachesUseCase(circleService("personal"), repo).run(GetTeamBreachesUseCase.Params("me@mail.example"))
        assertEquals(403, (result as Result.Failure).code)
        assertNull(repo.getCircleEmail())
    }

    @Test
    fun emailValidatorAcceptsAnEmailAndRejectsAName() {
        assertTrue(app.circle.ui.EmailValidator("ann@work.example"))
        assertFalse(app.circle.ui.EmailValidator("Ann"))
    }

    @Test
    fun workDomainGetsATeamCircleThatTheNextCoworkerJoins() = runBlocking {
        val first = device("coworker1")
        GetTeamBreachesUseCase(circleService("coworker1"), first).run(GetTeamBreachesUseCase.Params("a@corp.example"))
        assertTrue(ValidateEmailDomainUseCase(first).run(ValidateEmailDomainUseCase.Params("a@corp.example", "corp.example")) is Result.Success)
        val second = device("coworker2")
        GetTeamBreachesUseCase(circleService("coworker2"), second).run(GetTeamBreachesUseCase.Params("b@corp.example"))
        // The domain's team takes a coworker who came by themselves once their address is verified.
        assertEquals(403, (ValidateEmailDomainUseCase(second).run(ValidateEmailDomainUseCase.Params("b@corp.example", "corp.example")) as Result.Failure).code)
        CircleMemberEmailUseCase(second).run(CircleMemberEmailUseCase.Args("b@corp.example"))
        val link = standIn.area(CircleEndpoints::class.java).sentLinkTo("b@corp.example")
        CircleBreachUseCase(second, acceptUseCase(second), GetTeamBreachesUseCase(circleService("coworker2"), second), noAnalytics())
            .run(CircleBreachUseCase.Params(link["e"]!!, link["v"]!!, link["u"]!!))
        assertTrue(ValidateEmailDomainUseCase(second).run(ValidateEmailDomainUseCase.Params("b@corp.example", "corp.example")) is Result.Success)
        assertEquals(first.getStoredMyTeamCircle()!!.id, second.getStoredMyTeamCircle()!!.id)
        assertEquals(2, second.getStoredMyTeamCircle()!!.members.size)
        // An address of another domain is not let into the team.
        val outsider = device("outsider")
        GetTeamBreachesUseCase(circleService("outsider"), outsider).run(GetTeamBreachesUseCase.Params("eve@other.example"))
        assertFalse(acceptUseCase(outsider).run(AcceptCircleInviteUseCase.Args(first.getStoredMyTeamCircle()!!.id, null, null, CircleType.TEAM)))
    }

    @Test
    fun teamListsInviteHandsTheTeamsLinkWithTheTeamsCode() = runBlocking {
        val member = device("inviter")
        GetTeamBreachesUseCase(circleService("inviter"), member).run(GetTeamBreachesUseCase.Params("bo@work.example"))
        assertTrue(acceptUseCase(member).run(AcceptCircleInviteUseCase.Args("team-invite-1", null, null, CircleType.TEAM)))
        val coworker = ContactDataLeak(1L, "Ann", "", emptyList(),
            listOf(EmailDataLeakCount("ann@work.example_1", 1L, "ann@work.example", 1, 0L)), false, true, false, "", false)
        val invite = ContactDataLeakInviteUseCase(context,
            GetReferralInviteCodeUseCase(ReferralCodeCleaner(context), service<WithJumboService>("referrals"), member), member)
        val link = invite.run(ContactDataLeakInviteUseCase.Args(ReferralInviteType.SHARE_SHEET_MY_TEAM_INVITE, coworker)) as String

        // The app opens the link as the team invite, with the coworker's address and the team's code
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(Screens())
            navigatorProvider.addNavigator(Dialogs())
            setGraph(R.navigation.app_graph)
        }
        nav.navigate(Uri.parse(link))
        assertEquals(R.id.verifyMyTeamInviteeDeepLinkFragment, nav.currentDestination?.id)
        val args = VerifyMyTeamInviteeDeepLinkFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals("ann@work.example" to member.getStoredMyTeamCircle()!!.id, args.email to args.code)
    }

    @Test
    fun verifiedTeamEmailsButtonGoesOnToTheTeamsContactsList() {
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val policy = app.alerts.AlertsPolicy(context, none(), none(), none(), none(), com.dorlalin.logic.repository.ftc.SignupPhoneStore(context))
        val repo = device("verified")
        val verify = MyTeamVerifyEmailViewModel(policy, noAnalytics(),
            CircleBreachUseCase(repo, acceptUseCase(repo), GetTeamBreachesUseCase(circleService("verified"), repo), noAnalytics()))
        runBlocking { verify.onPrimaryCtaClicked(MyTeamEmailState.VERIFIED) }
        assertEquals(MyTeamVerifyEmailViewModel.VerifyEmailEvent.Continue, verify.events.firstOnMain())
    }

    private fun <T> Flow<T>.firstOnMain(): T {
        var value: T? = null
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { value = first() }
        val deadline = System.currentTimeMillis() + 5_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        job.cancel()
        return value!!
    }

    private fun noAnalytics(): app.analytics2.AnalyticsTracker = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)
    ) { _, _, _ -> null } as app.analytics2.AnalyticsTracker
}
