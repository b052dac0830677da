/*
 * Shows an AnnouncementView as a Material bottom bar that stays until dismissed, slides in, and
 * follows system insets by orientation. A swipe dismissal passes the announcement's uuid to
 * ServiceController.setLanguage. It then either schedules a ViewTaskRunnable after one second,
 * when follow-up announcements remain, or hides the home coordinator that holds the bar. Clicks on
 * the view go to a ClickHandler built with this snackbar.
 */
package app.ui.widgets

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import app.archive4.ClickHandler
import app.chat.text.ViewInsetsApplier
import app.chat.text.ViewTaskRunnable
import app.chat.text.updateViewInsets
import app.service.ServiceController
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.dorlalin.R
import com.dorlalin.ui.widget.AnnouncementView

@SuppressLint("WrongConstant")
class AnnouncementSnackbar(
    val parent: ViewGroup,
    val view: AnnouncementView,
    val userDataManager: ServiceController
) : BaseTransientBottomBar<AnnouncementSnackbar>(parent, view, view) {

    init {
        getView().setBackgroundResource(R.drawable.bg_announcement_snackbar)
        getView().setPadding(0, 0, 0, 0)
        // LENGTH_INDEFINITE keeps the bar on screen until code or a swipe dismisses it.
        setDuration(LENGTH_INDEFINITE)
        animationMode = ANIMATION_MODE_SLIDE
        addCallback(object : BaseCallback<AnnouncementSnackbar>() {
            override fun onDismissed(v: AnnouncementSnackbar, event: Int) {
                // Only a swipe counts here; timeouts, action taps and dismissals made in code
                // leave the announcement state unchanged.
                if (event == DISMISS_EVENT_SWIPE) {
                    userDataManager.setLanguage(view.announcement.uuid)
                    showFollowUpOrHide()
                }
            }
        })
        view.setOnClickListener(ClickHandler(this, 11))

        // Applies SnackbarInsetsConfig, so the inset rules follow the current orientation.
        getView().updateViewInsets(SnackbarInsetsConfig)
    }

    fun showFollowUpOrHide() {
        // True only when there is at least one follow-up; a null list counts as none.
        val showFollowUpSnackbar = !view.followUpAnnouncements.isNullOrEmpty()
        if (showFollowUpSnackbar) {
            // handler is null while the parent is detached, and then nothing is scheduled;
            // otherwise ViewTaskRunnable runs after 1000 ms.
            parent.handler?.postDelayed(ViewTaskRunnable(this, 1), 1000)
        } else if (parent.id == R.id.home_snackbar_coordinator_layout) {
            parent.visibility = View.GONE
        }
    }

    /**
     * Landscape uses LandscapeInsetsConfig and portrait uses PortraitInsetsConfig.
     */
    object SnackbarInsetsConfig : (ViewInsetsApplier) -> Unit {
        override fun invoke(p1: ViewInsetsApplier) {
            p1.landscape(LandscapeInsetsConfig)
            p1.portrait(PortraitInsetsConfig)
        }
    }

    companion object {
        const val ANIMATION_MODE_SLIDE = 0
    }
}
