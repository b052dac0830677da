package faq.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.DeviceIdManager
import app.chat.repository.ChatMessageRepository
import app.chat.service.ChatService
import app.chat.usecase.FeedbackConversationsUseCase
import app.chat.usecase.FetchChatMessagesUseCase
import app.chat.usecase.GetUnreadChatConversations
import app.faq3.FAQSearchManager
import app.riskstate.RiskState
import app.service.ServiceController
import com.dorlalin.core.entity.faq.FAQ
import faq.SearchState
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The help screen's keyword search over the app's own FAQ keyword table. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class FaqSearchUseCaseTest {

    private inline fun <reified T> noOp(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as T

    private val scope = CoroutineScope(Job())
    private lateinit var search: FaqSearchUseCase

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val chat = ChatMessageRepository(
            context, noOp<ChatService>(), noOp<DeviceIdManager>(), context.getSharedPreferences("chat_test", 0),
            noOp<ServiceController>(), scope, noOp<RiskState>()
        )
        search = FaqSearchUseCase(
            context, FAQSearchManager(context),
            GetUnreadChatConversations(FetchChatMessagesUseCase(chat), FeedbackConversationsUseCase(context))
        )
    }

    @After
    fun tearDown() {
        scope.coroutineContext[Job]!!.cancel()
    }

    private fun results(query: String) = runBlocking {
        search(query).toList().filterIsInstance<SearchState.SearchItems>().single().results!!
    }

    @Test
    fun keywordFindsItsTopic() {
        val ids = results("internet").flatMap { group -> group.items.map { it.id } }
        assertTrue(ids.contains(FAQ.NO_INTERNET_CONNECTION.name))
    }

    @Test
    fun eachWordOfASearchIsLookedUp() {
        val ids = results("internet connection lost").flatMap { group -> group.items.map { it.id } }
        assertTrue(ids.contains(FAQ.NO_INTERNET_CONNECTION.name))
    }

    @Test
    fun unknownWordFindsNothing() {
        assertEquals(emptyList<Any>(), results("qqxyzzy"))
    }
}
