/*
 * One click listener serves several widgets: the action code given to the constructor picks a
 * branch in onClick, which casts target and payload to the types that branch expects and forwards
 * the click to an adapter listener, a dialog, a callback or the video player. Because target and
 * payload are typed Any, whoever builds the listener must pair each action code with the matching
 * objects, and a wrong pairing shows up as a ClassCastException only when the view is clicked.
 * ChatMessageAdapter, for example, builds one per link button with ACTION_OPEN_CHAT_LINK, itself
 * and the DeepLinkBlock.
 */
package chat

import android.view.View
import app.cards3.BasicCardAdapter
import app.cards3.ButtonCardAdapter
import app.selnovel.items.RecommendationCheckupAdapter
import app.selnovel.items.ServiceOptionDelegate
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.dorlalin.R
import com.dorlalin.core.entity.chat.DeepLinkBlock
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.item.ButtonCardItem
import com.dorlalin.core.entity.selnovel.CheckupServiceOptionModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.settings.SettingItem
import com.dorlalin.ui.dialog.EnterEmailDialogFragment
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.widget.VideoPlayerView
import java.util.Locale
import settings.SettingItemHandler
import app.chat.text.isEmail

/**
 * In most branches target is the owner whose listener receives the call and payload is the item it
 * is told about. Some branches use the pair differently: a text field with its dialog, a Triple
 * with its bottom sheet, and an undo lambda with its Snackbar.
 */
class ActionClickListener(
        val action: Int,
        val target: Any,
        val payload: Any) : View.OnClickListener
{

    // The constants are plain Ints matched by the when in onClick, so their values only need to
    // stay distinct from one another.
    companion object
    {
        const val ACTION_OPEN_CHAT_LINK = 0

        const val ACTION_DISMISS_ENTER_EMAIL_DIALOG = 1

        const val ACTION_DISMISS_JUMBO_BOTTOM_SHEET = 2

        const val ACTION_REQUEST_BASIC_CARD_RIGHT_BUTTON_CLICK = 3

        const val ACTION_REQUEST_BUTTON_CARD_ITEM_CLICK = 4

        const val ACTION_REQUEST_RECOMMENDATION_QUICK_LINK_CLICK = 5

        const val ACTION_REQUEST_SERVICE_OPTION_CLICK = 6

        const val ACTION_REQUEST_SETTING_FLIP = 7

        const val ACTION_DISMISS_SNACKBAR_WITH_UNDO_ACTION = 8

        // This value is not named in the when: the else branch handles it, together with any code
        // not listed above.
        const val ACTION_REQUEST_VIDEO_PLAY_PAUSE = 9
    }


    override fun onClick(v: View) {
        when (action) {
            ACTION_OPEN_CHAT_LINK -> {
                val chatMessageAdapter = target as ChatMessageAdapter
                val deepLinkBlock = payload as DeepLinkBlock

                // Only the link string reaches the listener; the block's label plays no part in
                // the click.
                chatMessageAdapter.listener.onLinkClicked(deepLinkBlock.link)
            }
            ACTION_DISMISS_ENTER_EMAIL_DIALOG -> {
                val editText = target as TextInputEditText
                val fragment = payload as EnterEmailDialogFragment

                // Lowercasing with Locale.ROOT keeps the result the same on every device locale
                // before the isEmail check runs.
                val enteredEmail = editText.text.toString().lowercase(Locale.ROOT)
                if (enteredEmail.isEmail()) {
                    // The dialog is dismissed before the callback gets the address. On invalid
                    // input the dialog stays open and the error appears on the field instead.
                    fragment.alertDialog.dismiss()
                    fragment.callback.onEmailEntered(enteredEmail)
                }
                else {
                    editText.error = fragment.getString(R.string.invalid_email_error)
                }
            }
            ACTION_DISMISS_JUMBO_BOTTOM_SHEET -> {
                // Only the third element of the Triple is used, and it must be a function that
                // takes the fragment, because the cast below is not checked.
                val option = target as Triple<*, *, *>
                val fragment = payload as JumboBottomSheetFragment

                (option.third as (JumboBottomSheetFragment) -> Unit).invoke(fragment)
            }
            ACTION_REQUEST_BASIC_CARD_RIGHT_BUTTON_CLICK -> {
                val adapter = target as BasicCardAdapter
                val item = payload as BasicCardItem

                // When the adapter has no clickListener set, the click is ignored.
                adapter.clickListener?.onCardRightButtonClicked(item)
            }
            ACTION_REQUEST_BUTTON_CARD_ITEM_CLICK -> {
                val adapter = target as ButtonCardAdapter
                val item = payload as ButtonCardItem

                adapter.clickListener?.onCardItemClicked(item)
            }
            ACTION_REQUEST_RECOMMENDATION_QUICK_LINK_CLICK -> {
                val adapter = target as RecommendationCheckupAdapter
                val type = payload as RecommendationType

                // The source passed along is always ConnectedServiceFromView.AUDIT, whatever the
                // recommendation type.
                adapter.listener.onConfirm(type, ConnectedServiceFromView.AUDIT)
            }
            ACTION_REQUEST_SERVICE_OPTION_CLICK -> {
                val adapter = target as ServiceOptionDelegate
                val model = payload as CheckupServiceOptionModel

                adapter.listener.onRowClick(model)
            }
            ACTION_REQUEST_SETTING_FLIP -> {
                val adapter = target as SettingItemHandler
                val model = payload as SettingItem

                adapter.listener.onSettingClicked(model)
            }
            ACTION_DISMISS_SNACKBAR_WITH_UNDO_ACTION -> {
                val undoAction = target as () -> Unit
                val snackbar = payload as Snackbar

                // The undo action runs before the Snackbar is dismissed.
                undoAction.invoke()
                snackbar.dismiss()
            }
            else -> {
                val view = target as VideoPlayerView
                val controls = payload as VideoPlayerView.PlayerControls

                // The pause path updates the view's own controls and returns early. The reset
                // steps after this if run only after play() has been called.
                if (view.videoView.isPlaying) {
                    if (view.videoView.isPlaying) {
                        view.videoView.pause()
                        view.controls.updatePlayButton(false)
                        view.controls.setUpdating(false)
                        return
                    }
                } else {
                    view.play()
                }

                // Hide play icon
                controls.updatePlayButton(false)
                // After playback starts, the controls passed as payload are hidden, their progress
                // is cleared and updating is turned on.
                controls.showControls(false)
                controls.updateProgress(null, null)
                controls.setUpdating(true)
            }
        }
    }
}
