/*
 * Serves as one click listener for many screens: the integer kind picks a branch in onClick, and
 * target is cast to the type that branch expects. Most branches pop the back stack or navigate
 * away. The others forward the click to a listener, start a view-model coroutine, handle an
 * announcement snackbar or rewind a video. A target that does not match its kind throws
 * ClassCastException when clicked, not when the handler is constructed.
 */
package app.archive4

import android.view.View
import androidx.lifecycle.viewModelScope
import app.cards3.ListCardAdapter
import app.event.EventsObservable
import app.events2.AnnouncementClickedEvent
import app.faq2.FaqViewModel
import app.nav.popBackStackWithResultRoot
import app.ui.widgets.AnnouncementSnackbar
import chat.ChatHeaderAdapter
import com.dorlalin.ui.archive.ArchiveDeleteQuestionFragment
import com.dorlalin.ui.archive.ArchiveSelectStorageFragment
import com.dorlalin.ui.boosters.TorriNixBoosterFragment
import com.dorlalin.ui.chat.ChatDetailsFragment
import com.dorlalin.ui.chat.DraftMessageFragment
import com.dorlalin.ui.soltaVel.IdentitySupportFragment
import com.dorlalin.ui.protect.ServicesFragment
import com.dorlalin.ui.webview.FAQWebViewFragment
import com.dorlalin.ui.webview.WebViewFragment
import com.dorlalin.ui.widget.VideoPlayerView
import kotlinx.coroutines.launch

/**
 * Consolidated view.OnClickListener implementation; [kind] selects the action run on [target].
 */
internal class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds 0 through 12 map to fixed branches; any other value, negatives included, takes the
        // else branch and needs a PlayerControls target.
        when (kind) {
            0 -> {
                (target as ArchiveDeleteQuestionFragment).popBackStackWithResultRoot()
            }
            1 -> {
                (target as ArchiveSelectStorageFragment).popBackStackWithResultRoot()
            }
            2 -> {
                (target as TorriNixBoosterFragment).popBackStackWithResultRoot(inclusive = true)
            }
            3 -> {
                (target as ChatDetailsFragment).navigateBackOrFinish()
            }
            4 -> {
                (target as DraftMessageFragment).navigateAway(null)
            }
            5 -> {
                (target as ChatHeaderAdapter).listener.onHeaderClicked()
            }
            6 -> {
                (target as IdentitySupportFragment).popBackStackWithResultRoot()
            }
            7 -> {
                val holder = target as ListCardAdapter.CardTextAdapter
                // Nothing happens when clickListener is null.
                holder.clickListener?.onCardItemClicked(holder.listCardItem)
            }
            8 -> {
                (target as ServicesFragment).popBackStackWithResultRoot()
            }
            9 -> {
                val fragment = target as FAQWebViewFragment
                val viewModel = fragment.viewModel as FaqViewModel
                // Runs onChatClicked inside viewModelScope, so the call is cancelled if the view
                // model is cleared before it finishes.
                viewModel.viewModelScope.launch { viewModel.onChatClicked() }
            }
            10 -> {
                (target as WebViewFragment).popBackStackWithResultRoot()
            }
            11 -> {
                val snackbar = target as AnnouncementSnackbar
                val announcementView = snackbar.view
                // The click event is posted first, then the announcement's uuid goes to
                // userDataManager.setLanguage, and only then is the snackbar dismissed.
                EventsObservable.post(AnnouncementClickedEvent(announcementView.announcement))
                val uuid = announcementView.announcement.uuid
                snackbar.userDataManager.setLanguage(uuid)
                snackbar.dismiss()
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as () -> Unit
                listener()
            }
            else -> {
                val controls = target as VideoPlayerView.PlayerControls
                // Without a media player the click does nothing.
                if (controls.mediaPlayer != null) {
                    // Rewind by 10 seconds, not before the start.
                    var position = controls.videoView.currentPosition - 10000
                    // Example: at position 4000 the target is -6000, which is clamped to 0; at
                    // 25000 it becomes 15000.
                    if (position < 0) {
                        position = 0
                    }
                    controls.videoView.seekTo(position)
                    controls.updatePlayButton(false)
                    controls.updateProgress(null, null)
                }
            }
        }
    }
}
