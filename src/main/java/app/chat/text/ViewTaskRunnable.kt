/*
 * Runs one of three UI tasks, chosen by kind, on a payload that must have that kind's type. Kind 0
 * shows the keyboard for an EditText and moves the cursor to the end. Kind 1 opens a new
 * announcement snackbar from the follow-ups of the given one. Other kinds hide a video player's
 * controls. Casts for kinds 0 and 2 sit outside any try, so a wrong payload type throws.
 */
package app.chat.text

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.widgets.AnnouncementSnackbar
import com.dorlalin.R
import com.dorlalin.ui.widget.AnnouncementView
import com.dorlalin.ui.widget.VideoPlayerView

// kind 0 shows the soft keyboard, 1 shows follow-up announcements, anything else hides the player controls
class ViewTaskRunnable(
    private val payload: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val editText = payload as EditText
                val context = editText.context
                // The keyboard is shown only when the EditText's context is an Activity, because
                // the window comes from it.
                if (context is Activity) {
                    val window = context.window
                    val controller = WindowInsetsControllerCompat(window, editText)
                    controller.show(WindowInsetsCompat.Type.ime())
                }
                // The cursor moves to the end whether or not the keyboard was shown, e.g. "hello"
                // gets selection 5.
                editText.setSelection(editText.text.length)
            }
            1 -> {
                val snackbar = payload as AnnouncementSnackbar
                try {
                    val coordinator = snackbar.parent
                    // The !! throws when there are no follow-ups, and the catch below then ends
                    // the task quietly.
                    val announcements = snackbar.view.followUpAnnouncements!!
                    val userData = snackbar.userDataManager
                    // Any parent other than the home snackbar coordinator throws here, and the
                    // catch ends the task without showing anything.
                    if (coordinator.id != R.id.home_snackbar_coordinator_layout) {
                        throw IllegalArgumentException("View must be the Activity's R.id.home_fragment_coordinator_layout CoordinatorLayout!")
                    }
                    coordinator.visibility = View.VISIBLE
                    val inflater = LayoutInflater.from(coordinator.context)
                    // The layout is inflated with the coordinator for its layout params but not
                    // attached, and the view is then given to the new snackbar.
                    val inflated = inflater.inflate(R.layout.view_announcement_snackbar, coordinator, false) as AnnouncementView
                    inflated.setAnnouncements(announcements.toMutableList())
                    // The new snackbar reuses the old one's parent and user data manager.
                    val snackbar2 = AnnouncementSnackbar(coordinator, inflated, userData)
                    snackbar2.show()
                } catch (e: Exception) {
                }
            }
            else -> {
                val controls = payload as VideoPlayerView.PlayerControls
                controls.rootView.setVisibility(View.GONE)
            }
        }
    }
}
