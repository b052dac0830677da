/*
 * Maps the positive button to a ShowSetupLambda and the negative button to a
 * LaunchSetupFlowLambda, each optional and run before the dialog is dismissed.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;

import app.vault.actions.LaunchSetupFlowLambda;
import app.vault.actions.ShowSetupLambda;

public final class DualActionListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> firstAction;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> secondAction;

    public DualActionListener(
        final @Nullable ShowSetupLambda firstAction,
        final @Nullable LaunchSetupFlowLambda secondAction
    ) {
        // Both actions may be null; the matching button then only dismisses.
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // The action runs before dismiss, so if it throws, the dialog is not dismissed.
        if (firstAction != null) {
            firstAction.invoke();
        }
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
        // The negative button runs the second action, not the first.
        if (secondAction != null) {
            secondAction.invoke();
        }
        dialog.dismiss();
    }

    @Override
    public void onShow(final JumboDialogFragment dialog, final EditText editText) {
        JumboDialogFragment.Listener.super.onShow(dialog, editText);
    }
}
