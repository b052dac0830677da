/*
 * Listener for a JumboDialogFragment that closes it when the positive button is tapped, ignores
 * the negative button, and keeps the interface's default onShow.
 */
package app.ui.navigation;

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
