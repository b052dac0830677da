package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class CrossedButtonsListener implements JumboDialogFragment.Listener {

    public final vj.a_2<kj.p_2> finishActivityAction;

    public final vj.a_2<kj.p_2> mainSetFlagAction;

    /**
     * The first argument serves the positive button and the second serves the negative button, not
     * in declaration order.
     */
    public CrossedButtonsListener(vj.a_2<kj.p_2> mainSetFlagAction, vj.a_2<kj.p_2> finishActivityAction) {
        this.mainSetFlagAction = mainSetFlagAction;
        this.finishActivityAction = finishActivityAction;
    }

    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        // The callback runs before dismiss, the reverse of CallbackPairListener. A null callback
        // is skipped and the dialog still closes.
        vj.a_2<kj.p_2> callback = this.finishActivityAction;
        if (callback != null) {
            callback.invoke();
        }
        jumboDialogFragment.dismiss();
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        vj.a_2<kj.p_2> callback = this.mainSetFlagAction;
        if (callback != null) {
            callback.invoke();
        }
        jumboDialogFragment.dismiss();
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.ListenerDefaults.onShow(jumboDialogFragment, editText);
    }
}
