/*
 * The positive button calls the optional confirm callback and then dismisses, while the negative
 * handler is left with no effect at all.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;

/**
 * {@link JumboDialogFragment.Listener} that takes only a confirm callback, dismissing the dialog unconditionally.
 */
public final class ConfirmListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;

    public ConfirmListener(final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // A null callback is skipped, so the positive button always reaches dismiss.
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
