/*
 * Behaves the same as DialogDismissListener: a positive click dismisses the dialog, a negative
 * click does nothing, and onShow falls through to the interface default.
 */
package app.navigation;

import android.widget.EditText;

import com.dorlalin.ui.dialog.JumboDialogFragment;

public final class DialogDismissListenerB implements JumboDialogFragment.Listener {

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
    }

    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {

    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText text) {
        // Calling through DefaultImpls with this is the Java route to the Kotlin interface's
        // default onShow.
        JumboDialogFragment.Listener.DefaultImpls.onShow(this, jumboDialogFragment, text);
    }
}
