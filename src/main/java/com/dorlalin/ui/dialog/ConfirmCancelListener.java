/*
 * Both button handlers dismiss first and then run the matching callback when it is present, so no
 * callback runs while the dialog is still shown.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;

/**
 * {@link JumboDialogFragment.Listener} implementation that will conditionally execute callbacks to handle input events
 * if they are provided.
 */
public final class ConfirmCancelListener implements JumboDialogFragment.Listener {

    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancel;

    public ConfirmCancelListener(final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        this.onConfirm = onConfirm;
        // The only constructor leaves onCancel null, so the negative button has no effect beyond
        // dismissing.
        this.onCancel = null;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // Because dismissal is requested before the callback, an exception from onConfirm cannot
        // keep the dialog open.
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
