/*
 * Runs an optional confirm callback and then dismisses on the positive button, while the negative
 * handler neither runs a callback nor dismisses.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;

/**
 * {@link JumboDialogFragment.Listener} that takes only a positive button callback.
 */
public final class AcceptListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;

    public AcceptListener(final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // A null callback is skipped, and the dialog is still dismissed.
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
    }

    @Override
    public void onShow(final JumboDialogFragment dialog, final EditText editText) {
        JumboDialogFragment.Listener.super.onShow(dialog, editText);
    }
}
