/*
 * Dialog listener that dismisses the dialog on a positive click, does nothing on a negative click,
 * and hands onShow to the interface's shared default behaviour.
 */
package app.dalnenix;

import android.widget.EditText;

import com.dorlalin.ui.dialog.JumboDialogFragment;

public final class JumboDialogListener implements JumboDialogFragment.Listener {
    @Override
    public final void onPositiveClick(JumboDialogFragment obj) {
        obj.dismiss();
    }

    @Override
    public final void onNegativeClick(JumboDialogFragment obj) {
    }

    @Override
    public final void onShow(JumboDialogFragment obj, EditText editText) {
        // Forwards this listener, the dialog and its text field unchanged to the interface's
        // default onShow body.
        JumboDialogFragment.Listener.DefaultImpls.onShow(this, obj, editText);
    }
}
