/*
 * Runs the optional confirm callback on the positive button and the optional cancel callback on
 * the negative button, each before the dialog is dismissed.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;


public final class SwappedActionListener implements JumboDialogFragment.Listener {

    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancel;
    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;

    public SwappedActionListener(
        final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancel,
        final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm
    ) {
        // Arguments arrive cancel first and confirm second.
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // The callback runs before dismiss, so if it throws, the dialog stays shown.
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
        // A null cancel callback leaves only the dismissal.
        if (onCancel != null) {
            onCancel.invoke();
        }
        dialog.dismiss();
    }

    @Override
    public void onShow(final JumboDialogFragment dialog, final EditText editText) {
        JumboDialogFragment.Listener.super.onShow(dialog, editText);
    }
}
