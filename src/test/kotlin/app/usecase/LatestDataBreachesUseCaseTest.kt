package app.usecase

import android.app.Application
import app.interactor.execute
import app.ixrolix.IxrolixMonitoringService
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LatestDataBreachesUseCaseTest {
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply { start() }

    @After
    fun stopServer() = server.stop(0)

    private fun useCase() = LatestDataBreachesUseCase(
        Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(MoshiConverterFactory.create()).build().create(IxrolixMonitoringService::class.java)
    )

    private fun answer(status: Int, body: String) = server.createContext("/breaches/latest") { exchange ->
        val bytes = body.toByteArray()
        val query = exchange.requestURI.query
        exchange.sendResponseHeaders(if (query == "startDate=2026-12-07&endDate=2026-12-14") status else 400, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        exchange.close()
    }

    @Test
    fun readsTheBreachesOfTheRange() = runBlocking {
        answer(200, """{"count":2,"affectedUsers":900,"results":[{"title":"Shop","description":"Emails","count":500}]}""")

        val breaches = useCase().execute(LatestDataBreachesUseCase.Args("2026-12-07", "2026-12-14"))!!

        assertEquals(2L, breaches.count)
        assertEquals("Shop", breaches.results!!.single()!!.title)
        assertEquals(500L, breaches.results!!.single()!!.count)
    }

    @Test
    fun aRefusedRequestGivesNoBreaches() = runBlocking {
        answer(503, "")

        assertNull(useCase().execute(LatestDataBreachesUseCase.Args("2026-12-07", "2026-12-14")))
    }
}
