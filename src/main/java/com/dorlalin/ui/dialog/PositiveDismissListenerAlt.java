package com.dorlalin.ui.dialog;

import android.widget.EditText;

/**
 * Same behaviour as PositiveDismissListener. The negative button leaves the dialog open, and
 * onPositive must be non-null because it is invoked unchecked.
 */
public final class PositiveDismissListenerAlt implements JumboDialogFragment.Listener {

    public final vj.a_2<kj.p_2> onPositive;

    public PositiveDismissListenerAlt(vj.a_2<kj.p_2> onPositive) {
        this.onPositive = onPositive;
    }

    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        this.onPositive.invoke();
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.ListenerDefaults.onShow(jumboDialogFragment, editText);
    }
}
