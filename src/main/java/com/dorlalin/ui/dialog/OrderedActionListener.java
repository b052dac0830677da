/*
 * Dismisses on either button and then runs one optional action, with the positive button running
 * secondAction and the negative button running firstAction.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;

public final class OrderedActionListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> firstAction;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> secondAction;

    public OrderedActionListener(
        final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> firstAction,
        final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> secondAction
    ) {
        // Constructor order is negative-button action first and positive-button action second.
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // Positive runs secondAction, after dismissal has been requested.
        dialog.dismiss();
        if (secondAction != null) {
            secondAction.invoke();
        }
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
        dialog.dismiss();
        // Negative runs firstAction; a null action leaves only the dismissal.
        if (firstAction != null) {
            firstAction.invoke();
        }
    }

    @Override
    public void onShow(final JumboDialogFragment dialog, final EditText editText) {
        JumboDialogFragment.Listener.super.onShow(dialog, editText);
    }
}
