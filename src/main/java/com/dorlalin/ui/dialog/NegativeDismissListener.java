/*
 * Dialog listener where both buttons dismiss, but only the positive button then runs the optional
 * action.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class NegativeDismissListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

    public NegativeDismissListener(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        this.action = action;
    }

    /**
     * A negative click ignores action entirely and only dismisses.
     */
    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
    }

    /**
     * Dismisses first; when action is null, the click just closes the dialog.
     */
    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
