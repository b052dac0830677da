/*
 * Dialog listener that dismisses on the positive button and then runs a required callback;
 * negative clicks are ignored.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class PositiveDismissListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onPositive;

    public PositiveDismissListener(kotlin.jvm.functions.Function0<kotlin.Unit> onPositive) {
        this.onPositive = onPositive;
    }

    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
    }

    /**
     * Dismiss comes before invoke, so dismissal is requested even if onPositive throws; a null
     * onPositive throws after dismissal.
     */
    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        this.onPositive.invoke();
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
