package app.briefing3

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.test.core.app.ApplicationProvider
import app.analytics.DeviceIdManager
import app.chat.repository.ChatMessageRepository
import app.chat.service.ChatService
import app.chat.usecase.PostChatMessageUseCase
import app.service.ServiceController
import app.riskstate.RiskState
import com.dorlalin.core.entity.chat.ChatMessage
import com.dorlalin.R
import com.dorlalin.core.entity.chat.Sender
import com.dorlalin.ui.weeklybriefing.BriefingSurveyReasonFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.quiet

// Survey: the reason the user types goes to support chat as a message.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class BriefingSurveyReasonTest {

    /** The chat host's part: it keeps what is posted. */
    private class Host : ChatService {
        val messages = mutableListOf<ChatMessage>()
        override suspend fun getMessages(deviceId: String): List<ChatMessage> = messages
        override suspend fun postMessage(message: ChatService.PostMessageBody): ChatMessage =
            ChatMessage(id = "m${messages.size + 1}", sender = Sender(deviceId = message.deviceId),
                conversationId = message.conversationId, value = message.value,
                createdAt = 1_700_000_000L, isFromUser = true).also { messages += it }
    }

    @Test
    fun theSurveyReasonIsPostedToSupportChat() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val host = Host()
        val scope = CoroutineScope(Job())
        val deviceIds = object : DeviceIdManager {
            override val deviceId = "device-1"
            override fun setDeviceId(deviceId: String) {}
            override fun getFirstSeenTime() = 0L
        }
        val repository = ChatMessageRepository(context, host, deviceIds, context.getSharedPreferences("survey_test", 0),
            quiet<ServiceController>(), scope, quiet<RiskState>())
        val viewModel = BriefingSurveyReasonViewModel(PostChatMessageUseCase(context, repository, quiet<RiskState>()))
        viewModel.initState(null)

        SubmitReasonContinuation(viewModel, "Too many notifications")(scope)

        assertEquals(listOf("Too many notifications"), host.messages.map { it.value })
        assertEquals(BriefingSurveyReasonViewModel.SurveyReasonEvent.ReasonSubmitted(true), viewModel.eventChannel.receive())
        assertFalse(viewModel.currentViewState().submittingReason)
        scope.coroutineContext[Job]!!.cancel()
    }

    /** The survey's "other" answer (to_other_reason) opens the briefing's own reason screen. */
    @Test
    fun theSurveysOtherAnswerOpensTheBriefingsReasonScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val fragments = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val navigators = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(context, fragments, 0))
            addNavigator(DialogFragmentNavigator(context, fragments))
        }
        val graph = NavInflater(context, navigators).inflate(R.navigation.app_graph)

        val reasonScreen = graph.findNode(graph.getAction(R.id.to_other_reason)!!.destinationId) as FragmentNavigator.Destination
        assertEquals(BriefingSurveyReasonFragment::class.java.name, reasonScreen.className)
    }
}
