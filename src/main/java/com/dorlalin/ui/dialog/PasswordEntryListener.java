/*
 * Passes a submitted password to an optional callback, and on cancel runs an optional cancel
 * callback before dismissing.
 */
package com.dorlalin.ui.dialog;

import androidx.annotation.Nullable;

public final class PasswordEntryListener implements EnterPasswordDialogFragment.PasswordCallback {

    public final @Nullable kotlin.jvm.functions.Function1<String, kotlin.Unit> onSubmit;
    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancel;

    public PasswordEntryListener(
        final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancel,
        final @Nullable kotlin.jvm.functions.Function1<String, kotlin.Unit> onSubmit
    ) {
        // Arguments arrive cancel first and submit second, the reverse of the field order.
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
    }

    @Override
    public void onPasswordEntered(final String password) {
        // A null callback drops the password, and this handler never dismisses the dialog.
        if (onSubmit != null) {
            onSubmit.invoke(password);
        }
    }

    @Override
    public void onDialogCancelled(final EnterPasswordDialogFragment dialog) {
        // The cancel callback runs before dismiss, so a throwing callback prevents the dismissal.
        if (onCancel != null) {
            onCancel.invoke();
        }
        dialog.dismiss();
    }
}
