/*
 * Runs the DisableMonitoring action on the positive button and the EnableMonitoring action on the
 * negative button, each before dismissing.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import app.navigation2.DisableMonitoring;
import app.navigation2.EnableMonitoring;

public final class TwoActionListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> firstAction;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> secondAction;

    public TwoActionListener(
        final DisableMonitoring firstAction,
        final EnableMonitoring secondAction
    ) {
        // Neither action is null-checked, so both must be non-null.
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // If the action throws, dismiss is not reached and the dialog stays shown.
        firstAction.invoke();
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
        // The negative button runs the second action, the EnableMonitoring one.
        secondAction.invoke();
        dialog.dismiss();
    }

    @Override
    public void onShow(final JumboDialogFragment dialog, final EditText editText) {
        JumboDialogFragment.Listener.super.onShow(dialog, editText);
    }
}
