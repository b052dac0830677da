package app.jalrenex

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.provider.ContactsContract
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.test.core.app.ApplicationProvider
import app.analytics.SharedPreferencesDeviceIdRepository
import app.analytics2.AnalyticsTracker
import app.circle.GetCircleUseCase
import circle.service.CircleService
import app.interactor.execute
import app.network.NetworkModule
import app.network.ServiceProvider
import app.remote.api.JalreNexService
import app.riskstate.IdInsurancePrefs
import app.tornerel.ContactDataLeaksRepository
import app.tornerel.ContactDataLeaksUseCase
import app.tornerel.GetContactLeakSearchResultUseCase
import app.tornerel.JalreNexInitializer
import app.usecase.NoOpUseCase
import app.usecase.PreFilledInsuranceUseCase
import com.dorlalin.core.entity.search.JalreNexSearchCard
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import search.SearchViewModel
import standin.backend.BackendStandIn
import start.PhoneContacts

/** The data-leak search by e-mail, through the search screen's use case and the breach lookup host. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class LeakSearchTest {

    private inline fun <reified T> noOp(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, _, _ -> null } as T

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE)
    private val service = run {
        BackendStandIn.start()
        val deviceIdManager = SharedPreferencesDeviceIdRepository(preferences, context)
        ServiceProvider(NetworkModule, { deviceIdManager }, { preferences }, 0).get() as JalreNexService
    }
    private val search = run {
        BreachCardsViewModel(
            JalreNexSearchViewModel(context, JalreNexInitializer(context, service), service, noOp<AnalyticsTracker>()),
            GetCircleUseCase(context, noOp<CircleService>())
        )
    }

    @Test
    fun anEmailWithLeaksGetsACardOfItsBreachesAndOneWithoutGetsNone() = runBlocking {
        val cards = search.execute(BreachCardsViewModel.Params("leaked.user@example.com", true, null))
        val card = cards.single() as JalreNexSearchCard
        assertEquals("leaked.user@example.com", card.email)
        assertEquals(listOf("Example Forum", "Example Shop"), card.listRows.map { it.label })

        assertEquals(emptyList<Any>(), search.execute(BreachCardsViewModel.Params("clean.user@example.com", true, null)))
    }

    @Test
    fun contactsAllowedOnTheSearchScreenListTheirLeaks() {
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY).add("Mira Santos", "leaked.user@example.com")
        EmojiCompat.init(object : EmojiCompat.Config({ it.onLoaded(MetadataRepo.create(Typeface.DEFAULT)) }) {}
            .setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL)).load()
        shadowOf(context as Application).grantPermissions(Manifest.permission.READ_CONTACTS)
        val graph = ServiceGraph()
        val leaks = ContactDataLeaksUseCase(NoOpUseCase(context, graph.alertsPolicy), service, ContactDataLeaksRepository(context, noOp(), graph.scope),
            graph.serviceManager, context, noOp(), PreFilledInsuranceUseCase(graph.accountManager, noOp(), IdInsurancePrefs(graph.prefs), graph.prefs))
        val viewModel = SearchViewModel(context, noOp(), graph.alertsPolicy, noOp(), search, ContactLeaksViewModel(leaks, noOp()),
            GetContactLeakSearchResultUseCase())
        viewModel.initState(SearchViewModel.SearchArgs(null))
        graph.idle()
        // As the search screen's permission result calls it
        viewModel.onContactsPermissionsGranted()

        fun listed() = viewModel.getSearchState().model?.contactDataLeakItems?.values?.flatten()?.associate { it.contactDataLeak.fullName to it.text }
        val scanned = mapOf("Mira Santos" to "Contact data leaks found: 2")
        repeat(100) { if (listed() != scanned) graph.idle() }
        assertEquals(scanned, listed())
    }
}
