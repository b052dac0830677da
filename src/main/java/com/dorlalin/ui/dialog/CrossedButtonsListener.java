/*
 * Dialog listener that runs mainSetFlagAction for the positive button or finishActivityAction for
 * the negative button before dismissing the dialog.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class CrossedButtonsListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> finishActivityAction;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> mainSetFlagAction;

    /**
     * The first constructor argument feeds the positive button and the second feeds the negative,
     * the reverse of the field declaration order.
     */
    public CrossedButtonsListener(kotlin.jvm.functions.Function0<kotlin.Unit> mainSetFlagAction, kotlin.jvm.functions.Function0<kotlin.Unit> finishActivityAction) {
        this.mainSetFlagAction = mainSetFlagAction;
        this.finishActivityAction = finishActivityAction;
    }

    /**
     * The action runs before dismiss, so it still sees the dialog showing; a null action leaves
     * only the dismissal.
     */
    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        if (finishActivityAction != null) {
            finishActivityAction.invoke();
        }
        jumboDialogFragment.dismiss();
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        if (mainSetFlagAction != null) {
            mainSetFlagAction.invoke();
        }
        jumboDialogFragment.dismiss();
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
