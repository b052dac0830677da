/*
 * Dismisses the dialog on either button and only then runs the matching callback if one is set, so
 * each callback fires after dismissal has been requested.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;

/**
 * {@link JumboDialogFragment.Listener} implementation that will conditionally execute callbacks to handle input events
 * if they are provided.
 */
public final class CancelConfirmListener implements JumboDialogFragment.Listener {

    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancel;
    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;

    public CancelConfirmListener(final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        this.onConfirm = onConfirm;
        // The only constructor sets onCancel to null, so onNegativeClick does nothing beyond
        // dismissing.
        this.onCancel = null;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // Dismissal comes first, so a callback that throws still leaves the dialog dismissed.
        dialog.dismiss();
        if (onConfirm != null) {
            onConfirm.invoke();
        }
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
        dialog.dismiss();
        if (onCancel != null) {
            onCancel.invoke();
        }
    }

    @Override
    public void onShow(final JumboDialogFragment dialog, final EditText editText) {
        JumboDialogFragment.Listener.super.onShow(dialog, editText);
    }
}
