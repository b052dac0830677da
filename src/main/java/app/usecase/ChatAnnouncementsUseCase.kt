/*
 * Exposes a flow source over category screen events that takes no input state and whose action
 * body sends nothing to the collector. Whatever collects it receives no cards from this source.
 */
package app.usecase

import android.content.Context
import app.alerts.AlertsPolicy
import app.announcements.AnnouncementsService
import app.pvs.loading.ScopedFlowSource
import app.chat.usecase.ChatOverviewUseCase
import app.chat.usecase.FeedbackConversationsUseCase
import app.chat.usecase.FetchChatMessagesUseCase
import app.category.CategoryScreenEvent
import app.interactor.UseCase
import app.service.ServiceController
import kotlinx.coroutines.flow.FlowCollector

/**
 * The state type is UseCase.None, so performAction gets no input of its own, and events can only
 * leave through the collector.
 */
class ChatAnnouncementsUseCase(
    private val announcementsService: AnnouncementsService,
    contentAccessManager: AlertsPolicy,
    private val userDataManager: ServiceController,
    context: Context,

    getChatMessagesUseCase: FetchChatMessagesUseCase,
    getChatConversationsUseCase: FeedbackConversationsUseCase,
    getChatOverviewsUseCase: ChatOverviewUseCase
) : ScopedFlowSource<UseCase.None, CategoryScreenEvent>()
{
    override suspend fun performAction(state: UseCase.None, collector: FlowCollector<CategoryScreenEvent>) {
        // Emits nothing.
    }
}
