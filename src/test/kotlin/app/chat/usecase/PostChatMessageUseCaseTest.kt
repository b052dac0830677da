package app.chat.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.DeviceIdManager
import app.chat.repository.ChatMessageRepository
import app.chat.service.ChatService
import app.riskstate.RiskState
import app.service.ServiceController
import com.dorlalin.core.entity.Result
import java.lang.reflect.Proxy
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.backend.BackendStandIn
import standin.backend.ChatEndpoints

/**
 * A message posted in a conversation is sent to the chat host (the backend stand-in, which
 * keeps each device's messages), stored, and read back in it.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class PostChatMessageUseCaseTest {

    private inline fun <reified T> noOp(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as T

    // Started first: OkHttp reads the proxy setting when its client is built.
    private val chatHost = BackendStandIn.start().area(ChatEndpoints::class.java)
    private val device = "device-" + UUID.randomUUID()
    private val scope = CoroutineScope(Job())
    private lateinit var repository: ChatMessageRepository
    private lateinit var useCase: PostChatMessageUseCase

    // Built as ApiServiceProvider's branch 2 builds it; a client whose calls fail stands for an unreachable host.
    private fun chatService(reachable: Boolean = true): ChatService = Retrofit.Builder()
        .client(OkHttpClient.Builder().addInterceptor { if (reachable) it.proceed(it.request()) else throw IOException("host unreachable") }.build())
        .baseUrl("https://messaging.api.vendor.example").addConverterFactory(GsonConverterFactory.create())
        .build().create(ChatService::class.java)

    @Before
    fun setUp() = setUp(chatService())

    private fun setUp(host: ChatService) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val deviceIds = object : DeviceIdManager {
            override val deviceId = device
            override fun setDeviceId(deviceId: String) {}
            override fun getFirstSeenTime() = 0L
        }
        repository = ChatMessageRepository(
            context, host, deviceIds, context.getSharedPreferences("chat_test", 0),
            noOp<ServiceController>(), scope, noOp<RiskState>()
        )
        useCase = PostChatMessageUseCase(context, repository, noOp<RiskState>())
    }

    @After
    fun tearDown() {
        scope.coroutineContext[Job]!!.cancel()
        // The app's events reach the view models on the main thread: let those on their way arrive
        // (the main looper is reset between tests, and an event left undelivered would hold up the
        // ones after it)
        repeat(30) {
            Thread.sleep(10)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun postedMessageIsReadBackInItsConversation() = runBlocking {
        val response = useCase.run(PostMessageParams("My scan is stuck", "conv-1", null))!!
        assertEquals("My scan is stuck", (response.result as Result.Success).value.value)
        assertEquals("conv-1", response.conversation!!.id)
        assertEquals(listOf("My scan is stuck"), response.conversation!!.messages.map { it.value })

        val stored = repository.getMessagesByConversationId("conv-1", false) as Result.Success
        assertEquals(listOf("My scan is stuck"), stored.value.map { it.value })
        assertEquals(mapOf("device_id" to device), chatHost.messagesKeptFor(device).single()["sender"])
    }

    private val archive get() = ApplicationProvider.getApplicationContext<Context>().let {
        ArchiveChatMessagesUseCase(repository, GetChatConversationUseCase(it, repository))
    }

    // The chat list's overviews, as the list screen's view model loads them.
    private fun listedConversations(): List<com.dorlalin.core.entity.chat.ChatOverviewData> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val list = app.chat.ChatListViewModel(
            FetchChatMessagesUseCase(repository), archive,
            ChatReadUseCase(repository), FeedbackConversationsUseCase(context), ChatOverviewUseCase(context)
        )
        val state = list.initState(app.chat.ChatListViewModel.Args(null, false))
        var overviews = state.value.overviews
        for (i in 0 until 300) {
            if (overviews != null) break
            Thread.sleep(10)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            overviews = state.value.overviews
        }
        return overviews!!
    }

    @Test
    fun postedConversationIsListedInTheChatList() {
        runBlocking { useCase.run(PostMessageParams("My scan is stuck", "conv-1", null)) }
        val overviews = listedConversations()
        assertEquals(listOf("conv-1"), overviews.map { it.conversation.id })
        assertEquals("My scan is stuck", overviews.single().text)
    }

    @Test
    fun aDeletedConversationLeavesTheChatListAndStaysOutAfterAPull() {
        runBlocking {
            useCase.run(PostMessageParams("Hello", "conv-5", null))
            useCase.run(PostMessageParams("Still here", "conv-6", null))
            assertTrue(archive.run(ArchiveChatParams(conversationId = "conv-5")))
            repository.pullMessages()
        }
        assertEquals(listOf("conv-6"), listedConversations().map { it.conversation.id })
    }

    // Lets the view models' main-thread work run until [done] holds (about 3 s at most).
    private fun awaitMain(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            Thread.sleep(10)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aReplySentInAnOpenConversationShowsInIt() {
        runBlocking { useCase.run(PostMessageParams("Hello", "conv-7", null)) }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val details = app.chat.ChatDetailsViewModel(GetChatConversationUseCase(context, repository), ChatReadUseCase(repository),
            scripts.ServiceGraph().serviceManager, noOp<ServiceController>(), archive)
        val state = details.loadConversation("conv-7")
        awaitMain { state.value.chatMessages?.size == 1 }

        runBlocking { useCase.run(PostMessageParams("Still stuck", "conv-7", null)) }
        awaitMain { state.value.chatMessages?.size == 2 }
        assertEquals(2, state.value.chatMessages?.size)
    }

    @Test
    fun theChatListShowsTheHostsAnswerAfterTheForegroundPull() {
        runBlocking { useCase.run(PostMessageParams("Hello", "conv-8", null)) }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val state = app.chat.ChatListViewModel(FetchChatMessagesUseCase(repository), archive, ChatReadUseCase(repository),
            FeedbackConversationsUseCase(context), ChatOverviewUseCase(context)).initState(app.chat.ChatListViewModel.Args(null, false))
        awaitMain { state.value.overviews?.singleOrNull()?.text == "Hello" }

        chatHost.reply(device, "conv-8", "Support", "We are on it")
        // The app comes back to the foreground
        app.battery2.MonitoringState.statusLiveData.value = com.dorlalin.core.entity.system.AppMonitoringStatus(
            com.dorlalin.core.entity.system.AppVisibilityState.FOREGROUND)
        awaitMain { state.value.overviews?.singleOrNull()?.text == "We are on it" }
        assertEquals("We are on it", state.value.overviews!!.single().text)
    }

    @Test
    fun replyFromTheHostArrivesWhenTheConversationIsRefreshed() = runBlocking {
        chatHost.reply(device, "conv-2", "Support", "We are on it")
        val pulled = repository.getMessagesByConversationId("conv-2", true) as Result.Success
        assertEquals(listOf("We are on it"), pulled.value.map { it.value })
    }

    @Test
    fun aMessageReadHereStaysReadWhenTheHostIsPulledAgain() = runBlocking {
        val posted = (useCase.run(PostMessageParams("Hello", "conv-4", null))!!.result as Result.Success).value
        repository.markMessages(listOf(posted.id), true)
        repository.pullMessages()
        val stored = repository.getMessagesByConversationId("conv-4", false) as Result.Success
        assertTrue(stored.value.single().isRead)
    }

    @Test
    fun unreachableHostFailsThePostAndStoresNothing() = runBlocking {
        setUp(chatService(reachable = false))
        val response = useCase.run(PostMessageParams("Hello", "conv-3", null))!!
        assertTrue(response.result is Result.Failure)
        assertEquals(null, response.conversation)
        assertTrue((repository.getMessages() as Result.Success).value.isEmpty())
    }
}
