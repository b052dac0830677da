/*
 * Dialog listener whose positive button requests dismissal and then calls one non-null callback;
 * the negative button does nothing.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

public final class PositiveDismissListenerAlt implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onPositive;

    public PositiveDismissListenerAlt(kotlin.jvm.functions.Function0<kotlin.Unit> onPositive) {
        this.onPositive = onPositive;
    }

    /**
     * Empty, so a negative click neither closes the dialog nor calls anything.
     */
    @Override
    public void onNegativeClick(JumboDialogFragment jumboDialogFragment) {
    }

    /**
     * Because dismiss runs first, a null or failing onPositive throws only after dismissal has
     * been requested.
     */
    @Override
    public void onPositiveClick(JumboDialogFragment jumboDialogFragment) {
        jumboDialogFragment.dismiss();
        this.onPositive.invoke();
    }

    @Override
    public void onShow(JumboDialogFragment jumboDialogFragment, EditText editText) {
        JumboDialogFragment.Listener.super.onShow(jumboDialogFragment, editText);
    }
}
