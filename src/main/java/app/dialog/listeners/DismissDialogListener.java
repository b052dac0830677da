/*
 * Closes a JumboDialogFragment whichever button is pressed. Both click callbacks only call dismiss
 * on the dialog they receive, and onShow keeps the Listener interface's default behaviour.
 */
package app.dialog.listeners;

import android.widget.EditText;

import com.dorlalin.ui.dialog.JumboDialogFragment;

public final class DismissDialogListener implements JumboDialogFragment.Listener {
    @Override // com.dorlalin.ui.dialog.JumboDialogFragment.Listener
    public final void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
    }

    @Override // com.dorlalin.ui.dialog.JumboDialogFragment.Listener
    public final void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
    }

    @Override // com.dorlalin.ui.dialog.JumboDialogFragment.Listener
    public final void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        // Calls the interface default explicitly, so any change to that default also applies here.
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
