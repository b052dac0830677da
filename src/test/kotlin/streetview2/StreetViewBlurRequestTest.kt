package streetview2

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.DeviceIdManager
import app.analytics2.AnalyticsTracker
import app.chat.repository.ChatMessageRepository
import app.chat.service.ChatService
import app.chat.usecase.ArchiveChatMessagesUseCase
import app.chat.usecase.GetChatConversationUseCase
import app.chat.usecase.PostChatMessageUseCase
import app.feature.Feature
import app.injection.ConsentStore
import app.remote.api.GoogleStreetViewService
import app.riskstate.RiskState
import app.selvador.GoogleStreetConfirmInfoModel
import app.service.ServiceController
import app.solrerel.AutoCompleteSelectionHandler
import app.usecase.StreetViewImageUseCase
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import com.dorlalin.logic.GoogleApiKeys
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository
import com.google.android.libraries.places.api.Places
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.backend.BackendStandIn
import standin.backend.ChatEndpoints
import streetview.PlacesAutocompleteUseCase
import streetview.SendStreetViewChatUseCase

/**
 * An address typed in part is found by Places (its stand-in), confirmed with its Street View
 * image, the blur request is sent (to the chat host of the backend stand-in), and the manage screen
 * then lists the address as processing.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class StreetViewBlurRequestTest {

    private inline fun <reified T> noOp(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as T

    // Started first: OkHttp reads the proxy setting when its client is built.
    private val chatHost = BackendStandIn.start().area(ChatEndpoints::class.java)
    private val device = "device-" + UUID.randomUUID()
    private val scope = CoroutineScope(Job())
    private val context = ApplicationProvider.getApplicationContext<Context>()
        .also { testsupport.FakeAndroidKeyStore.install() }
    private val repository = GoogleStreetViewRepository(context, object : ConsentStore {
        override fun isAllowed(feature: Feature) = false
        override fun setAllowed(feature: Feature, allowed: Boolean?) {}
    })

    @After
    fun tearDown() {
        scope.coroutineContext[Job]!!.cancel()
    }

    private fun <T> awaitValue(read: () -> T?): T {
        for (i in 0 until 500) {
            read()?.let { return it }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("no value in time")
    }

    private inline fun <reified T> service(host: String, vararg factories: retrofit2.Converter.Factory): T =
        Retrofit.Builder().client(OkHttpClient()).baseUrl(host)
            .apply { factories.forEach { addConverterFactory(it) } }.build().create(T::class.java)

    @Test
    fun anAddressTypedInPartIsConfirmedWithItsImageRequestedAndListedAsProcessing() {
        Places.initialize(context, GoogleApiKeys.getGooglePlacesApiSecret())
        val analytics = noOp<AnalyticsTracker>()
        val deviceIds = object : DeviceIdManager {
            override val deviceId = device
            override fun setDeviceId(deviceId: String) {}
            override fun getFirstSeenTime() = 0L
        }
        val chat = ChatMessageRepository(
            context, service<ChatService>("https://messaging.api.vendor.example", GsonConverterFactory.create()),
            deviceIds, context.getSharedPreferences("chat_test", 0), noOp<ServiceController>(), scope, noOp<RiskState>()
        )
        val postMessage = PostChatMessageUseCase(context, chat, noOp<RiskState>())

        val enterAddress = GoogleStreetEnterAddressViewModel(context, analytics, repository, PlacesAutocompleteUseCase(context))
        val enterState = enterAddress.states(GoogleStreetEnterAddressViewModel.Args(null))
        enterAddress.onAddressUpdated("harbour view", enterState.value.model!!.addressInputItem!!)
        val suggestion = awaitValue { enterState.value.model!!.autoCompleteSuggestions.ifEmpty { null } }.single()
        assertEquals("48 Harbour View Road, Port Alder, OR 97002, USA", suggestion.address)

        AutoCompleteSelectionHandler(enterAddress)(suggestion)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(suggestion.address, repository.signupAddress!!.address)

        val confirm = GoogleStreetConfirmInfoViewModel(
            context, analytics, repository, noOp<ServiceController>(), SendStreetViewChatUseCase(context, postMessage),
            StreetViewImageUseCase(context, service<GoogleStreetViewService>("https://maps.googleapis.com/", ScalarsConverterFactory.create()))
        )
        val confirmState = confirm.setArgs(GoogleStreetConfirmInfoViewModel.Args(null))
        val withImage = awaitValue { confirmState.value.model as? GoogleStreetConfirmInfoModel.ConfirmInfoWithImage }
        assertTrue(withImage.image!!.originalImageUrl!!.contains("location=45.5302,-122.661"))
        assertEquals(64, withImage.image!!.loadingBitmap!!.width)

        runBlocking { ConfirmClickedAction(confirm).run() }
        val request = chatHost.messagesKeptFor(device).single()
        assertTrue(request["value"].toString().contains(suggestion.address))

        val manage = GoogleStreetBlurredAddressesViewModel(context, analytics, repository, postMessage,
            ArchiveChatMessagesUseCase(chat, GetChatConversationUseCase(context, chat)))
        val manageState = manage.states(GoogleStreetBlurredAddressesViewModel.Args(null))
        val listed = awaitValue { manageState.value.model }.addresses.single().address
        assertEquals(listOf(suggestion.address, BlurStatus.PROCESSING, request["conversation_id"]),
            listOf(listed.address, listed.blurStatus, listed.requestId))
    }

    /** The manage screen shown again (back from another address's request) lists the address requested meanwhile. */
    @Test
    fun theManageScreenShownAgainListsTheAddressRequestedMeanwhile() {
        val untouched = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val manage = GoogleStreetBlurredAddressesViewModel(context, noOp<AnalyticsTracker>(), repository,
            untouched.allocateInstance(PostChatMessageUseCase::class.java) as PostChatMessageUseCase,
            untouched.allocateInstance(ArchiveChatMessagesUseCase::class.java) as ArchiveChatMessagesUseCase)
        val state = manage.states(GoogleStreetBlurredAddressesViewModel.Args(null))
        val before = awaitValue { state.value.model }.addresses.map { it.address.address }
        runBlocking {
            repository.database.addressDao().insertAddresses(listOf(MutableGoogleStreetViewAddress(
                920001L, "7 Maple Court, Cedar Falls, IA 50613, USA", blurStatus = BlurStatus.PROCESSING)))
        }

        manage.states(GoogleStreetBlurredAddressesViewModel.Args(null))
        assertEquals(before + "7 Maple Court, Cedar Falls, IA 50613, USA",
            awaitValue { state.value.model!!.addresses.map { it.address.address }.takeIf { it != before } })
    }
}
