package com.dorlalin.ui.dialog;

import android.widget.EditText;

/**
 * The callback runs before dismiss, and an exception from it skips the dismiss. onPositive must be
 * non-null, and the negative button does nothing.
 */
public final class InvokeThenDismissAltListener implements JumboDialogFragment.Listener {

    public final vj.a_2<kj.p_2> onPositive;

    public InvokeThenDismissAltListener(vj.a_2<kj.p_2> onPositive) {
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
