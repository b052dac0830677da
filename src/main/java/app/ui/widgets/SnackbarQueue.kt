/*
 * Shows ShowMessageEvent messages as white Material snackbars on the activity's app_content view
 * and tracks events that have not been shown yet. Each event is added to pendingEvents once and
 * removed only after its snackbar is shown; while the activity is finishing, the event stays in
 * the list.
 */
package app.ui.widgets

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.events2.ShowMessageEvent
import com.google.android.material.snackbar.Snackbar
import com.dorlalin.AppActivity
import com.dorlalin.R

class SnackbarQueue {

    @JvmField val pendingEvents = mutableListOf<ShowMessageEvent>()

    fun show(event: ShowMessageEvent, activity: AppActivity) {
        // Duplicates are detected with equals, so showing the same event twice keeps a single
        // entry.
        if (event !in pendingEvents) pendingEvents.add(event)
        val container = activity.findViewById<View>(R.id.app_content)
        // app_content must exist in the activity; a null lookup throws here.
        if (container.isVisible.not()) {
            container.isVisible = true
        }
        // event.priority is passed as the snackbar duration.
        val snackbar = Snackbar.make(container, event.message, event.priority).apply {
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            view.findViewById<TextView>(R.id.snackbar_text).apply {
                // Allows up to five lines of text instead of the library default.
                maxLines = 5
            }
            setTextColor(ContextCompat.getColor(activity, R.color.twilight))
            setActionTextColor(ContextCompat.getColor(activity, R.color.blue_medium))
            // An action button appears only when the event has a callback, and its label falls
            // back to the dialog okay label when title is null.
            event.callback?.let {
                setAction(event.title ?: activity.getString(R.string.dialog_okay_label)) { _ ->
                    it()
                }
            }
        }
        // Skipped while the activity is finishing, so the event stays pending.
        if (activity.isFinishing.not()) {
            snackbar.show()
            pendingEvents.remove(event)
        }
    }
}
