package app.faq2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.DeviceIdManager
import app.chat.repository.ChatMessageRepository
import app.chat.service.ChatService
import app.faq.FaqRepository
import app.riskstate.RiskState
import app.service.ServiceController
import com.dorlalin.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

/** The FAQ web page's buttons e-mail support with the FAQ trail, or open a new chat. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class FaqSupportViewModelTest {

    private inline fun <reified T> noOp(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as T

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val scope = CoroutineScope(Job())
    private val faqRepository = FaqRepository()
    private val viewModel = FaqViewModel(
        context, faqRepository,
        ChatMessageRepository(
            context, noOp<ChatService>(), noOp<DeviceIdManager>(), context.getSharedPreferences("chat_test", 0),
            noOp<ServiceController>(), scope, noOp<RiskState>()
        )
    )

    @After
    fun tearDown() {
        scope.coroutineContext[Job]!!.cancel()
    }

    /** Runs the main looper until the view model has sent its next event. */
    private fun nextEvent(): FaqViewModel.FaqViewModelEvent {
        val event = scope.async(Dispatchers.Unconfined) { viewModel.events.first() }
        repeat(500) {
            if (event.isCompleted) return runBlocking { event.await() }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("no event")
    }

    @Test
    fun emailButtonWritesToSupportWithTheTopicsVisited() {
        faqRepository.trailTags.add("networkConnection")
        viewModel.onEmailClicked()
        val event = nextEvent() as FaqViewModel.FaqViewModelEvent.SendSupportEmailEvent
        assertEquals(context.getString(R.string.jumbo_support_email_address), event.emailAddress)
        assertTrue(event.body.toString().contains("networkConnection"))
    }

    @Test
    fun chatButtonOpensANewConversation() {
        viewModel.onChatClicked()
        val event = nextEvent() as FaqViewModel.FaqViewModelEvent.ShowChatEvent
        assertTrue(event.newConversation && event.conversationId.isNotEmpty())
    }
}
