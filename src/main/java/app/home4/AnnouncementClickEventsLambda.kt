/*
 * Turns an announcement click into a navigation event: a chat announcement opens its conversation,
 * and any other announcement opens its URL. The send runs in a coroutine on the view model's
 * scope, so invoke returns at once and the work is cancelled along with that scope.
 */
package app.home4

import androidx.lifecycle.viewModelScope
import app.events2.AnnouncementClickedEvent
import com.dorlalin.core.entity.announcement.ChatAnnouncement
import kotlinx.coroutines.launch

class AnnouncementClickEventsLambda(
    private val viewModel: HomeScreenViewModel,
    private val homeAnnouncementClickEvent: AnnouncementClickedEvent
) {
    operator fun invoke() {
        viewModel.viewModelScope.launch {
            val announcement = homeAnnouncementClickEvent.announcement
            if (announcement is ChatAnnouncement) {
                viewModel.refreshChannel.send(
                    HomeScreenViewModel.NavigationEvent.NavigateToChatDetails(announcement.conversationId)
                )
            } else {
                viewModel.refreshChannel.send(
                    HomeScreenViewModel.NavigationEvent.OpenWebPage(announcement.url)
                )
            }
        }
    }
}
