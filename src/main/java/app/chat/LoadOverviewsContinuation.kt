/*
 * Converts conversations to overviews and stores them through reduceState, which replaces the
 * whole state and clears the loading flag.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.chat.ChatConversation
import app.interactor.execute
import app.chat2.OverviewsLoadedPVS
import kotlinx.coroutines.launch

fun ChatListViewModel.loadOverviews(conversations: List<ChatConversation>) {
    viewModelScope.launch {
        val overviews = getChatOverviewsUseCase.execute(conversations)
        reduceState(OverviewsLoadedPVS(overviews))
    }
}
