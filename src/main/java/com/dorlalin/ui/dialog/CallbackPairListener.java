/*
 * Dialog listener that maps the negative button to shareImageAction and the positive button to
 * shareEmailAction, each run after dismissing.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class CallbackPairListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> shareEmailAction;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> shareImageAction;

    /**
     * The arguments come in image-then-email order, which matches negative-then-positive buttons.
     */
    public CallbackPairListener(kotlin.jvm.functions.Function0<kotlin.Unit> shareImageAction, kotlin.jvm.functions.Function0<kotlin.Unit> shareEmailAction) {
        this.shareImageAction = shareImageAction;
        this.shareEmailAction = shareEmailAction;
    }

    /**
     * Dismisses first, then runs shareImageAction only when it is non-null, so a null action
     * leaves just the dismissal.
     */
    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        if (shareImageAction != null) {
            shareImageAction.invoke();
        }
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        if (shareEmailAction != null) {
            shareEmailAction.invoke();
        }
    }

    /**
     * Keeps the interface's default onShow behaviour.
     */
    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
