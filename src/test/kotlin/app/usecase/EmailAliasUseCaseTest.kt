package app.usecase

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.SharedPreferencesDeviceIdRepository
import app.interactor.execute
import com.dorlalin.core.entity.Result
import com.sun.net.httpserver.HttpServer
import emailalias.EmailAliasService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailAliasUseCaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply { start() }
    private var received = ""

    @After
    fun stopServer() = server.stop(0)

    // Built as the app's email alias branch builds it: the Gson converter over the service.
    private fun useCase(): EmailAliasUseCase {
        val deviceIds = SharedPreferencesDeviceIdRepository(context.getSharedPreferences("ids", Context.MODE_PRIVATE), context)
        deviceIds.setDeviceId("device-7")
        val service = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(EmailAliasService::class.java)
        return EmailAliasUseCase(deviceIds, service, context)
    }

    private fun answer(status: Int, body: String) = server.createContext("/devices/device-7/aliases") { exchange ->
        received = exchange.requestBody.readBytes().decodeToString()
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
        exchange.close()
    }

    @Test
    fun theHostsAliasForTheEmailIsTheResult() = runBlocking {
        answer(201, """{"emailAlias":"ada.x1@alias.example"}""")

        assertEquals(Result.Success("ada.x1@alias.example", 201), useCase().execute("ada@example.com"))
        assertEquals("""{"email":"ada@example.com"}""", received)
    }

    @Test
    fun aRefusedRequestIsAFailureWithItsCode() = runBlocking {
        answer(409, "")

        assertEquals(409, (useCase().execute("ada@example.com") as Result.Failure).code)
    }
}
