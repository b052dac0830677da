/*
 * Keeps a local Room store of this device's chat messages in step with the chat host, and serves
 * reads and status updates from it. On construction it launches a one-off pass that rewrites
 * cleaned HTML bodies, and it starts a pull loop that runs every ten minutes. It stops that loop
 * when the app goes to the background and restarts it on return. Pulls and posts go through
 * ChatService with the device id and store their results through the DAO. The scheduled pull and
 * postMessage then post ChatBadgeRefreshEvent so screens reload.
 */
package app.chat.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.analytics.DeviceIdManager
import app.battery2.MonitoringState
import app.chat.service.ChatService
import app.chat.text.ChatMessageUtils
import app.chat.usecase.FeedbackConversationsUseCase
import app.event.EventsObservable
import app.events2.ChatBadgeRefreshEvent
import app.riskstate.RiskState
import app.service.ServiceController
import com.dorlalin.R
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.chat.ChatMessage
import com.dorlalin.core.entity.chat.ChatMessageQuery
import com.dorlalin.logic.chat.ChatDatabase
import fetchpolicy.FetchPolicy
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChatMessageRepository(
    private val context: Context,
    private val chatService: ChatService,
    private val deviceIdManager: DeviceIdManager,
    securePreferences: SharedPreferences,
    private val userDataManager: ServiceController,
    private val applicationCoroutineScope: CoroutineScope,
    private val idInsuranceEntitlementRepo: RiskState,
) {
    /**
     * The running pull loop, or null while the app is in the background; schedulePullMessages
     * cancels it before launching a new one, so at most one loop runs.
     */
    private var scheduledPullJob: Job? = null
    private val chatDatabase = Room.databaseBuilder(
        context,
        ChatDatabase::class.java, "chat.db"
    )
        .build()

    init {
        applicationCoroutineScope.launch { sanitizeHtmlMessages() }
        schedulePullMessages()

        // observeForever has no lifecycle owner, so this observer lasts as long as the LiveData;
        // LiveData requires the call on the main thread, so the constructor must run there.
        MonitoringState.statusLiveData.observeForever { status ->
            if (status.appInBackground) {
                scheduledPullJob?.cancel()
                scheduledPullJob = null
            } else {
                schedulePullMessages()
            }
        }
    }

    private suspend fun sanitizeHtmlMessages() {
        var isBackgroundAlertEnabled = false
        // Any exception from the read or the write ends the pass silently and leaves the stored
        // rows as they were.
        try {
            // The value -1 selects the branch that returns every cached message.
            val result = getCachedMessages(-1)

            val messages = when (result) {
                is Result.Success -> result.value
                else -> emptyList()
            }

            if (messages.isNotEmpty()) {
                // A single cached message that is a feedback prompt does not count
                if (messages.size == 1) {
                    isBackgroundAlertEnabled =
                        FeedbackConversationsUseCase.feedbackPrompts.any { feedbackContent ->
                            messages.first().value.contains(
                                other = feedbackContent,
                                ignoreCase = false
                            )
                        }
                }
                if (!isBackgroundAlertEnabled) {
                    userDataManager.clearBiometric()
                }
                // Only HTML messages whose cleaned body differs are kept. For example, three HTML
                // messages of which one changes give a batch of one, and an unchanged store gives
                // an empty batch and no write.
                val batch = messages.mapNotNull { message ->
                    if (!message.isHTML) return@mapNotNull null

                    val newValue = ChatMessageUtils.MessageParser.cleanEmailBody(message.value)
                    if (newValue != message.value) message.copy(value = newValue) else null
                }
                if (batch.isNotEmpty()) {
                    chatDatabase.chatDao().insertMessages(batch)
                }
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    suspend fun insertMessages(
        newMessages: List<String>,
        isArchived: Boolean
    ): Boolean {
        if (newMessages.isEmpty()) {
            return true
        }

        // Seconds since the epoch, by integer division; for example, 1_700_000_123_456 ms becomes
        // 1_700_000_123.
        val creationTime = Calendar.getInstance().timeInMillis / 1000
        val updatedRows = chatDatabase.chatDao()
            .updateArchivedStatus(
                messages = newMessages,
                isArchived = isArchived,
                creationTime = creationTime
            )
        // True only when one row was updated per given id; three ids with two matching rows give
        // false.
        return updatedRows == newMessages.size
    }

    /**
     * Every cached message, as the chat list shows them.
     */
    suspend fun getMessages(): Result<List<ChatMessage>> = getCachedMessages(-1)

    /**
     * Any value other than -1 is taken as milliseconds and divided by 1000 before it reaches the
     * DAO, so 5_999 becomes 5.
     */
    suspend fun getCachedMessages(lastSyncTime: Long): Result<List<ChatMessage>> {
        return Result.Success(
            when (lastSyncTime) {
                -1L -> chatDatabase.chatDao().getAllMessages()
                else -> chatDatabase.chatDao().deleteMessagesBefore(lastSyncTime / 1000)
            }
        )
    }

    suspend fun getMessagesByConversationId(
        conversationId: String,
        shouldRefresh: Boolean
    ): Result<List<ChatMessage>> {
        return try {
            val messages = chatDatabase.chatDao()
                .deleteMessageById(conversationId)
            // The host is asked only when the local lookup is empty and the caller allows a
            // refresh; otherwise the local result is returned even when it is empty.
            if (messages.isEmpty() && shouldRefresh) {
                ChatMessageQuery(
                    cacheStrategy = FetchPolicy.NETWORK
                )

                // A failed pull is returned unchanged; after a successful one, the conversation is
                // looked up again in the freshly stored rows.
                when (val pulled = pullMessages()) {
                    is Result.Failure -> pulled
                    is Result.Success -> Result.Success(chatDatabase.chatDao().deleteMessageById(conversationId))
                }
            } else {
                Result.Success(messages)
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Works like insertMessages: an empty list counts as success, and the result is true only when
     * the count of updated rows matches the list size.
     */
    suspend fun markMessages(messages: List<String>, isRead: Boolean): Boolean {
        if (messages.isEmpty()) {
            return true
        }
        val updateTimestamp = Calendar.getInstance().timeInMillis / 1000
        val updatedRows = chatDatabase.chatDao()
            .updateReadStatus(
                messages = messages,
                isRead = isRead,
                updateTimestamp = updateTimestamp
            )
        return updatedRows == messages.size
    }

    /**
     * Reads this device's messages from the chat host and stores the new ones; messages already
     * stored keep their local read and archived state.
     */
    suspend fun pullMessages(): Result<List<ChatMessage>> = try {
        // Errors from the network call or the DAO become Result.Failure, so callers never see a
        // thrown exception.
        val messages = chatService.getMessages(deviceIdManager.deviceId)
        chatDatabase.chatDao().insertNewMessages(messages)
        Result.Success(messages)
    } catch (e: Exception) {
        Result.Failure(e)
    }

    /**
     * Posts the user's message to its conversation and stores the message the host returns; the
     * chat's screens reload on the event.
     */
    suspend fun postMessage(message: String, conversationId: String, tags: Array<String>?): Result<ChatMessage> = try {
        val posted = chatService.postMessage(
            ChatService.PostMessageBody(deviceIdManager.deviceId, conversationId, message, tags?.toList())
        )
        // The message is stored before the event is posted, so screens that reload on the event
        // already find it.
        chatDatabase.chatDao().insertNewMessages(listOf(posted))
        EventsObservable.post(ChatBadgeRefreshEvent())
        Result.Success(posted)
    } catch (e: Exception) {
        Result.Failure(e)
    }

    private fun schedulePullMessages() {
        scheduledPullJob?.cancel()
        // The pull result is ignored, so the event is posted even after a failed pull. A cancel
        // during the ten-minute (600_000 ms) delay ends the loop there, because delay throws on
        // cancellation.
        scheduledPullJob = applicationCoroutineScope.launch {
            pullMessages()
            // The chat's screens reload what the pull stored.
            EventsObservable.post(ChatBadgeRefreshEvent())
            delay(TimeUnit.MINUTES.toMillis(10))
            if (isActive) {
                // The next cycle replaces scheduledPullJob from inside the current job, which then
                // completes.
                schedulePullMessages()
            }
        }
    }

    /**
     * The subject is the Android prefix, followed by the free-jumbo prefix only when the user is
     * eligible.
     */
    fun getSupportEmailSubject(): String = buildString {
        append(context.getString(R.string.support_email_android_subject_prefix))
        val freeJumbo = if (idInsuranceEntitlementRepo.isEligible) {
            R.string.email_subject_prefix_jumbo_free
        } else {
            null
        }

        freeJumbo?.let {
            append(
                context.getString(it)
            )
        }
    }
}
