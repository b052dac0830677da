/*
 * Runs the confirm callback and then dismisses on the positive button; the negative button only
 * dismisses.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;


public final class ConfirmAndDismissListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;

    public ConfirmAndDismissListener(kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // There is no null check, so onConfirm must be non-null, and if it throws, dismiss is
        // never reached.
        onConfirm.invoke();
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onShow(final JumboDialogFragment dialog, final EditText editText) {
        JumboDialogFragment.Listener.super.onShow(dialog, editText);
    }
}
