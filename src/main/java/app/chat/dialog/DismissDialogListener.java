/*
 * Dialog listener whose only action is to dismiss the dialog on a positive click; a negative click
 * is ignored and onShow uses the interface default.
 */
package app.chat.dialog;

import android.widget.EditText;

import com.dorlalin.ui.dialog.JumboDialogFragment;

public final class DismissDialogListener implements JumboDialogFragment.Listener {
    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
