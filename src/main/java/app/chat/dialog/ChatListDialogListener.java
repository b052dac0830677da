/*
 * Links a JumboDialogFragment's buttons to a ChatListFragment. A positive click dismisses the
 * dialog and then calls navigateBack on the fragment. A negative click does nothing, and onShow
 * keeps the interface's default.
 */
package app.chat.dialog;

import android.widget.EditText;

import com.dorlalin.ui.chat.ChatListFragment;
import com.dorlalin.ui.dialog.JumboDialogFragment;

public final class ChatListDialogListener implements JumboDialogFragment.Listener {
    public final ChatListFragment chatListFragment;

    public ChatListDialogListener(ChatListFragment chatListFragment) {
        this.chatListFragment = chatListFragment;
    }

    /**
     * The body is empty, so a negative click leaves both the dialog and the screen as they are.
     */
    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        this.chatListFragment.navigateBack();
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
