/*
 * Dialog listener where only the positive button dismisses; the negative button is ignored and
 * onShow keeps its default.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class DismissOnlyListener implements JumboDialogFragment.Listener {
    /**
     * Empty body, so a negative click leaves the dialog open.
     */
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
