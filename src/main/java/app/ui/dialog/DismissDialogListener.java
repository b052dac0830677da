/*
 * JumboDialogFragment listener whose positive click dismisses the dialog. Negative clicks are
 * ignored, and onShow simply delegates to the Listener interface's default implementation.
 */
package app.ui.dialog;

import android.widget.EditText;

import com.dorlalin.ui.dialog.JumboDialogFragment;

public final class DismissDialogListener implements JumboDialogFragment.Listener {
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
