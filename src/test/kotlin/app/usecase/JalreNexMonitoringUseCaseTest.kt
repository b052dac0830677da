package app.usecase

import app.interactor.execute
import app.ixrolix.IxrolixMonitoringService
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.service.JalreNexMonitoringData
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JalreNexMonitoringUseCaseTest {
    private lateinit var server: HttpServer
    private var status = 200
    private var received = ""

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/monitoring") { exchange ->
            received = exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    // Built as the app's monitoring branch builds it: the Moshi converter over the service.
    private fun useCase(baseUrl: String = "http://localhost:${server.address.port}/") = JalreNexMonitoringUseCase(
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(MoshiConverterFactory.create()).build()
            .create(IxrolixMonitoringService::class.java)
    )

    @Test
    fun postsTheEmailHashAndDeviceId() = runBlocking {
        val result = useCase().execute(JalreNexMonitoringData(emailHash = "ab12", deviceID = "device-1"))

        assertEquals(Result.Success(Unit, 200), result)
        assertEquals("""{"emailHash":"ab12","deviceID":"device-1"}""", received)
    }

    @Test
    fun aRefusedPostOrAnUnreachableHostIsAFailure() = runBlocking {
        status = 500
        val refused = useCase().execute(JalreNexMonitoringData("ab12", "device-1"))
        assertEquals(500, (refused as Result.Failure).code)

        server.stop(0)
        val unreachable = useCase().execute(JalreNexMonitoringData("ab12", "device-1"))
        assertTrue((unreachable as Result.Failure).throwable != null)
    }
}
