package com.dorlalin.ui.dialog;

import androidx.annotation.Nullable;

/**
 * Forwards the password to onSubmit. Either callback may be null.
 */
public final class PasswordEntryListener implements EnterPasswordDialogFragment.PasswordCallback {

    public final @Nullable vj.l_2<String, kj.p_2> onSubmit;
    public final @Nullable vj.a_2<kj.p_2> onCancel;

    public PasswordEntryListener(
        final @Nullable vj.a_2 onCancel,
        final @Nullable vj.l_2 onSubmit
    ) {
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
    }

    @Override
    public void onPasswordEntered(final String password) {
        // Submitting does not dismiss anything; only cancelling closes the dialog.
        if (onSubmit != null) {
            onSubmit.invoke(password);
        }
    }

    @Override
    public void onDialogCancelled(final EnterPasswordDialogFragment dialog) {
        // The cancel callback runs before the dismiss.
        if (onCancel != null) {
            onCancel.invoke();
        }
        dialog.dismiss();
    }
}
