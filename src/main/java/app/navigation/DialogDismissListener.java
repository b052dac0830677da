/*
 * Dialog listener that closes the dialog on a positive click, ignores a negative click and hands
 * onShow to the interface's default body.
 */
package app.navigation;

import android.widget.EditText;

import com.dorlalin.ui.dialog.JumboDialogFragment;

public final class DialogDismissListener implements JumboDialogFragment.Listener {
    @Override
    public void onPositiveClick(JumboDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(JumboDialogFragment dialog) {
    }

    @Override
    public void onShow(JumboDialogFragment dialog, EditText text) {
        // DefaultImpls is how Java reaches a Kotlin interface's default method body, so onShow
        // keeps the shared default behavior.
        JumboDialogFragment.Listener.DefaultImpls.onShow(this, dialog, text);
    }
}
