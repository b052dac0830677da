package app.usecase

import android.app.Application
import app.interactor.execute
import app.ixrolix.IxrolixMonitoringService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendStandIn
import standin.backend.BreachEndpoints

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LatestDataBreachesUseCaseTest {
    // Started first: OkHttp reads the proxy setting when its client is built.
    private val standIn = BackendStandIn.start()

    private fun useCase() = LatestDataBreachesUseCase(
        Retrofit.Builder().baseUrl("https://ixrolix.api.vendor.example")
            .addConverterFactory(MoshiConverterFactory.create()).build().create(IxrolixMonitoringService::class.java)
    )

    @Test
    fun readsTheBreachesOfTheRange() = runBlocking {
        val breaches = standIn.area(BreachEndpoints::class.java)
        breaches.publish("2025-03-10", "Shop", "Emails", 500)
        breaches.publish("2025-03-20", "Forum", "Passwords", 400)

        val latest = useCase().execute(LatestDataBreachesUseCase.Args("2025-03-07", "2025-03-14"))!!

        assertEquals(1L, latest.count)
        assertEquals("Shop", latest.results!!.single()!!.title)
        assertEquals(500L, latest.results!!.single()!!.count)
    }

    @Test
    fun aRefusedRequestGivesNoBreaches() = runBlocking {
        assertNull(useCase().execute(LatestDataBreachesUseCase.Args("2025-03-14", "2025-03-07")))
    }
}
