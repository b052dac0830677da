/*
 * Dialog listener that pairs each button with a required callback, run before the dialog is
 * dismissed.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class SwappedButtonsListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onNegative;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onPositive;

    /**
     * The arguments map directly: the first goes to the negative button, the second to the
     * positive.
     */
    public SwappedButtonsListener(kotlin.jvm.functions.Function0<kotlin.Unit> onNegative, kotlin.jvm.functions.Function0<kotlin.Unit> onPositive) {
        this.onNegative = onNegative;
        this.onPositive = onPositive;
    }

    /**
     * There are no null checks, so both callbacks must be non-null, and if one throws, dismiss is
     * skipped and the dialog stays up.
     */
    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        this.onNegative.invoke();
        jumboDialogFragment.dismiss();
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        this.onPositive.invoke();
        jumboDialogFragment.dismiss();
    }

    /**
     * onShow keeps the interface's default behaviour.
     */
    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
