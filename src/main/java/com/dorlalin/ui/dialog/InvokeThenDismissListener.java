/*
 * Dialog listener that invokes a single callback on the positive button and only then dismisses;
 * negative clicks are ignored.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class InvokeThenDismissListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onPositive;

    public InvokeThenDismissListener(kotlin.jvm.functions.Function0<kotlin.Unit> onPositive) {
        this.onPositive = onPositive;
    }

    /**
     * No body, so pressing the negative button keeps the dialog visible.
     */
    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
    }

    /**
     * invoke runs unguarded: a null onPositive or a throwing callback stops the method before
     * dismiss is requested.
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
