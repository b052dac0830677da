/*
 * Dialog listener holding one required callback, which runs on the positive button before
 * dismissal; the negative button does nothing.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class InvokeThenDismissAltListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onPositive;

    public InvokeThenDismissAltListener(kotlin.jvm.functions.Function0<kotlin.Unit> onPositive) {
        this.onPositive = onPositive;
    }

    /**
     * Empty, so the negative button leaves the dialog showing.
     */
    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
    }

    /**
     * onPositive must be non-null because invoke has no null guard, and an exception from it
     * leaves dismiss unreached.
     */
    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        this.onPositive.invoke();
        jumboDialogFragment.dismiss();
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
