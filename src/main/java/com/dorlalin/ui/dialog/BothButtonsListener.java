/*
 * Dialog listener that dismisses the JumboDialogFragment on either button and then runs the
 * matching optional callback.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class BothButtonsListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onNegative;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onPositive;

    public BothButtonsListener(kotlin.jvm.functions.Function0<kotlin.Unit> onNegative, kotlin.jvm.functions.Function0<kotlin.Unit> onPositive) {
        this.onNegative = onNegative;
        this.onPositive = onPositive;
    }

    /**
     * Dismisses before invoking, so the callback runs while the dialog is already closing; a null
     * onNegative just closes the dialog.
     */
    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        if (onNegative != null) {
            onNegative.invoke();
        }
    }

    /**
     * Same order as the negative path: dismiss first, then run onPositive if it is present.
     */
    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        if (onPositive != null) {
            onPositive.invoke();
        }
    }

    /**
     * Adds nothing and defers to the Listener interface's default onShow.
     */
    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
