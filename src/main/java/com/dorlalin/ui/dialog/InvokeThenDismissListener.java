package com.dorlalin.ui.dialog;

import android.widget.EditText;

/**
 * onPositive runs before dismiss, so the dialog is still showing while it runs. If it throws, the
 * dialog stays open. Negative is ignored.
 */
public final class InvokeThenDismissListener implements JumboDialogFragment.Listener {

    public final vj.a_2<kj.p_2> onPositive;

    public InvokeThenDismissListener(vj.a_2<kj.p_2> onPositive) {
        this.onPositive = onPositive;
    }

    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        this.onPositive.invoke();
        jumboDialogFragment.dismiss();
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.ListenerDefaults.onShow(jumboDialogFragment, editText);
    }
}
