package com.dorlalin.ui.dialog;

import android.widget.EditText;

/**
 * The negative button only dismisses. The positive button dismisses and then runs action if it is
 * non-null, so the negative button never runs action.
 */
public final class NegativeDismissListener implements JumboDialogFragment.Listener {

    public final vj.a_2<kj.p_2> action;

    public NegativeDismissListener(vj.a_2<kj.p_2> action) {
        this.action = action;
    }

    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        vj.a_2<kj.p_2> callback = this.action;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.ListenerDefaults.onShow(jumboDialogFragment, editText);
    }
}
