package app.usecase

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.SharedPreferencesDeviceIdRepository
import app.interactor.execute
import com.dorlalin.core.entity.Result
import emailalias.EmailAliasService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailAliasUseCaseTest {
    // Started first: OkHttp reads the proxy setting when its client is built.
    private val standIn = BackendStandIn.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // Built as the app's email alias branch builds it: the Gson converter over the service.
    private fun useCase(): EmailAliasUseCase {
        val deviceIds = SharedPreferencesDeviceIdRepository(context.getSharedPreferences("ids", Context.MODE_PRIVATE), context)
        deviceIds.setDeviceId("device-7")
        val service = Retrofit.Builder().baseUrl("https://emailtoemail.api.vendor.example")
            .addConverterFactory(GsonConverterFactory.create()).build().create(EmailAliasService::class.java)
        return EmailAliasUseCase(deviceIds, service, context)
    }

    @Test
    fun theHostsAliasForTheEmailIsTheResult() = runBlocking {
        val first = useCase().execute("ada@example.com") as Result.Success<*>

        assertEquals(201, first.code)
        assertEquals(Result.Success(first.value, 200), useCase().execute("ada@example.com"))
    }

    @Test
    fun aRefusedRequestIsAFailureWithItsCode() = runBlocking {
        assertEquals(400, (useCase().execute("not an email") as Result.Failure).code)
    }
}
