/*
 * Dialog listener that dismisses the JumboDialogFragment on the positive button, does nothing on
 * the negative button, and leaves onShow to the interface's default behaviour.
 */
package app.ui.dialog;

import android.widget.EditText;

import com.dorlalin.ui.dialog.JumboDialogFragment;

public final class DefaultDialogListener implements JumboDialogFragment.Listener {
    @Override
    public void onNegativeClick(JumboDialogFragment fragment) {
    }

    @Override
    public void onPositiveClick(JumboDialogFragment fragment) {
        fragment.dismiss();
    }

    @Override
    public void onShow(JumboDialogFragment fragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(fragment, editText);
    }
}
