/*
 * Links a JumboDialogFragment's buttons to a ChatDetailsFragment. A positive click closes the
 * dialog and then calls navigateBackOrFinish on the fragment. A negative click does nothing, and
 * onShow keeps the interface's default behaviour.
 */
package app.chat.dialog;

import android.widget.EditText;

import com.dorlalin.ui.chat.ChatDetailsFragment;
import com.dorlalin.ui.dialog.JumboDialogFragment;

public final class ChatDetailsDialogListener implements JumboDialogFragment.Listener {
    public final ChatDetailsFragment chatDetailsFragment;

    public ChatDetailsDialogListener(ChatDetailsFragment chatDetailsFragment) {
        this.chatDetailsFragment = chatDetailsFragment;
    }

    /**
     * The body is empty, so this listener neither dismisses the dialog nor navigates on a negative
     * click.
     */
    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        // The dialog is dismissed before the fragment navigates away.
        jumboDialogFragment.dismiss();
        this.chatDetailsFragment.navigateBackOrFinish();
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
