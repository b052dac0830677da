package com.dorlalin.ui.dialog;

import android.widget.EditText;

/**
 * Either button first dismisses the dialog and then runs its own callback. A null callback is
 * skipped, so that button only closes the dialog.
 */
public final class BothButtonsListener implements JumboDialogFragment.Listener {

    public final vj.a_2<kj.p_2> onNegative;

    public final vj.a_2<kj.p_2> onPositive;

    public BothButtonsListener(vj.a_2<kj.p_2> onNegative, vj.a_2<kj.p_2> onPositive) {
        this.onNegative = onNegative;
        this.onPositive = onPositive;
    }

    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        // Dismiss comes first, so the callback runs after the dialog is already closing.
        jumboDialogFragment.dismiss();
        vj.a_2<kj.p_2> callback = this.onNegative;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        vj.a_2<kj.p_2> callback = this.onPositive;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.ListenerDefaults.onShow(jumboDialogFragment, editText);
    }
}
