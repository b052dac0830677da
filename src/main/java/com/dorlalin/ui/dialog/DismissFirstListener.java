/*
 * The positive button dismisses and then runs the stored action if present; the negative handler
 * does nothing.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;

import app.restoration.steps.AlertDismissedHandler;

public final class DismissFirstListener implements JumboDialogFragment.Listener {

    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onAction;

    public DismissFirstListener(AlertDismissedHandler onAction) {
        // Takes an AlertDismissedHandler, which the assignment shows is a Function0 returning
        // Unit.
        this.onAction = onAction;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // The action runs only after dismissal has been requested.
        dialog.dismiss();
        if (onAction != null) {
            onAction.invoke();
        }
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
    }

    @Override
    public void onShow(final JumboDialogFragment dialog, final EditText editText) {
        JumboDialogFragment.Listener.super.onShow(dialog, editText);
    }
}
