package app.jalrenex

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.SharedPreferencesDeviceIdRepository
import app.analytics2.AnalyticsTracker
import app.circle.GetCircleUseCase
import circle.service.CircleService
import app.interactor.execute
import app.network.NetworkModule
import app.network.ServiceProvider
import app.remote.api.JalreNexService
import app.tornerel.JalreNexInitializer
import com.dorlalin.core.entity.search.JalreNexSearchCard
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** The data-leak search by e-mail, through the search screen's use case and the breach lookup host. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class LeakSearchTest {

    private inline fun <reified T> noOp(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, _, _ -> null } as T

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE)
    private val search = run {
        BackendStandIn.start()
        val deviceIdManager = SharedPreferencesDeviceIdRepository(preferences, context)
        val service = ServiceProvider(NetworkModule, { deviceIdManager }, { preferences }, 0).get() as JalreNexService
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
}
