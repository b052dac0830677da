package com.dorlalin.ui.dialog;

import android.widget.EditText;

/**
 * Each button runs its own callback and then dismisses. Neither callback is null-checked, so both
 * must be non-null, and a throwing callback leaves the dialog open.
 */
public final class SwappedButtonsListener implements JumboDialogFragment.Listener {

    public final vj.a_2<kj.p_2> onNegative;

    public final vj.a_2<kj.p_2> onPositive;

    public SwappedButtonsListener(vj.a_2<kj.p_2> onNegative, vj.a_2<kj.p_2> onPositive) {
        this.onNegative = onNegative;
        this.onPositive = onPositive;
    }

    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        this.onNegative.invoke();
        jumboDialogFragment.dismiss();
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
