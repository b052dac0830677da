/*
 * Dismisses the dialog on either button before running the matching optional callback, so
 * callbacks always run after dismissal has been requested.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;


public final class DismissConfirmListener implements JumboDialogFragment.Listener {

    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancel;

    public DismissConfirmListener(final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        this.onConfirm = onConfirm;
        // The only constructor sets onCancel to null, so onNegativeClick only dismisses.
        this.onCancel = null;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // Dismissing first means a throwing onConfirm still leaves the dialog dismissed.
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
