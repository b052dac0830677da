package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class CallbackPairListener implements JumboDialogFragment.Listener {

    public final vj.a_2<kj.p_2> shareEmailAction;

    public final vj.a_2<kj.p_2> shareImageAction;

    /**
     * Arguments come image first, then email. The negative button runs shareImageAction and the
     * positive button runs shareEmailAction.
     */
    public CallbackPairListener(vj.a_2<kj.p_2> shareImageAction, vj.a_2<kj.p_2> shareEmailAction) {
        this.shareImageAction = shareImageAction;
        this.shareEmailAction = shareEmailAction;
    }

    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
        // The dialog is dismissed before the action runs. A null action only closes the dialog.
        jumboDialogFragment.dismiss();
        vj.a_2<kj.p_2> callback = this.shareImageAction;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        vj.a_2<kj.p_2> callback = this.shareEmailAction;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.ListenerDefaults.onShow(jumboDialogFragment, editText);
    }
}
