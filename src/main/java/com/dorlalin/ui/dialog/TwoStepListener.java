/*
 * Runs a LoadViewModelOnStart action on the positive button and a RetryConnectivityAction on the
 * negative button, each optional and each run before the dialog is dismissed.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;

import app.activity2.LoadViewModelOnStart;
import app.activity2.RetryConnectivityAction;

public final class TwoStepListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> firstAction;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> secondAction;

    public TwoStepListener(
        final @Nullable LoadViewModelOnStart firstAction,
        final @Nullable RetryConnectivityAction secondAction
    ) {
        // Either action may be null, and the matching button then only dismisses.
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
        // The negative button runs the retry action rather than the first one.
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
